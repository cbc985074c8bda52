/*
 * Fixes its own size to the screen width and the screen height minus two edge margins, and forces
 * its content frame to an exact page size. The latest rate from onRateChange is stored and steers
 * touch handling. While the rate is exactly -1, the parent is asked on every move not to
 * intercept, and this view leaves moves to its children. Otherwise it takes over any move that
 * leaves the touch slop or outlasts the tap timeout.
 */
package com.jalterel.browser.weight.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.weight.UCRootView;

/**
 * 滑动区域不能拦截子View，
 * 指示到大于一定滑动的阈值时认为是有效滑动，（主要是垂直方向，水平方向不能拦截）
 * 并申请父Layout不拦截滑动事件
 */

public class UCNewsLayout extends BaseLayout {
    private View newsFlag;
    private View frameLayout;

    private int measuredWidth;
    private int pageHeight;
    private int edgeMargin;
    private int topOffset;
    private int screenWidth;
    private int screenHeight;
    private int contentHeight;
    private float rate = 0;

    public UCNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UCNewsLayout(Context context) {
        this(context, null);
    }

    public UCNewsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        newsFlag = findViewById(R.id.flUCNewsFlag);
        frameLayout = findViewById(R.id.mFrameLayout);
        newsFlag.setTranslationY(0);

    }

    @Override
    protected void init() {
        super.init();
        topOffset = 0;
        edgeMargin = resources.getDimensionPixelSize(R.dimen.px48);
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        measuredWidth = screenWidth;
        // Example: a 1920 px screen with edgeMargin 48 gives contentHeight 1824; with a 72 px
        // status bar and topOffset 0, pageHeight is 1752.
        contentHeight = screenHeight - edgeMargin * 2;
        pageHeight = contentHeight - topOffset - DensityUtils.getStatusBarHeight(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        // The frame is measured again after the base measure, so its exact screen-width by
        // pageHeight size is the one that stays. The view then reports measuredWidth by
        // contentHeight, whatever specs the parent passed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        frameLayout.measure(childWidth, childHeight);
        setMeasuredDimension(measuredWidth, contentHeight);
    }

    @Override
    public void onRateChange(float currentRate) {
        super.onRateChange(currentRate);
        rate = currentRate;
        Log.i(UCNewsLayout.class.getName(), "===============rate==" + currentRate);
        if (state == UCRootView.STATE_PULL && currentRate <= 0) {
            // Translation is topOffset times the rate's magnitude, growing as the rate goes from 0
            // toward -1.
            newsFlag.setTranslationY(topOffset * Math.abs(currentRate));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(UCNewsLayout.class.getName(), "===============hight==" + getMeasuredHeight());
    }

    @Override
    public void onSlideEnd() {
        super.onSlideEnd();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                // Exact float comparison: only a rate of precisely -1 blocks interception by the
                // ancestors, and the request is renewed on every move.
                if (rate == -1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private long downTime;
    private float downX;
    private float downY;
    private static final int TAP_TIMEOUT_MS = 1000;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The time and position of the down event are the reference for the slop and
                // timeout checks on later moves.
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                result = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // only a move beyond the slop or the tap timeout, while not fully collapsed, is taken over
                if (!((System.currentTimeMillis() - downTime < TAP_TIMEOUT_MS && chebyshevDistance(downX, downY, event.getX(), event.getY()) < touchSlop)
                        || rate == -1)) {
                    // Example with touchSlop 16: a 20 px move after 200 ms is taken, a 5 px move
                    // at 300 ms is not, and a 5 px move at 1200 ms is taken.
                    result = true;
                }
                break;
            default:
                // Every action other than down and move goes to the base class unchanged.
                result = super.onInterceptTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * Returns the largest per-axis difference; for example, (0,0) to (3,10) gives 10, so the slop
     * forms a square around the down point.
     */
    private float chebyshevDistance(float x1, float y1, float x2, float y2) {
        return Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
}
