// Stand-in for the WheelView library (github victorfan336/WheelView, not served): a vertical picker.
package com.victor.library.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker that shows a few rows around a middle line. Dragging scrolls the rows; on
 * release the wheel snaps to the row nearest the middle line and tells the listener which one it is.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IWheelviewAdapter adapter;
    private IWheelViewMode mode = new WheelViewCenterMode();
    private WheelScrollListener wheelScrollListener;
    private int visiableItemSize = 5;
    private int eachItemHeight = 60;
    private int selected;
    private float offset;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The centre mode of this wheel. */
    public static IWheelViewMode getCenterModeInstance(WheelView wheelView) {
        return new WheelViewCenterMode();
    }

    public void setAdapter(IWheelviewAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        invalidate();
    }

    public void setVisiableItemSize(int size) {
        visiableItemSize = size;
        requestLayout();
    }

    public void setEachItemHeight(int height) {
        eachItemHeight = height;
        requestLayout();
    }

    public void setMode(IWheelViewMode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setWheelScrollListener(WheelScrollListener listener) {
        wheelScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visiableItemSize * eachItemHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = downY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = downY - event.getY();
                int rows = selected + Math.round(offset / eachItemHeight);
                int now = mode.getSelectedIndex(rows, adapter.getCount());
                offset = 0;
                invalidate();
                if (now != selected) {
                    selected = now;
                    if (wheelScrollListener != null) {
                        wheelScrollListener.changed(this, selected, adapter.get(selected));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float middle = getHeight() / 2f;
        paint.setTextSize(eachItemHeight * 0.4f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - eachItemHeight / 2f, getWidth(), middle - eachItemHeight / 2f, paint);
        canvas.drawLine(0, middle + eachItemHeight / 2f, getWidth(), middle + eachItemHeight / 2f, paint);
        float baseline = middle - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < adapter.getCount(); i++) {
            float y = baseline + (i - selected) * eachItemHeight - offset;
            if (y < -eachItemHeight || y > getHeight() + eachItemHeight) {
                continue;
            }
            paint.setColor(i == selected && offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemeTitle(i), getWidth() / 2f, y, paint);
        }
    }

    /** Told the row the wheel stopped at. */
    public interface WheelScrollListener {
        void changed(WheelView view, int selected, Object item);
    }
}
