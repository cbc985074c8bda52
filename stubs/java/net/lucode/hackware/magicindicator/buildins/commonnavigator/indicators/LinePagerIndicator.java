// Stands in for the MagicIndicator library (not served): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a line at the bottom, under the selected title, sliding to the next one as the pager
 * scrolls. The mode says how wide: the whole title, its text, or exactly the line width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors;
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float offset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    /**
     * The library's LinePagerIndicator leaves onPageSelected empty; this stub also moves the line
     * straight to the selected title when the pager is idle.
     */
    @Override
    public void onPageSelected(int position) {
        // while the pager scrolls, onPageScrolled places the line
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            this.offset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // The library hands over measured position data; this stub keeps the views and reads their
        // bounds in edges() each time it draws.
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews.isEmpty()) return;
        int from = Math.max(0, Math.min(position, titleViews.size() - 1));
        int to = Math.min(from + 1, titleViews.size() - 1);
        float[] fromEdges = edges(titleViews.get(from));
        float[] toEdges = edges(titleViews.get(to));
        rect.left = fromEdges[0] + (toEdges[0] - fromEdges[0]) * offset;
        rect.right = fromEdges[1] + (toEdges[1] - fromEdges[1]) * offset;
        rect.bottom = getHeight();
        rect.top = rect.bottom - lineHeight;
        // The library blends this title's colour into the next one's by the offset; this stub
        // changes colour only when from moves to the next index.
        paint.setColor(colors == null || colors.isEmpty() ? Color.WHITE : colors.get(from % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    /**
     * Left and right of the line under one title, by mode.
     */
    private float[] edges(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width;
        if (mode == MODE_EXACTLY) {
            width = lineWidth;
        } else if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            width = text.getPaint().measureText(text.getText().toString());
        } else {
            return new float[]{title.getLeft(), title.getRight()};
        }
        return new float[]{center - width / 2, center + width / 2};
    }
}
