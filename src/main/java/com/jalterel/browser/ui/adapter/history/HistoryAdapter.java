/*
 * Lists history entries in a RecyclerView, or shows one placeholder row when the list is null or
 * empty, and tracks which entries are checked while edit mode shows checkboxes. Check state is
 * kept twice, as flags in checkedMap keyed by id and as entity objects in selectedEntities, and
 * every mutator updates both. setEntities must run before the selection methods, which walk or
 * edit the entity list.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.collection.HistoryEntity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_HISTORY = 1;

    /**
     * Held by reference, not copied, so removeEntities also removes items from the list the caller
     * passed in.
     */
    private List<HistoryEntity> entities;
    /**
     * Holds true for each checked id; getSelectedCount counts from here, and rows read their
     * checkbox state from here.
     */
    private Map<Long, Boolean> checkedMap = new HashMap<>();
    /**
     * Holds the checked entities in the order they were picked; getSelectedEntities returns this
     * list itself, so callers see later changes.
     */
    private List<HistoryEntity> selectedEntities = new ArrayList<>();
    private boolean editMode = false;

    private HistoryItemListener listener;
    public void setListener(HistoryItemListener listener) {
        this.listener = listener;
    }

    public interface HistoryItemListener {
        void onItemClick(int position, HistoryEntity entity);

        /**
         * 选择改变
         * @param totalSelected 总共选择的个数
         */
        void onSelectionChanged(int totalSelected);
    }

    /**
     * The list must be non-null. Every entry starts unchecked, so any previous checks and picks
     * are dropped.
     */
    public void setEntities(List<HistoryEntity> entities) {
        this.entities = entities;
        checkedMap.clear();
        selectedEntities.clear();
        // Every id gets a false entry so toggleChecked and onBindViewHolder can unbox the lookup
        // without a null check.
        for (HistoryEntity entity: entities) {
            checkedMap.put(entity.id, false);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取勾选的
     */
    public  List<HistoryEntity> getSelectedEntities() {
        return selectedEntities;
    }

    /**
     * 删除历史记录项
     */
    public void removeEntities(List<HistoryEntity> deleted) {
        // With a null argument nothing is removed, but the listener still gets the current count.
        if (deleted != null) {
            // The three collections are pruned together so the flag count and the picked list stay
            // in step.
            entities.removeAll(deleted);

            for (HistoryEntity entity: deleted) {
                checkedMap.remove(entity.id);
            }
            selectedEntities.removeAll(deleted);

            notifyDataSetChanged();
        }

        if (listener != null) {
            listener.onSelectionChanged(getSelectedCount());
        }
    }

    /**
     * 设置全选或者全不选
     */
    public void setAllChecked(boolean checked) {
        for (HistoryEntity entity: entities) {
            checkedMap.put(entity.id, checked);

            // The contains check keeps an entity from being added twice when select-all is pressed
            // again.
            if (checked) {
                if (!selectedEntities.contains(entity)) {
                    selectedEntities.add(entity);
                }
            } else {
                selectedEntities.remove(entity);
            }
        }


        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(getSelectedCount());
        }
    }


    /**
     * 获取选择项个数
     */
    public int getSelectedCount() {
        int count = 0;
        // Counts the true flags, e.g. ids {1:true, 2:false, 3:true} give 2.
        for (Long i : checkedMap.keySet()) {
            count = checkedMap.get(i) ? count + 1 : count;
        }

        return count;
    }

    /**
     * 标记一项
     */
    public void toggleChecked(int position, HistoryEntity entity) {
        // The entity's id must be in checkedMap, meaning it came from setEntities and was not
        // removed; otherwise get returns null and unboxing throws.
        boolean checked = checkedMap.get(entity.id);

        checkedMap.put(entity.id, !checked);

        // checked holds the state before the toggle, so false means the entity is now being
        // picked.
        if (!checked) {
            if (!selectedEntities.contains(entity)) {
                selectedEntities.add(entity);
            }
        } else {
            selectedEntities.remove(entity);
        }

        notifyItemChanged(position);

        if (listener != null) {
            listener.onSelectionChanged(getSelectedCount());
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_HISTORY:
                holder = new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browser_record_layout, parent, false));
                break;
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;

            // Two-line placeholder: a main line and a smaller hint line shrunk by the nested small
            // tags.
            viewHolder.tvEmpty.setText(Html.fromHtml("<font>当前没有历史记录</font><br/><small><small>浏览记录将会出现在历史分类中</small></small>"));
        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

            final HistoryEntity entity = entities.get(position);

            if (editMode) {
                viewHolder.cbChoose.setVisibility(View.VISIBLE);

                // Set on every bind because holders are reused; a recycled row would otherwise
                // keep another entry's tick.
                viewHolder.cbChoose.setChecked(checkedMap.get(entity.id));
            } else {
                viewHolder.cbChoose.setVisibility(View.GONE);
            }

            // Entries with type 3 get the browser icon and a visible url line; every other type
            // gets the record icon and no url line.
            if (entity.type == 3) {
                viewHolder.ivIcon.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.icon_browser));
                viewHolder.tvUrl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivIcon.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.icon_record));
                viewHolder.tvUrl.setVisibility(View.GONE);
            }

            if (entity.title.startsWith("http")) {
                try {
                    viewHolder.tvTitle.setText(URLDecoder.decode(entity.title, "UTF-8"));
                } catch (Exception ee) {
                }
            } else {
                viewHolder.tvTitle.setText(entity.title);
            }

            viewHolder.tvUrl.setText(entity.url);

            // A new listener is set on each bind, capturing this bind's position and entity;
            // removals call notifyDataSetChanged, which rebinds rows and so refreshes what is
            // captured.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, entity);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data still yields one row, the placeholder, e.g. 0 entries give 1 and 4
        // entries give 4.
        return entities == null ? 1 : (entities.size() == 0 ? 1 : entities.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether data exists, not on the position, so the list is either
        // one placeholder row or all history rows.
        return entities == null ? TYPE_EMPTY : (entities.size() == 0 ? TYPE_EMPTY : TYPE_HISTORY);
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view_tv)
        TextView tvEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_url) TextView tvUrl;
        @BindView(R.id.cb_choose)
        CheckBox cbChoose;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
