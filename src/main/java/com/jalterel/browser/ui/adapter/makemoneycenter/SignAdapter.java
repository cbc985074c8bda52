/*
 * Shows a row of daily sign-in cells whose look depends on three shared values: the entity list,
 * the index of today's cell, and a sign status where 1 means today is signed. setSignData replaces
 * all three at once, and markSignedToday advances them after a sign-in; both redraw every cell.
 * Binding enables and labels each cell from those values and pulses the coin of today's cell until
 * it is signed. Taps go to the listener only while the status is not 1.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.makemoneycenter.SignEntity;

import java.util.List;
import java.util.Locale;

public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SignEntity> entities;
    private int todayIndex;
    private int signStatus;
    private SignActionListener listener;

    public void setListener(SignActionListener listener) {
        this.listener = listener;
    }

    public void setSignData(List<SignEntity> data, int todayIndex, int signStatus) {
        this.entities = data;
        this.todayIndex = todayIndex;
        this.signStatus = signStatus;
        notifyDataSetChanged();
    }

    /**
     * Must follow setSignData because it reads entities. todayIndex is incremented first, so the
     * flag lands on the cell that was today: with todayIndex 2, it becomes 3 and entities[2].flag
     * becomes 1.
     */
    public void markSignedToday(int signStatus) {
        this.signStatus = signStatus;
        this.todayIndex++;
        entities.get(todayIndex - 1).flag = 1;
        notifyDataSetChanged();
    }

    public interface SignActionListener {
        void signaction(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_sign_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SignItemViewHolder) {
            SignItemViewHolder viewHolder = (SignItemViewHolder) holder;
            SignEntity entity = entities.get(position);
            // Flag 2 enables the coin. The day label is also enabled for the cell at todayIndex
            // once the status is 1, which is the cell after the one just signed.
            viewHolder.tvSignCoin.setEnabled(entity.flag == 2);
            viewHolder.tvSignCoin.setText(String.valueOf(entity.num));
            viewHolder.tvSign.setEnabled(entity.flag == 2 || (position == todayIndex && signStatus == 1));
            // After markSignedToday the just-signed cell sits at todayIndex - 1, so it shows the
            // signed label. Every other cell shows its day number, formatted with a fixed locale.
            viewHolder.tvSign.setText(position == todayIndex - 1 && signStatus == 1 ? "已签" :
                    String.format(Locale.US, "%d天", entity.day));
            // Set before startAnimation, which checks this flag, so a signed row never starts
            // pulsing.
            viewHolder.setSigned(signStatus == 1);
            if (position == todayIndex) viewHolder.startAnimation();
            else viewHolder.tvSignCoin.clearAnimation();
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition rather than
                    // captured, so it follows the holder if rows shift.
                    if (listener != null && signStatus != 1)
                        listener.signaction(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((SignItemViewHolder) holder).stopAnimation();
        ((SignItemViewHolder) holder).tvSignCoin.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // Zero until setSignData supplies a list, so onBindViewHolder never reads a null list.
        return entities == null ? 0 : entities.size();
    }

    static class SignItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sign_coin)
        TextView tvSignCoin;

        @BindView(R.id.tv_sign)
        TextView tvSign;

        ObjectAnimator animator;
        public boolean signed;

        SignItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
            // Signing while the pulse runs first cancels the animator and then ends it.
            if (this.signed && animator != null && animator.isRunning()) {
                animator.cancel();
                stopAnimation();
            }
        }

        public void stopAnimation() {
            if (animator != null) animator.end();
        }

        /**
         * 开始放大缩小动画
         */
        private void startAnimation() {
            if (!signed) {
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f);
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f);
                // Scales the coin from full size to 80% over 800 ms and restarts from full size
                // forever, on an accelerating curve. The reference is kept so that stopAnimation
                // and setSigned can end it.
                animator = ObjectAnimator.ofPropertyValuesHolder(tvSignCoin, holder1, holder2);
                animator.setDuration(800);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
            }
        }
    }
}
