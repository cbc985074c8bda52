/*
 * Paints a filled band behind the child views whose lower edge is a quadratic curve across the
 * screen width. onSlide moves the curve's control point to the finger's x. onRateChange, while
 * collapsing, lifts the container, fades the search box background, narrows its margins and raises
 * the curve by one shared offset. While pulling, it sizes the view to the control point's height.
 */
package com.jalterel.browser.weight.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.weight.UCRootView;
import com.jalterel.browser.weight.WrapperDrawable;

/**
 * 仿UC书签贝塞尔效果
 */

public class BezierLayout extends BaseLayout {
    public static final int DEFAULT_HEIGHT = 300;
    private ViewGroup.LayoutParams layoutParams;
    private View bezierContainer;
    /**
     * comment rl UCWeather
     */
    private View weatherView;
    /**
     * comment rl UCSearchbox
     */
    private View searchBoxView;

    private WrapperDrawable searchBoxBackground;
    private Paint paint;
    private Path path = new Path();
    private Point controlPoint;
    private int screenWidth;
    /**
     * 默认高度
     */
    private int bezierHeight;
    private int color;
    /**
     * comment 根据滑动进行拖动的偏移量
     */
    private int maxOffset;
    /**
     * comment 搜索框边距
     */
    private int sideMargin;
    /**
     * comment 贝塞尔的高度
     */

    private int curHeight;
    private int layoutHeight;

    public BezierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BezierLayout(Context context) {
        this(context, null);
    }

    public BezierLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bezierContainer = findViewById(R.id.llBezierContain);
        weatherView = findViewById(R.id.rlUCWeather);
        searchBoxView = findViewById(R.id.rlUCSearchbox);
        // Wrapped so that onRateChange can change the search box background's alpha through
        // setAlpha.
        searchBoxBackground = new WrapperDrawable(resources.getDrawable(R.drawable.search_box_bg));
        searchBoxView.setBackground(searchBoxBackground);
    }

    @Override
    protected void init() {
        super.init();
        // The full screen width, not this view's own width, is used as the right edge of the drawn
        // path.
        screenWidth = DensityUtils.getScreenSize(context).x;
        bezierHeight = resources.getDimensionPixelSize(R.dimen.bezier_layout_height);
        maxOffset = resources.getDimensionPixelSize(R.dimen.px64);
        sideMargin = resources.getDimensionPixelSize(R.dimen.px16);
        curHeight = bezierHeight;
        color = resources.getColor(R.color.color_ffffff);
        controlPoint = new Point(0, bezierHeight);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onSlide(float actionX, float actionY) {
        super.onSlide(actionX, actionY);
        // Only x follows the finger; y is kept as is, since the vertical position is set by
        // onRateChange.
        controlPoint.set((int) actionX, controlPoint.y);
        invalidate();
    }

    @Override
    public void onRateChange(float currentRate) {
        // Rates below -1 are ignored, so the collapse math never moves past a full maxOffset shift
        // or drops alpha below zero.
        if(currentRate < -1){
            return;
        }
        if (layoutParams == null) {
            layoutParams = getLayoutParams();
        }
        if (state == UCRootView.STATE_COLLAPSE) {
            bezierContainer.setTranslationY(maxOffset * currentRate);
            searchBoxBackground.setAlpha((int) (255 * (1f + currentRate)));
            // Example: with maxOffset 64 and rate -0.5, deltaY is -32, so the band and control
            // point rise 32 px, alpha becomes 127 and each side margin is half of sideMargin.
            int deltaY = (int) (maxOffset * currentRate);
            curHeight = bezierHeight + deltaY;
            controlPoint.set(controlPoint.x, deltaY + bezierHeight);
            LinearLayout.LayoutParams searchBoxParams = (LinearLayout.LayoutParams) searchBoxView.getLayoutParams();
            if (searchBoxParams != null) {
                searchBoxParams.rightMargin = searchBoxParams.leftMargin = (int) (sideMargin * (1f + currentRate));
                searchBoxView.setLayoutParams(searchBoxParams);
            }
        } else if (state == UCRootView.STATE_PULL) {
            // Written as a negation so NaN also takes the reset path; any negative rate puts the
            // container back and the control point at (0, bezierHeight).
            if (!(currentRate >= 0)) {
                bezierContainer.setTranslationY(0);
                controlPoint.set(0, bezierHeight);
            }
            // In the pull state the view's height follows the control point's y, which is
            // bezierHeight right after a reset.
            layoutParams.height = controlPoint.y;
        }
        setLayoutParams(layoutParams);
        requestLayout();
    }

    @Override
    public void onSlideStart(int flag) {
        // The flag is raised before the base class handles the start and cleared before it handles
        // the end.
        sliding = true;
        super.onSlideStart(flag);
    }

    @Override
    public void onSlideEnd() {
        sliding = false;
        super.onSlideEnd();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The band is drawn before the children so the search box and weather views appear on top
        // of it.
        drawBezier(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawBezier(Canvas canvas) {
        path.reset();
        // Outline: top-left, down to curHeight, curve to the bottom-right corner pulled toward
        // controlPoint, up to top-right, then back to the start.
        path.moveTo(0, 0);
        path.lineTo(0, curHeight);
        path.quadTo(controlPoint.x, controlPoint.y, screenWidth,
                curHeight);
        path.lineTo(screenWidth, 0);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
        Paint paint = new Paint(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }
}
