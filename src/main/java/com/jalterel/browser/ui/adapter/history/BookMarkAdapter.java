/*
 * Feeds a RecyclerView with bookmark rows, or with one placeholder row when the list is null or
 * empty. setBookmarks stores the list and rebuilds the selection map so every entity starts
 * unchecked. setEditMode shows a checkbox and an edit button on each row. toggleSelection,
 * selectAll and deleteSelected change the shared selection map and report the checked count
 * through ItemActionListener, and deleteSelected also removes from the list. Row taps and edit
 * taps go to the same listener with the bound position and entity.
 */
package com.jalterel.browser.ui.adapter.history;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.collection.BookMarkEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_EMPTY = 1;

    private final static int TYPE_BOOKMARK = 2;

    public List<BookMarkEntity> bookmarks;

    /**
     * Checked state keyed by the entity itself. onBindViewHolder and toggleSelection unbox its
     * value, so every entity shown or toggled must be a key.
     */
    private Map<BookMarkEntity, Boolean> selection = new HashMap<>();

    private boolean editMode = false;

    private ItemActionListener listener;

    /**
     * bookmarks must not be null, since the loop reads it. Earlier checks are dropped and each
     * entry starts at false.
     */
    public void setBookmarks(List<BookMarkEntity> bookmarks) {
        this.bookmarks = bookmarks;
        selection.clear();
        for (BookMarkEntity entity : bookmarks) {
            selection.put(entity, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies title, url and time into the object already at position rather than replacing it, so
     * that object is still the key in selection; only that row is redrawn.
     */
    public void updateBookMark(int position, BookMarkEntity entity) {
        this.bookmarks.get(position).setTitle(entity.title);
        this.bookmarks.get(position).setUrl(entity.url);
        this.bookmarks.get(position).setTime(entity.time);
        notifyItemChanged(position);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public Map<BookMarkEntity, Boolean> getSelection() {
        return selection;
    }

    /**
     * For each checked key, removes the first equal element from bookmarks and then the map entry
     * through the iterator, which avoids a ConcurrentModificationException. Only unchecked entries
     * remain, so the count reported afterwards is 0.
     */
    public void deleteSelected() {
        Iterator<BookMarkEntity> iterator = selection.keySet().iterator();
        while (iterator.hasNext()) {
            BookMarkEntity entity = iterator.next();
            if (selection.get(entity)) {
                bookmarks.remove(entity);
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        if (listener != null) listener.onSelectedCountChanged(getSelectedCount());
    }

    /**
     * Sets every entity in the current list to checked. With 4 distinct bookmarks, selectAll(true)
     * reports 4.
     */
    public void selectAll(boolean checked) {
        for (BookMarkEntity entity : bookmarks) {
            selection.put(entity, checked);
        }
        notifyDataSetChanged();
        if (listener != null) listener.onSelectedCountChanged(getSelectedCount());
    }

    public int getSelectedCount() {
        int count = 0;
        for (BookMarkEntity entity : selection.keySet()) {
            count = selection.get(entity) ? ++count : count;
        }
        return count;
    }

    /**
     * entity must already be a key in selection, or unboxing the missing value throws
     * NullPointerException. Only the row at position is redrawn, so its checkbox picks up the new
     * state.
     */
    public void toggleSelection(int position, BookMarkEntity entity) {
        boolean curSelected = selection.get(entity);
        selection.put(entity, !curSelected);
        notifyItemChanged(position);
        if (listener != null) listener.onSelectedCountChanged(getSelectedCount());
    }

    /**
     * Redraws every row, because onBindViewHolder chooses checkbox and edit button visibility from
     * this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_EMPTY:
                viewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_layout, parent, false));
                break;
            case TYPE_BOOKMARK:
                viewHolder = new BookMarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmpty.setText("您还没有书签记录哟");
        } else if (holder instanceof BookMarkViewHolder) {
            final BookMarkViewHolder bookMarkViewHolder = (BookMarkViewHolder) holder;
            final BookMarkEntity entity = bookmarks.get(position);
            // Uses the first character of the title as the icon letter, or an empty string for an
            // empty title, where substring(0, 1) would throw.
            bookMarkViewHolder.tvIcon.setText(entity.title.isEmpty() ? "" : entity.title.substring(0, 1));
            // Picks one of five drawables by position. Position 7 gives 7 % 5 + 1 = 3, so
            // text_color_3, and positions 0 to 4 map to 1 to 5.
            Drawable drawable = holder.itemView.getContext().getDrawable(bookMarkViewHolder.itemView.getContext().getResources().getIdentifier("text_color_" + (position % 5 + 1), "drawable", "com.jalterel.browser"));
            bookMarkViewHolder.tvIcon.setBackgroundDrawable(drawable);
            bookMarkViewHolder.tvTitle.setText(entity.title);
            bookMarkViewHolder.tvUrl.setText(entity.url);
            // Rows are recycled, so both branches set visibility on each bind; the checkbox state
            // is set only while it is visible.
            if (editMode) {
                bookMarkViewHolder.cbChoose.setVisibility(View.VISIBLE);
                bookMarkViewHolder.btnEdit.setVisibility(View.VISIBLE);
                bookMarkViewHolder.cbChoose.setChecked(selection.get(entity));
            } else {
                bookMarkViewHolder.cbChoose.setVisibility(View.GONE);
                bookMarkViewHolder.btnEdit.setVisibility(View.GONE);
            }

            // Set again on each bind, replacing the listeners from the row's previous binding.
            // They report the position and entity captured at this bind.
            bookMarkViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) listener.onItemClick(position, entity);
                }
            });
            bookMarkViewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) listener.onEditClick(position, entity);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row appears; with 3 bookmarks it
        // returns 3.
        return bookmarks == null || bookmarks.size() == 0 ? 1 : bookmarks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount, so the single empty-case row is TYPE_EMPTY and
        // otherwise every row is TYPE_BOOKMARK.
        return bookmarks == null || bookmarks.size() == 0 ? TYPE_EMPTY : TYPE_BOOKMARK;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view_tv)
        TextView tvEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BookMarkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_choose)
        CheckBox cbChoose;

        @BindView(R.id.tv_icon)
        TextView tvIcon;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_url)
        TextView tvUrl;

        @BindView(R.id.btn_edit)
        ImageView btnEdit;

        public BookMarkViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface ItemActionListener {

        void onSelectedCountChanged(int selectedCount);

        void onItemClick(int position, BookMarkEntity entity);

        void onEditClick(int position, BookMarkEntity entity);
    }

}
