/*
 * Lays out one card per adapter item as an overlapping column, sends touches to a SwipeHelper that
 * drags cards sideways, and reports a dismissed card's position to a listener. The adapter drives
 * it: setAdapter and every data change rebuild all cards through refresh, which fills holders in
 * adapter order. Layout, opening and dismissal go by holders rather than by child order, since
 * openItem's bringToFront reorders the children while holders keeps each card at its data
 * position.
 */
package com.jalterel.stackview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jalterel.browser.R;
import com.jalterel.browser.weight.stackview.UCTabCard;
import com.jalterel.stackview.SwipeHelper;
import com.jalterel.stackview.adapter.StackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open tabs' cards in the tab switcher. Each card overlaps the one before it; a tap
 * goes to the card, and a sideways swipe dismisses it.
 */
public class UCStackView extends FrameLayout implements SwipeHelper.Callback {
    /** How long a card takes to open to the whole view, in ms. */
    private static final int OPEN_DURATION = 300;

    private StackAdapter adapter;
    private final List<StackViewHolder> holders = new ArrayList<>();
    private final SwipeHelper swipeHelper;
    private OnChildDismissedListener dismissedListener;

    public UCStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drag past the touch slop becomes a swipe; a fling over 500 dp/s dismisses (SwipeHelper
        // counts the scale in 100 px/s).
        swipeHelper = new SwipeHelper(context, SwipeHelper.DIRECTION_HORIZONTAL, this,
                5 * getResources().getDisplayMetrics().density, ViewConfiguration.get(context).getScaledTouchSlop());
    }

    /**
     * The adapter must be non-null. Its observer stays registered, so each later setData or
     * notifyDataSetChanged calls refresh.
     */
    public void setAdapter(StackAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refresh();
            }
        });
        // Builds the cards now, since registering an observer fires no change.
        refresh();
    }

    public void setOnChildDismissedListener(OnChildDismissedListener listener) {
        this.dismissedListener = listener;
    }

    /** Makes one card per item afresh, so none keeps the size or place an earlier open left it at. */
    private void refresh() {
        // Removing every view first drops the cards of earlier data. With a count of 0 the stack
        // is left empty.
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            StackViewHolder holder = adapter.createViewHolder(this, 0);
            adapter.bindItem(adapter.getItem(i), i, holder);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    /** Brings the card at position to the front and opens it over the view, then runs endAction. */
    public void openItem(int position, Runnable endAction) {
        // position must lie within holders, or get throws. The card's layout must hold a UCTabCard
        // with id ucTabCard, or the cast or the call fails.
        View card = holders.get(position).itemView;
        card.bringToFront();
        // Moves the card's top up to the top padding over the same 300 ms as the card's own
        // animation, drawn above the cards stacked after it.
        card.animate().y(getPaddingTop()).setDuration(OPEN_DURATION);
        ((UCTabCard) card.findViewById(R.id.ucTabCard)).animateCard(false, OPEN_DURATION, 0, endAction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = holders.size();
        // Starts at the maximum so the loop keeps the shortest card. With no cards, nothing is
        // laid out and this value is unused.
        int cardHeight = Integer.MAX_VALUE;
        for (StackViewHolder holder : holders) {
            cardHeight = Math.min(cardHeight, holder.itemView.getMeasuredHeight());
        }
        // Each card shows the top half of the one under it, closer when they would not fit.
        int space = bottom - top - getPaddingTop() - getPaddingBottom();
        // step is the offset between card tops. With space 1000 and cardHeight 400, four cards
        // give min(200, 600/3) = 200 and seven give 100. If the cards cannot fit, the negative
        // result clamps to 0 and all share one top; a single card gets 0.
        int step = count > 1 ? Math.max(0, Math.min(cardHeight / 2, (space - cardHeight) / (count - 1))) : 0;
        for (int i = 0; i < count; i++) {
            View child = holders.get(i).itemView;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + params.leftMargin;
            // Placed by holders' order, so a card brought to the front keeps its slot.
            int childTop = getPaddingTop() + params.topMargin + i * step;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeHelper.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeHelper.onTouchEvent(event);
    }

    @Override
    public void onBeginSwipe(View view) {
        // Keeps a scrolling parent from taking the sideways drag once it is a swipe.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /** The topmost card under the event. */
    @Override
    public View findChildAt(MotionEvent event) {
        // Checks from the last child down, so a card drawn over another wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Takes out the swipe offset so a card is hit where it is drawn, not where it was laid
            // out.
            float x = event.getX() - child.getTranslationX();
            float y = event.getY() - child.getTranslationY();
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onSwipeDismissed(View view) {
        for (int i = 0; i < holders.size(); i++) {
            // Matched by identity against holders, so the position reported is the data position.
            // With no listener, nothing is reported.
            if (holders.get(i).itemView == view && dismissedListener != null) {
                dismissedListener.onChildDismissed(i);
                return;
            }
        }
    }

    @Override
    public void onSwipeReset(View view) {
    }

    @Override
    public boolean canSwipeChild(View view) {
        return true;
    }

    @Override
    public void onChildTranslationChanged(View view, float tranlation) {
    }

    @Override
    public void onDismissStart(View view) {
    }

    @Override
    public void onDismissAnimationStart(View view) {
    }

    public static class StackViewHolder {
        public final View itemView;

        public StackViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Told the position of a card that a swipe has carried off. */
    public interface OnChildDismissedListener {
        void onChildDismissed(int position);
    }
}
