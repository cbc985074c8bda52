/*
 * Once a vertical drag passes the slop and the children have had one chance at it, this view takes
 * the gesture, moves rate with the finger and, on release, animates rate to -1 or 0. Each rate
 * change scrolls this view by up to range pixels, shows or hides the top search bar and reaches
 * every BaseLayout. onSlideStart, onSlide, onRateChange and onSlideEnd follow a slide from start
 * to end, and slideTo runs the same animation from code.
 */
package com.jalterel.browser.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's root: turns vertical drags into the header slide and tells every BaseLayout
 * inside it. Dragging up collapses the header (state 5, rate 0 to -1) until the news fill the
 * screen; dragging down from there opens it again; dragging down on the open home is a pull
 * (state 6, rate 0 to 1) that springs back. A child that asks the parent not to intercept keeps
 * its gesture.
 */
public class UCRootView extends LinearLayout {
    public static final int STATE_COLLAPSE = 5;
    public static final int STATE_PULL = 6;

    private final int touchSlop;
    /**
     * Slide position: -1 is fully collapsed, 0 is at rest and values up to 1 occur during a pull.
     * Only setRate assigns it.
     */
    private float rate;
    /**
     * STATE_COLLAPSE or STATE_PULL; it sets the upper limit for rate and where a release settles.
     */
    private int state;
    /**
     * Pixels of scroll per unit of rate. It is measured only when a slide starts at rate 0 and
     * kept until then.
     */
    private float range;
    private float downX;
    private float downY;
    /**
     * The rate when the slide began; drag positions are added to it as offsets.
     */
    private float startRate;
    private boolean dragging;
    /** True once the children have been given a move past the slop in this gesture. */
    private boolean offered;
    private ValueAnimator animator;
    /** The BaseLayouts inside this view, found once when a slide starts. */
    private List<BaseLayout> parts;
    /** The search bar over the top of the collapsed header (llTopSearchBar), found with the parts. */
    private View topSearchBar;

    public UCRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isCollapsed() {
        return rate == -1;
    }

    /** Slides the header to the given rate: -1 shows the news, 0 the home. */
    public void slideTo(float target) {
        // startSlide must run first so that parts and range exist before settle and setRate use
        // them.
        startSlide(STATE_COLLAPSE);
        settle(target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                offered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a mostly vertical move past the slop counts; mostly horizontal moves are
                // left to the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // The children get the first move past the slop. A child that then asks
                    // through requestDisallowInterceptTouchEvent (UCNewsLayout at -1) keeps the
                    // gesture, and this method is not called again until the next down.
                    if (offered) {
                        // Returning true takes over the rest of the gesture: the children get a
                        // cancel, and later moves arrive in onTouchEvent.
                        startDrag(ev, dy);
                        return true;
                    }
                    offered = true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Starts the drag here when interception did not, for example when no child
                // handled the down.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    startDrag(ev, dy);
                }
                if (dragging) {
                    // A collapse may not rise above 0 and a pull not above 1; both stop at -1.
                    float max = state == STATE_PULL ? 1 : 0;
                    // Finger travel is scaled by range: with range 400 px, startRate 0 and dy
                    // -100, rate becomes -0.25 and setRate scrolls 100 px.
                    float next = Math.max(-1, Math.min(max, startRate + dy / range));
                    for (BaseLayout layout : parts) {
                        layout.onSlide(ev.getX(), ev.getY());
                    }
                    setRate(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A collapse released past halfway finishes at -1, anything else returns to 0,
                    // and a pull always springs back. For example, rate -0.6 settles at -1 and
                    // -0.4 at 0.
                    settle(state == STATE_COLLAPSE && rate < -0.5f ? -1 : 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev, float dy) {
        dragging = true;
        // Resetting downY makes the rate start from this point, so it does not jump by the slop
        // already travelled.
        downY = ev.getY();
        // Any drag while partly collapsed, and any upward drag, is a collapse; only a downward
        // drag with rate at 0 or above is a pull.
        startSlide(rate < 0 || dy < 0 ? STATE_COLLAPSE : STATE_PULL);
    }

    private void startSlide(int newState) {
        if (animator != null) {
            // Cancelling stops a running settle from moving rate under the new slide; its end
            // listener still sends onSlideEnd.
            animator.cancel();
        }
        state = newState;
        startRate = rate;
        // The BaseLayouts are searched for again on every slide, so any added or removed since the
        // last slide are accounted for.
        parts = layouts(this, new ArrayList<BaseLayout>());
        for (BaseLayout layout : parts) {
            layout.onSlideStart(state);
        }
        if (rate == 0) {
            // The header can collapse down to the search bar that BezierLayout leaves at -1. It is
            // measured after onSlideStart, which shows UCHeadLayout's cover in it.
            View head = getChildAt(0);
            // The head collapses by its measured height minus bar: a 600 px head with a 100 px bar
            // gives a range of 500 px.
            int bar = getResources().getDimensionPixelSize(R.dimen.bezier_layout_height)
                    - getResources().getDimensionPixelSize(R.dimen.px64);
            // An UNSPECIFIED height gives the head's full content height rather than its current
            // laid-out height.
            head.measure(MeasureSpec.makeMeasureSpec(head.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // At least 1, so the division by range in onTouchEvent never divides by zero.
            range = Math.max(1, head.getMeasuredHeight() - bar);
            // At -1 the top search bar, as high as that bar, stands in for the search box.
            topSearchBar = ((View) getParent()).findViewById(R.id.llTopSearchBar);
        }
    }

    private void settle(float target) {
        // Each settle makes a new 250 ms animator that sends every frame through setRate and, when
        // it ends or is cancelled, gives every part onSlideEnd.
        animator = ValueAnimator.ofFloat(rate, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRate((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (BaseLayout layout : parts) {
                    layout.onSlideEnd();
                }
            }
        });
        animator.start();
    }

    private void setRate(float next) {
        rate = next;
        // Only negative rates scroll: rate -0.5 with range 500 scrolls 250 px. A pull rate leaves
        // the scroll at 0 and is left to the parts.
        setScrollY(rate < 0 ? (int) (-rate * range) : 0);
        // Null until a slide has started at rate 0.
        if (topSearchBar != null) {
            topSearchBar.setVisibility(isCollapsed() ? VISIBLE : GONE);
        }
        for (BaseLayout layout : parts) {
            layout.onRateChange(rate);
        }
    }

    /**
     * A depth-first walk that also searches inside a BaseLayout that is a ViewGroup, so nested
     * BaseLayouts are found too.
     */
    private static List<BaseLayout> layouts(ViewGroup group, List<BaseLayout> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BaseLayout) {
                found.add((BaseLayout) child);
            }
            if (child instanceof ViewGroup) {
                layouts((ViewGroup) child, found);
            }
        }
        return found;
    }
}
