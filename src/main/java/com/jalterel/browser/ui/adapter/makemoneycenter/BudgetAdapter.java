/*
 * Shows coin records in a RecyclerView, with a single placeholder row while the list is null or
 * empty. getItemCount reports 1 for that placeholder, and getItemViewType then marks position 0 as
 * the empty type. onBindViewHolder fills either the placeholder's text and icon or a record's
 * title, time and signed amount. appendItems grows the list and sends insert notices that account
 * for the placeholder row being replaced.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.account.BudgetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BudgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on to choose a
     * layout and holder.
     */
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_BUDGET = 2;
    private static final int TYPE_BOTTOM_TIP = 3;
    /**
     * Stays null until the first non-empty append. Null and empty both count as having no data.
     */
    private List<BudgetEntity> items;//金币明细

    /**
     * Null or empty input is ignored. The backing list is created on the first non-empty append,
     * and new rows then start at position 0, where the first one takes the placeholder's row.
     */
    public void appendItems(List<BudgetEntity> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Read before the list grows, so it is the old row count. With a null list this is the
        // placeholder's 1, which is reset to 0 below.
        int startPosition = getItemCount();
        if (this.items == null) {
            this.items = new ArrayList<>();
            startPosition = 0;
        }
        this.items.addAll(items);
        if (startPosition == 0) {
            notifyItemChanged(0);
            notifyItemRangeInserted(1, items.size() - 1);
        } else {
            notifyItemRangeInserted(startPosition, items.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves holder null. getItemViewType returns only the three known
        // codes.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_layout, parent, false));
                break;
            case TYPE_BUDGET:
                holder = new BudgetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_budget_layout, parent, false));
                break;
            case TYPE_BOTTOM_TIP:
                holder = new BottomTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_budget_bottom_tip_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // Styles the placeholder with 13sp text and the empty icon drawn above it.
            emptyHolder.tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            emptyHolder.tvEmpty.setText("暂无记录，去赚钱");
            Drawable drawable = holder.itemView.getContext().getResources()
                    .getDrawable(R.mipmap.ic_empty);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to the drawable's own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            emptyHolder.tvEmpty.setCompoundDrawables(null, drawable,
                    null, null);
            emptyHolder.tvEmpty.setCompoundDrawablePadding(15);
        } else if (holder instanceof BudgetViewHolder) {
            // The adapter position indexes the record list directly, because no header row comes
            // before the records.
            BudgetEntity entity = items.get(position);
            BudgetViewHolder budgetViewHolder = (BudgetViewHolder) holder;
            budgetViewHolder.tvBudgetTitle.setText(entity.remark);
            budgetViewHolder.tvTime.setText(entity.createtime);
            // childtype 0 is shown as income, 1 as spending. For example, childtype 0 with
            // amount 50 gives "+50金币". Locale.US keeps the digits ASCII.
            budgetViewHolder.tvMoney.setText(String.format(Locale.US, "%s%d金币",entity.childtype == 0?"+":"-",entity.amount));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if ((items == null || items.size() == 0) && position == 0) {
            return TYPE_EMPTY;
        } else if (position == getItemCount()) {
            return TYPE_BOTTOM_TIP;
        }
        return TYPE_BUDGET;
    }

    @Override
    public int getItemCount() {
        // An absent or empty list still yields one row, so the placeholder is shown.
        if (items == null || items.size() == 0) {
            return 1;
        }
        return items.size();
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view_tv)
        TextView tvEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the bottom-tip layout, which has no bound fields.
     */
    static class BottomTipViewHolder extends RecyclerView.ViewHolder {
        public BottomTipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BudgetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_budget_title)
        TextView tvBudgetTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public BudgetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
