/*
 * Lists cash exchange records, one row per CashRecordEntity, showing the Alipay account, product
 * name, time and status. Records are only appended, through addRecords. Binding turns the status
 * code into a label and shows a refusal reason only for failed records.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.account.CashRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CashExchangeRecordAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and only grows through addRecords.
     */
    private List<CashRecordEntity> records = new ArrayList<>();

    public void addRecords(List<CashRecordEntity> cashRecordEntities) {
        records.addAll(cashRecordEntities);
        // The inserted range starts at the old size: 10 existing records plus 5 new ones give a
        // count of 15 and a start of 10. A null list fails at addAll before any notice is sent.
        notifyItemRangeInserted(getItemCount() - cashRecordEntities.size(), cashRecordEntities.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CashExchangeRecordViewholder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cash_exchange_record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CashRecordEntity entity = records.get(position);
        CashExchangeRecordViewholder viewholder = (CashExchangeRecordViewholder) holder;
        viewholder.tvRecordTitle.setText(String.format(Locale.US, "支付宝：%s",entity.alipayaccount));
        viewholder.tvPrice.setText(entity.productname);
        viewholder.tvRecordTime.setText(entity.createtime);
        // Status 3 means failed and 1 means under review. Any other value is shown as success.
        if (entity.status == 3){
            viewholder.tvStatus.setText("失败");
            // The reason is shown only when it is non-empty and is not the literal text "null".
            // Otherwise the row hides it.
            if (!TextUtils.isEmpty(entity.refusereason) && !TextUtils.equals("null",entity.refusereason)){
                viewholder.tvFailRes.setText(entity.refusereason);
                viewholder.tvFailRes.setVisibility(View.VISIBLE);
            }else{
                viewholder.tvFailRes.setVisibility(View.GONE);
            }
        }else{
            // Hidden on every bind of a non-failed record, so a recycled row from a failed record
            // does not keep showing its reason.
            viewholder.tvFailRes.setVisibility(View.GONE);
            viewholder.tvStatus.setText(entity.status == 1?"审核中":"成功");
        }

    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    static final class CashExchangeRecordViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_fail_res)
        TextView tvFailRes;

        public CashExchangeRecordViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
