/*
 * Coordinates vertical scrolling between a RecyclerView and one child whose own content can
 * scroll, so a drag or fling first moves the content inside that child and passes any remainder to
 * the RecyclerView's layout manager. setRecyclerView registers the controller on the RecyclerView
 * in three roles: item touch listener, fling listener and child attach listener. Touches are fed
 * to a gesture detector whose callbacks scroll the child directly. RecyclerView flings are taken
 * over by FlingRunnable, which steps a scroller on each animation frame and splits every vertical
 * delta through scrollItemBy. The child's inner scroll Y is saved when it leaves the window and
 * restored when it returns.
 */
package com.jalterel.browser.weight;

import android.support.v4.os.TraceCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewCompat;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

/**
 * <p>
 * vertical Scroll Controller for ItemView
 * </p>
 */

public final class ItemScrollController extends RecyclerView.OnFlingListener implements
        RecyclerView.OnChildAttachStateChangeListener, RecyclerView.OnItemTouchListener {

    /**
     * Source of the child view and the only path for reading and changing the child's inner
     * scroll.
     */
    private final ItemProvider itemProvider;

    private final GestureDetectorCompat gestureDetector;

    /**
     * One fling animator reused for every fling. It is stopped on touch down, when a child
     * disallows intercept, and on detach.
     */
    private final FlingRunnable flingRunnable;

    private final View itemView;

    /**
     * Inner scroll Y keyed by view id, written on detach and deleted again on reattach. Only
     * itemView is ever stored, so it holds at most one entry.
     */
    private final SparseIntArray savedScrollOffsets = new SparseIntArray();

    /**
     * Speed limit in pixels per second, used to clamp both RecyclerView flings and gesture flings.
     */
    private final int maxFlingVelocity;

    private RecyclerView recyclerView;

    /**
     * Rounded Y of the previous touch event; each move delta is measured against it.
     */
    private int lastTouchY;

    private long lastTouchTime;

    /**
     * Whether the latest move is one the child can absorb. It becomes the intercept result.
     */
    private boolean touchScrolling;

    /**
     * Fling listener that was installed before this one. onFling asks it first, and detach puts it
     * back.
     */
    private RecyclerView.OnFlingListener originalFlingListener;

    private boolean enabled = true;

    /**
     * The item view is read from the provider once and cached. Its context supplies the gesture
     * detector, the scroller and the system fling speed limit.
     */
    public ItemScrollController(ItemProvider itemProvider) {
        if (itemProvider == null) {
            throw new IllegalArgumentException("ItemProvider == null");
        }
        this.itemProvider = itemProvider;
        itemView = this.itemProvider.getItemView();
        gestureDetector = new GestureDetectorCompat(itemView.getContext(),
                new FlingGestureListener());
        flingRunnable = new FlingRunnable();
        maxFlingVelocity = ViewConfiguration.get(
                itemView.getContext()).getScaledMaximumFlingVelocity();
    }

    /**
     * Needs recyclerView to be set already. The previous fling listener is saved before this
     * controller replaces it, so it can be restored later.
     */
    private void attachRecyclerView() {
        recyclerView.addOnItemTouchListener(this);
        originalFlingListener = recyclerView.getOnFlingListener();
        recyclerView.setOnFlingListener(this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * The fling is stopped before recyclerView is cleared because stop() posts through
     * recyclerView.
     */
    private void detachRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(this);
            recyclerView.removeOnChildAttachStateChangeListener(this);
            recyclerView.setOnFlingListener(originalFlingListener);
            flingRunnable.stop();
            recyclerView = null;
        }
    }

    /**
     * Passing the RecyclerView that is already attached does nothing. Passing null only detaches.
     */
    public final void setRecyclerView(RecyclerView rv) {
        if (recyclerView != rv) {
            if (recyclerView != null) {
                detachRecyclerView();
            }
            recyclerView = rv;
            if (recyclerView != null) {
                attachRecyclerView();
            }
        }
    }

    /**
     * A change in either direction calls snapItemIntoView, which returns at once when the new
     * state is disabled.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            snapItemIntoView();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }


    /**
     * Leaves the controller unattached. setRecyclerView can attach it again later.
     */
    public final void release() {
        detachRecyclerView();
    }

    /**
     * Copies the RecyclerView's scroll offset into the child's inner scroll, keeping the current
     * X, then jumps the list to the child's adapter position. It is skipped when the position is
     * negative or the offset is larger in size than the child's height. For example, a child at
     * position 0 with top -120 and height 800 gives offset 120: the child scrolls to y 120 and the
     * list to position 0.
     */
    private void snapItemIntoView() {
        if (enabled && recyclerView != null && isItemAttached()) {
            int itemHeight = itemView.getHeight();
            int itemAdapterPosition = recyclerView.getChildAdapterPosition(itemView);
            int scrollOffset = computeScrollOffset(itemAdapterPosition);
            if (Math.abs(scrollOffset) > itemHeight || itemAdapterPosition < 0) {
                // something is bad here. return
                return;
            }
            itemProvider.scrollTo(itemProvider.getScrollX(), scrollOffset);
            recyclerView.scrollToPosition(itemAdapterPosition);
        }
    }

    /**
     * Only the list moves; the child's inner scroll is left as it is.
     */
    public void scrollToItemPosition() {
        if (enabled && recyclerView != null && isItemAttached()) {
            int itemAdapterPosition = recyclerView.getChildAdapterPosition(itemView);
            recyclerView.scrollToPosition(itemAdapterPosition);
        }
    }

    /**
     * For position 0, the negated top equals how far the list is scrolled past the child. For
     * other positions, the RecyclerView's overall vertical scroll offset is used.
     */
    private int computeScrollOffset(int itemAdapterPosition) {
        return itemAdapterPosition == 0 ? -itemView.getTop()
                : recyclerView.computeVerticalScrollOffset();
    }

    private boolean isItemAttached() {
        return ViewCompat.isAttachedToWindow(itemView);
    }

    /**
     * A positive dy, which moves content toward larger scrollY, is allowed only once the child's
     * top is at or above the RecyclerView's top and the provider can still scroll up. Zero or
     * negative dy needs the top at or below zero and canScrollDown. For example, top 0, dy 30 and
     * canScrollUp true give true.
     */
    private boolean canScrollItem(int dy) {
        return isItemAttached() && enabled && (dy > 0 ? itemView.getTop() <= 0 && itemProvider.canScrollUp() :
                itemView.getTop() >= 0 && itemProvider.canScrollDown());
    }

    /**
     * The child gets dy first, and the real amount it moved is measured from scrollY before and
     * after. Only the rest goes to the layout manager, and the sum is returned. For example, with
     * dy 50 and 20 px left in the child, the child moves 20, the layout manager gets 30, and the
     * result is 50 if it moves all 30. Any exception ends the step and returns what was counted so
     * far.
     */
    private int scrollItemBy(int dy, RecyclerView.LayoutManager layoutManager,
                             RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = 0;
        try {
            final boolean canScrollItemVertically = canScrollItem(dy);
            if (canScrollItemVertically) {
                final int scrollYBeforeItemScroll = itemProvider.getScrollY();
                itemProvider.scrollBy(0, dy);
                final int scrollYAfterItemScroll = itemProvider.getScrollY();
                final int dyItemScrolled = scrollYAfterItemScroll - scrollYBeforeItemScroll;
                dy -= dyItemScrolled;
                scrolled += dyItemScrolled;
            }
            if (dy != 0) {
                scrolled += layoutManager.scrollVerticallyBy(dy, recycler, state);
            }
        } catch (Exception exp) {
        }
        return scrolled;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        // Returns true only for a move the child can take. RecyclerView then sends the remaining
        // events of the gesture to onTouchEvent.
        boolean intercept = false;
        int action = motionEvent.getActionMasked();
        // Stop any running item fling on touch down.
        if (action == MotionEvent.ACTION_DOWN && recyclerView != null) {
            flingRunnable.stop();
        }
        if (isItemAttached()) {
            // The detector sees every event, even ones not intercepted, so its onScroll can
            // already move the child.
            gestureDetector.onTouchEvent(motionEvent);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Adding 0.5 before truncation rounds a non-negative coordinate to the nearest
                    // pixel.
                    lastTouchY = (int) (motionEvent.getY() + 0.5f);
                    touchScrolling = false;
                    lastTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchScrolling = false;
                    lastTouchY = 0;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    final int y = (int) (motionEvent.getY() + 0.5f);
                    final int dy = y - lastTouchY;
                    // Moves of 1 or 2 px count as jitter and never cause an intercept.
                    if (dy != 0 && Math.abs(dy) != 1 && Math.abs(dy) != 2) {
                        // The finger delta is negated to match canScrollItem's sign. For example,
                        // a finger moving from 300 to 290 gives dy -10 and checks
                        // canScrollItem(10).
                        touchScrolling = canScrollItem(-dy);
                    } else {
                        touchScrolling = false;
                    }
                    lastTouchY = y;
                }
                break;
            }
            intercept = touchScrolling;
        }
        return intercept;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        if (isItemAttached()) {
            gestureDetector.onTouchEvent(motionEvent);
            itemView.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            flingRunnable.stop();
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        boolean result = (originalFlingListener != null && originalFlingListener
                .onFling(velocityX, velocityY));
        if (!result) {
            final RecyclerView.LayoutManager layoutManager = RecyclerViewCompat.mLayout(recyclerView);
            if (layoutManager != null) {
                final boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                final boolean canScrollVertically = layoutManager.canScrollVertically();
                result = canScrollHorizontally || canScrollVertically;
                if (result) {
                    velocityX = Math.max(-maxFlingVelocity, Math.min(velocityX, maxFlingVelocity));
                    velocityY = Math.max(-maxFlingVelocity, Math.min(velocityY, maxFlingVelocity));
                    flingRunnable.fling(velocityX, velocityY);
                }
            }
        }
        return result;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (itemView == view) {
            int savedScrollOffset = savedScrollOffsets.get(view.getId());
            itemProvider.scrollTo(itemProvider.getScrollX(), savedScrollOffset);
            savedScrollOffsets.delete(view.getId());
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Saved under the view id so that onChildViewAttachedToWindow can restore it.
        if (itemView == view) {
            savedScrollOffsets.put(view.getId(), itemProvider.getScrollY());
        }
    }

    /**
     * Abstraction over the child whose content scrolls. getItemView is read once by the
     * constructor, and the attach callbacks only react when that view is a direct child of the
     * attached RecyclerView.
     */
    public interface ItemProvider {

        boolean canScrollUp();

        boolean canScrollDown();

        void scrollBy(int dx, int dy);

        void scrollTo(int x, int y);

        int getScrollX();

        int getScrollY();

        View getItemView();
    }

    /**
     * Inner scrolling is applied to scrollTarget, which falls back to itemView when null, so a
     * scrollable view nested inside the item can be the one that moves.
     */
    public static final class SimpleItemProvider implements ItemProvider {

        private final View itemView;

        private final View scrollTarget;

        public SimpleItemProvider(View itemView, View scrollTarget) {
            if (itemView == null) {
                throw new IllegalArgumentException("ItemView == null");
            }
            this.itemView = itemView;
            this.scrollTarget = (scrollTarget != null) ? scrollTarget : itemView;
        }

        @Override
        public boolean canScrollUp() {
            // Direction 1 asks whether the target can move toward larger scrollY, the direction a
            // positive dy takes in canScrollItem.
            return ViewCompat.canScrollVertically(scrollTarget, 1);
        }

        @Override
        public boolean canScrollDown() {
            // Direction -1 checks movement toward smaller scrollY, the case for negative dy.
            return ViewCompat.canScrollVertically(scrollTarget, -1);
        }

        @Override
        public void scrollBy(int dx, int dy) {
            scrollTarget.scrollBy(dx, dy);
        }

        @Override
        public void scrollTo(int x, int y) {
            scrollTarget.scrollTo(x, y);
        }

        @Override
        public int getScrollX() {
            return scrollTarget.getScrollX();
        }

        @Override
        public int getScrollY() {
            return scrollTarget.getScrollY();
        }

        @Override
        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Gesture callbacks that move the child directly, without going through the layout manager.
     */
    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean consumed = false;
            if (canScrollItem((int) distanceY)) {
                itemProvider.scrollBy(0, (int) distanceY);
                consumed = true;
            }
            return consumed;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            final float invertVelocityY = -velocityY;
            final float flingSpeed =
                    Math.max(-maxFlingVelocity, Math.min(invertVelocityY, maxFlingVelocity));
            if (canScrollItem((int) flingSpeed)) {
                flingRunnable.fling(0, (int) flingSpeed);
            }
            return true;
        }
    }

    /**
     * Runs flings and smooth scrolls one frame per run, posted with postOnAnimation. The scroller
     * always starts at 0,0, so lastX and lastY hold the position reached by the previous frame and
     * each run applies only the difference. inRun and rerunRequested stop a schedule() call made
     * during run from posting a second frame.
     */
    private final class FlingRunnable implements Runnable {

        /**
         * Interpolator the current scroller was built with. startScroll rebuilds the scroller only
         * when a different one is passed.
         */
        private Interpolator interpolator = RecyclerViewCompat.sQuinticInterpolator;

        private ScrollerCompat scroller;

        private int lastX;

        private int lastY;

        private boolean inRun = false;

        private boolean rerunRequested = false;

        FlingRunnable() {
            scroller = ScrollerCompat.create(itemView.getContext(), RecyclerViewCompat.sQuinticInterpolator);
        }

        @Override
        public void run() {
            // Without a layout manager there is nothing to scroll, so the animation is aborted.
            final RecyclerView.LayoutManager layoutManager = RecyclerViewCompat.mLayout(recyclerView);
            if (layoutManager == null) {
                stop();
                return;
            }

            beginRun();

            /*
             * Keep a local reference so that if it is changed during onAnimation method, it won't
             * cause unexpected behaviors
             */
            final ScrollerCompat scroller = FlingRunnable.this.scroller;
            final RecyclerView.SmoothScroller smoothScroller = RecyclerViewCompat.mSmoothScroller(layoutManager);
            // False once the animation has finished, so that frame applies no movement.
            if (scroller.computeScrollOffset()) {

                final int x = scroller.getCurrX();
                final int y = scroller.getCurrY();
                // For example, previous frame at y 100 and current y 140 give dy 40.
                final int dx = x - lastX;
                final int dy = y - lastY;

                int hresult = 0;
                int vresult = 0;

                lastX = x;
                lastY = y;

                int overscrollX = 0;
                int overscrollY = 0;

                // Movement is applied only while an adapter is set, bracketed by the layout and
                // scroll enter and exit calls.
                if (RecyclerViewCompat.mAdapter(recyclerView) != null) {
                    // start intercept requestLayout
                    RecyclerViewCompat.startInterceptRequestLayout(recyclerView);
                    RecyclerViewCompat.onEnterLayoutOrScroll(recyclerView);
                    TraceCompat.beginSection("RV Scroll");
                    // fling, allow arbitrary amount of scrolling on both vertical and
                    // horizontal axis
                    final RecyclerView.Recycler recycler = RecyclerViewCompat.mRecycler(recyclerView);
                    final RecyclerView.State state = RecyclerViewCompat.mState(recyclerView);

                    // Horizontal movement goes straight to the layout manager. overscrollX is the
                    // part it could not use.
                    if (dx != 0) {
                        hresult = layoutManager.scrollHorizontallyBy(dx, recycler, state);
                        overscrollX = dx - hresult;
                    }
                    if (dy != 0) {
                        // scroll itemView before scroll rv
                        vresult = scrollItemBy(dy, layoutManager, recycler, state);
                        overscrollY = dy - vresult;
                    }
                    TraceCompat.endSection();

                    RecyclerViewCompat.repositionShadowingViews(recyclerView);
                    RecyclerViewCompat.onExitLayoutOrScroll(recyclerView);
                    // end intercept requestLayout
                    RecyclerViewCompat.stopInterceptRequestLayout(recyclerView, false);

                    // A running smooth scroller is told only the distance actually moved. Its
                    // target is clamped to the last item when the adapter has shrunk, and it is
                    // stopped when the adapter is empty.
                    if (smoothScroller != null && !smoothScroller.isPendingInitialRun()
                            && smoothScroller.isRunning()) {
                        final int adapterSize = state.getItemCount();
                        if (adapterSize == 0) {
                            RecyclerViewCompat.stopSmoothScroller(layoutManager);
                        } else if (smoothScroller.getTargetPosition() >= adapterSize) {
                            smoothScroller.setTargetPosition(adapterSize - 1);
                            RecyclerViewCompat.onAnimation(smoothScroller, dx - overscrollX, dy - overscrollY);
                        } else {
                            // let the smooth scroller take care of the position
                            RecyclerViewCompat.onAnimation(smoothScroller, dx - overscrollX, dy - overscrollY);
                        }
                    }
                }
                if (!RecyclerViewCompat.mItemDecorations(recyclerView).isEmpty()) {
                    recyclerView.invalidate();
                }

                if (recyclerView.getOverScrollMode() != RecyclerView.OVER_SCROLL_NEVER) {
                    RecyclerViewCompat.considerReleasingGlowsOnScroll(recyclerView, dx, dy);
                }

                // Checked after this frame's scroll, so it shows whether the child can still take
                // more in this direction.
                final boolean canScrollItemVertically = canScrollItem(dy);

                // Part of the frame's delta was not consumed, so an edge was reached. The velocity
                // sign follows the overscroll sign for the edge glow.
                if (overscrollX != 0 || overscrollY != 0) {
                    final int velocity = (int) scroller.getCurrVelocity();

                    int velocityX = 0;
                    if (overscrollX != x) {
                        if (overscrollX < 0) {
                            velocityX = -velocity;
                        } else if (overscrollX > 0) {
                            velocityX = velocity;
                        }
                    }

                    int velocityY = 0;
                    if (overscrollY != y) {
                        if (overscrollY < 0) {
                            velocityY = -velocity;
                        } else if (overscrollY > 0) {
                            velocityY = velocity;
                        }
                    }

                    if (recyclerView.getOverScrollMode() != RecyclerView.OVER_SCROLL_NEVER) {
                        RecyclerViewCompat.absorbGlows(recyclerView, velocityX, velocityY);
                    }

                    // Even when both axes meet the edge conditions, the animation keeps running
                    // while the child can still scroll vertically.
                    if ((velocityX != 0 || overscrollX == x || scroller.getFinalX() == 0)
                            && (velocityY != 0 || overscrollY == y || scroller.getFinalY() == 0)) {
                        if (!canScrollItemVertically) {
                            scroller.abortAnimation();
                        }
                    }
                }

                if (hresult != 0 || vresult != 0) {
                    RecyclerViewCompat.dispatchOnScrolled(recyclerView, hresult, vresult);
                }

                if (!RecyclerViewCompat.awakenScrollBars(recyclerView)) {
                    recyclerView.invalidate();
                }

                // A frame counts as consumed if nothing moved, or an axis the layout manager
                // scrolls took its full delta, or the child can still scroll. For example, dy 40
                // with vresult 25 and a child that cannot scroll is not consumed, so the list goes
                // idle and no further frame is posted.
                final boolean fullyConsumedVertical = dy != 0 && layoutManager.canScrollVertically()
                        && vresult == dy;
                final boolean fullyConsumedHorizontal = dx != 0 && layoutManager.canScrollHorizontally()
                        && hresult == dx;
                final boolean fullyConsumedAny = (dx == 0 && dy == 0) || fullyConsumedHorizontal
                        || fullyConsumedVertical || canScrollItemVertically;

                if (scroller.isFinished() || !fullyConsumedAny) {
                    RecyclerViewCompat.setScrollState(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                    if (RecyclerViewCompat.ALLOW_THREAD_GAP_WORK) {
                        RecyclerViewCompat.clearPrefetchPositionsOfPrefetchRegistry(recyclerView);
                    }
                } else {
                    schedule();
                    RecyclerViewCompat.postFromTraversalOfGapWorker(recyclerView, dx, dy);
                }
            }


            // A smooth scroller still waiting for its first run gets a zero step. It is stopped
            // unless another frame was requested during this run.
            if (smoothScroller != null) {
                if (smoothScroller.isPendingInitialRun()) {
                    RecyclerViewCompat.onAnimation(smoothScroller, 0, 0);
                }
                if (!rerunRequested) {
                    RecyclerViewCompat.stopSmoothScroller(layoutManager);
                }
            }

            endRun();
        }

        /**
         * Clears any stale rerun request so only schedule() calls made during this run count.
         */
        private void beginRun() {
            rerunRequested = false;
            inRun = true;
        }

        /**
         * Posts the frame deferred by a schedule() call made during run.
         */
        private void endRun() {
            inRun = false;
            if (rerunRequested) {
                schedule();
            }
        }

        /**
         * During run this only sets a flag, so endRun posts once. Otherwise any pending post is
         * removed first, so at most one frame is queued.
         */
        void schedule() {
            if (inRun) {
                rerunRequested = true;
            } else {
                recyclerView.removeCallbacks(this);
                ViewCompat.postOnAnimation(recyclerView, this);
            }
        }

        /**
         * Moves the RecyclerView to the settling state, resets the last positions, and flings from
         * 0,0 with integer bounds so the scroller never clamps. The real limits come from what the
         * child and layout manager accept.
         */
        public void fling(int velocityX, int velocityY) {
            RecyclerViewCompat.setScrollState(recyclerView, RecyclerView.SCROLL_STATE_SETTLING);

            lastX = lastY = 0;
            scroller.fling(
                    0, 0, // startX, startY
                    velocityX, velocityY, // velocityX velocityY
                    Integer.MIN_VALUE, Integer.MAX_VALUE, // minX, maxX
                    Integer.MIN_VALUE, Integer.MAX_VALUE // minY, maxY
                    );

            schedule();
        }

        public void smoothScrollBy(int dx, int dy) {
            smoothScrollByVelocity(dx, dy, 0, 0);
        }

        public void smoothScrollByVelocity(int dx, int dy, int velocityX, int velocityY) {
            final int duration = computeScrollDuration(dx, dy, velocityX, velocityY);
            smoothScrollByDuration(dx, dy, duration);
        }

        /**
         * Maps a ratio in 0..1 onto a sine curve that is 0 at 0.5, negative below it and positive
         * above it.
         */
        private float distort(float amount) {
            return (float) Math.sin((amount - 0.5f) * 0.47123889803846897f);
        }

        /**
         * The axis with the larger distance picks the container size. With a velocity, the
         * duration is four times the time needed to cover an eased distance; without one, it is
         * 300 ms plus 300 ms per container length. The result is capped at 2000 ms. For example,
         * dy 500 in a 1000 px container with no velocity gives 450 ms. With velocity 2000, the
         * distance is 500, giving 250 ms times 4, or 1000 ms.
         */
        private int computeScrollDuration(int dx, int dy, int vx, int vy) {
            final int absDx = Math.abs(dx);
            final int absDy = Math.abs(dy);
            final boolean horizontal = absDx > absDy;
            final int velocity = (int) Math.sqrt(vx * vx + vy * vy);
            final int delta = (int) Math.sqrt(dx * dx + dy * dy);

            final int containerSize = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            final int halfContainerSize = containerSize / 2;
            final float distanceRatio = Math.min(1.f, 1.f * delta / containerSize);
            final float distance = halfContainerSize + halfContainerSize
                    * distort(distanceRatio);

            final int duration;
            if (velocity > 0) {
                duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
            } else {
                float absDelta = horizontal ? absDx : absDy;
                duration = (int) (((absDelta / containerSize) + 1) * 300);
            }
            return Math.min(duration, 2000);
        }

        public void smoothScrollByDuration(int dx, int dy, int duration) {
            startScroll(dx, dy, duration, RecyclerViewCompat.sQuinticInterpolator);
        }

        /**
         * A null interpolator falls back to the default quintic one.
         */
        public void smoothScrollByInterpolator(int dx, int dy, Interpolator interpolator) {
            final int duration = computeScrollDuration(dx, dy, 0, 0);
            startScroll(dx, dy, duration,
                    interpolator == null ? RecyclerViewCompat.sQuinticInterpolator : interpolator);
        }

        /**
         * Replacing the scroller drops any animation the old one was running.
         */
        public void startScroll(int dx, int dy, int duration, Interpolator interpolator) {
            if (this.interpolator != interpolator) {
                this.interpolator = interpolator;
                scroller = ScrollerCompat.create(itemView.getContext(), interpolator);
            }
            RecyclerViewCompat.setScrollState(recyclerView, RecyclerView.SCROLL_STATE_SETTLING);
            lastX = lastY = 0;
            scroller.startScroll(0, 0, dx, dy, duration);
            schedule();
        }

        /**
         * Needs recyclerView to be set. Removes the queued frame and ends the scroller where it
         * is.
         */
        public void stop() {
            recyclerView.removeCallbacks(this);
            scroller.abortAnimation();
        }
    }
}
