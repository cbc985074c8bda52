/*
 * Shows a set of goods cards, each with a name and a coin price, with at most one card chosen at a
 * time. A tap marks only the tapped card as chosen in the entity list and redraws all cards.
 * During that redraw the chosen card is bound enabled with white text and passed to the listener,
 * while the other cards get orange and red text. The list is held by reference, so isChoose
 * changes land in the caller's entity objects.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.commodity.CommodityCardEntity;

import java.util.List;
import java.util.Locale;

public class CommodityCardAdapter extends RecyclerView.Adapter {


    List<CommodityCardEntity> cards;
    /**
     * Must be set before the cards are bound, or the chosen card's bind reports to nobody.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setCards(List<CommodityCardEntity> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_card_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommodityCardViewHolder viewHolder = (CommodityCardViewHolder) holder;
        // Reset to disabled before the choose check, because holders are reused across cards.
        viewHolder.rlCommodityCard.setEnabled(false);
        viewHolder.tvGoodsName.setText(Html.fromHtml(String.format(Locale.US, "<big><big><big>%d</big></big></big>元",1)));
        final CommodityCardEntity entity = cards.get(position);
        if (entity.isChoose){
            viewHolder.rlCommodityCard.setEnabled(true);
            viewHolder.tvGoodsName.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tvCommodityStatus.setTextColor(Color.parseColor("#FFFFFF"));
            // The listener fires during binding, not from the tap itself, so it can run again
            // whenever the chosen card is rebound, for example while scrolling.
            if (listener != null){
                listener.onItemClick(entity);
            }
        }else{
            viewHolder.rlCommodityCard.setEnabled(false);
            viewHolder.tvGoodsName.setTextColor(Color.parseColor("#FF6100"));
            viewHolder.tvCommodityStatus.setTextColor(Color.parseColor("#FF0000"));
        }
        viewHolder.tvGoodsName.setText(Html.fromHtml(String.format(Locale.US, "<big><strong>%s</strong></big>", entity.goodsname)));
        viewHolder.tvPrice.setText(String.format(Locale.US,"%d金币",entity.goodsprice));
        // The click listener captures the position from this bind, so a tap selects the card this
        // row showed when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
    }

    /**
     * Sets isChoose on the card at position and clears it on all the others. A position outside
     * the list clears every card, and a null list does nothing.
     */
    private void selectItem(int position){
        if (cards != null ){
            for (int i=0;i< cards.size();i++){
                if (i == position){
                    cards.get(i).isChoose = true;
                }else {
                    cards.get(i).isChoose = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0:cards.size();
    }

    final static class CommodityCardViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_commodity_card)
        RelativeLayout rlCommodityCard;
        @BindView(R.id.tv_commodity_status)
        TextView tvCommodityStatus;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public CommodityCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommodityCardEntity item);
    }
}
