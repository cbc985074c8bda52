/*
 * Feeds a RecyclerView with saved-collection rows, each showing a cover image, title and formatted
 * time, or one placeholder row when the list is null or empty. setCollections stores the list and
 * resets the selection map so every entity is unchecked. setEditMode shows a checkbox on each row.
 * toggleSelection, selectAll and deleteSelected update the selection map, and deleteSelected also
 * updates the list; each reports the checked count to ItemActionListener. A row tap sends its
 * position and entity to the listener.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.util.DateUtils;
import com.jalterel.browser.model.collection.CollectionEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Here the empty and item types are 0 and 1, and getItemViewType and onCreateViewHolder must
     * agree on these values.
     */
    private final static int TYPE_EMPTY = 0;

    private final static int TYPE_ITEM = 1;

    public List<CollectionEntity> collections;

    /**
     * Keyed by entity. Every entity bound in edit mode or passed to toggleSelection must be a key,
     * since its value is unboxed.
     */
    private Map<CollectionEntity, Boolean> selection = new HashMap<>();

    private boolean editMode = false;

    private ItemActionListener listener;

    /**
     * collections must not be null. Each entity is added unchecked, and earlier selection entries
     * are discarded.
     */
    public void setCollections(List<CollectionEntity> collections) {
        this.collections = collections;
        selection.clear();
        for (CollectionEntity entity : collections) {
            selection.put(entity, false);
        }
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public Map<CollectionEntity, Boolean> getSelection() {
        return selection;
    }

    /**
     * Removes each checked entity from collections and, through the iterator, from selection, so
     * the map is not modified behind the loop. Only unchecked entries remain, so the count
     * reported afterwards is 0.
     */
    public void deleteSelected() {
        Iterator<CollectionEntity> iterator = selection.keySet().iterator();
        while (iterator.hasNext()) {
            CollectionEntity entity = iterator.next();
            if (selection.get(entity)) {
                collections.remove(entity);
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        if (listener != null) listener.onSelectedCountChanged(getSelectedCount());
    }

    /**
     * Writes checked for every entity in the list and redraws all rows. Calling selectAll(false)
     * after two checks reports 0.
     */
    public void selectAll(boolean checked) {
        for (CollectionEntity entity : collections) {
            selection.put(entity, checked);
        }
        notifyDataSetChanged();
        if (listener != null) listener.onSelectedCountChanged(getSelectedCount());
    }

    public int getSelectedCount() {
        int count = 0;
        for (CollectionEntity entity : selection.keySet()) {
            // Adds one per true value, so true, true, false gives 2.
            count = selection.get(entity) ? ++count : count;
        }
        return count;
    }

    /**
     * Flips the entity's flag and redraws only its row. A missing key makes the unboxing throw
     * NullPointerException.
     */
    public void toggleSelection(int position, CollectionEntity entity) {
        boolean curSelected = selection.get(entity);
        selection.put(entity, !curSelected);
        notifyItemChanged(position);
        if (listener != null) listener.onSelectedCountChanged(getSelectedCount());
    }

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
            case TYPE_ITEM:
                viewHolder = new CollentionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tvEmpty.setText("您还没有添加收藏哟");
        } else if (holder instanceof CollentionViewHolder) {
            final CollentionViewHolder collentionViewHolder = (CollentionViewHolder) holder;
            final CollectionEntity entity = collections.get(position);
            // Glide shows the placeholder until the cover loads and skips the fade-in. Loading
            // into the same ImageView replaces any request left from the row's previous binding.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.bg_default_videocover).dontAnimate();
            Glide.with(holder.itemView.getContext()).load(entity.cover).apply(requestOptions).into(collentionViewHolder.ivCover);
            collentionViewHolder.tvTitle.setText(entity.title);
            // Passes time divided by 1000 with integer division to DateUtils.formatTime with
            // TIME_PATTERN, so 1234567 becomes 1234.
            collentionViewHolder.tvTime.setText(DateUtils.formatTime(DateUtils.TIME_PATTERN, entity.time / 1000L));
            // Visibility is set in both branches because rows are recycled between edit mode and
            // normal mode.
            if (editMode) {
                collentionViewHolder.cbChoose.setVisibility(View.VISIBLE);
                collentionViewHolder.cbChoose.setChecked(selection.get(entity));
            } else {
                collentionViewHolder.cbChoose.setVisibility(View.GONE);
            }
            // Replaced on each bind. It reports this bind's position and entity and does nothing
            // while no listener is set.
            collentionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) listener.onItemClick(position, entity);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row, the placeholder, for a null or empty list; otherwise one row per collection.
        return collections == null || collections.size() == 0 ? 1 : collections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return collections == null || collections.size() == 0 ? TYPE_EMPTY : TYPE_ITEM;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view_tv)
        TextView tvEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CollentionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_choose)
        CheckBox cbChoose;

        @BindView(R.id.iv_cover)
        ImageView ivCover;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_time)
        TextView tvTime;

        public CollentionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface ItemActionListener {

        void onSelectedCountChanged(int selectedCount);

        void onItemClick(int position, CollectionEntity entity);
    }

}
