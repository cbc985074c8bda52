/*
 * Turns touch gestures on a container's children into swipe-to-dismiss along one axis, horizontal
 * or vertical. The host forwards its intercept and touch events here. On a press the Callback
 * picks the child under the finger; once the finger moves past the threshold the child follows it
 * through its translation and fades. On release, finishSwipe either flings the child off screen or
 * springs it back to zero. Gesture state (current view, press position, swiping flag, velocity
 * tracker) is held in fields, so one helper tracks one gesture at a time, and the Callback is told
 * of each stage.
 */
package com.jalterel.stackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SwipeHelper {
    static final String TAG = "SwipeHelper";
    private static final boolean DEBUG_FLAG = false;
    private static final boolean LOG_ENABLED = true;
    private static final boolean FIXED_DISMISS_ENABLED = true;
    private static final boolean INTERPOLATED_RESET_ENABLED = true;
    public static final int DIRECTION_HORIZONTAL = 0;
    public static final int DIRECTION_VERTICAL = 1;
    private static final int RESET_DURATION = 250;
    private static LinearInterpolator INTERPOLATOR = new LinearInterpolator();
    /**
     * Alpha falls from 1 to 0 over this fraction of the screen size, starting once the translation
     * passes SWIPE_FRACTION_DEFAULT of it; see calculateAlpha.
     */
    static final float MAX_SWIPE_FRACTION = 0.65f;
    public static float SWIPE_FRACTION_DEFAULT = 0.15f;
    /**
     * Base for the fling test: finishSwipe compares the release speed, in pixels per second,
     * against escapeVelocityScale times this value.
     */
    private float maxVelocity = 100f;
    private int defaultDuration = 75;
    private int maxDuration = 350;
    private float minAlpha = 0.0f;
    private VelocityTracker velocityTracker;
    private float downPosition;
    private View currentView;
    /**
     * Set on each press from canSwipeChild. It gates the fade in moveSwipe and is what
     * onTouchEvent returns when no swipe is under way.
     */
    private boolean alphaEnabled;
    private boolean swiping;
    private int orientation;
    private float swipeThreshold;
    private float escapeVelocityScale;
    private TimeInterpolator resetInterpolator;
    /**
     * Used only for horizontal swipes: leftAllowed covers zero or negative deltas and rightAllowed
     * positive ones. A blocked direction gets resistance while dragging and never dismisses.
     */
    public boolean leftAllowed = true;
    public boolean rightAllowed = true;

    Callback callback;

    /**
     * threshold is the distance in pixels along the swipe axis the finger must travel before a
     * swipe begins.
     */
    public SwipeHelper(Context context,int orientation, Callback callback, float escapeVelocityScale, float threshold) {
        this.callback = callback;
        this.orientation = orientation;
        velocityTracker = VelocityTracker.obtain();
        this.escapeVelocityScale = escapeVelocityScale;
        swipeThreshold = threshold;

        // Ease-out curve for the spring-back: with control points (0,0) and (0.2,1) it moves fast
        // at first and slows near rest.
        resetInterpolator = PathInterpolatorCompat.create(0, 0, 0.20f, 1);
    }

    public void setEscapeVelocityScale(float value) {
        escapeVelocityScale = value;
    }

    public void setSwipeThreshold(float threshold) {
        swipeThreshold = threshold;
    }

    /**
     * Snaps an in-progress swipe back without animation. The view's translation goes straight to
     * zero, and the Callback gets onDismissStart and then onSwipeReset. The swiping flag is
     * cleared even when no view is held, and nothing happens when no swipe has started.
     */
    public void reset() {
        if (swiping) {
            if(currentView != null) {
                callback.onDismissStart(currentView);
                setTranslation(currentView, 0.0f);
                callback.onSwipeReset(currentView);
                currentView = null;
            }
            swiping = false;
        }
    }

    public void resetView(View view) {
        setTranslation(view, 0.0f);
    }

    private float getPrimaryCoordinate(MotionEvent e) {
        return orientation == DIRECTION_HORIZONTAL? e.getX(): e.getY();
    }

    private float getTranslation(View view) {
        return orientation == DIRECTION_HORIZONTAL? view.getTranslationX(): view.getTranslationY();
    }

    private float getPrimaryVelocity(VelocityTracker tracker) {
        return orientation == DIRECTION_HORIZONTAL? tracker.getXVelocity(): tracker.getYVelocity();
    }

    private ObjectAnimator createTranslationAnimator(View view, float value) {
        return ObjectAnimator.ofFloat(view, orientation == DIRECTION_HORIZONTAL? View.TRANSLATION_X: View.TRANSLATION_Y, value);
    }

    private float getSecondaryVelocity(VelocityTracker tracker) {
        return orientation == DIRECTION_HORIZONTAL? tracker.getYVelocity(): tracker.getXVelocity();
    }

    private void setTranslation(View view, float value) {
        if(orientation == DIRECTION_HORIZONTAL) {
            view.setTranslationX(value);
        } else {
            view.setTranslationY(value);
        }
    }

    /**
     * Size comes from the display metrics, the full screen width or height, not from the view's
     * own bounds; every threshold and target here is a fraction of it. A null view gives 0.
     */
    private float getSize(View view) {
        if(view == null) {
            return 0;
        }
        DisplayMetrics metrics  = view.getContext().getResources().getDisplayMetrics();
        return orientation == DIRECTION_HORIZONTAL? metrics.widthPixels: metrics.heightPixels;
    }

    public void setMinimumAlpha(float alpha) {
        minAlpha = alpha;
    }

    float calculateAlpha(View view) {
        float alpha = 0;
        float size = getSize(view);
        float sizeMax = MAX_SWIPE_FRACTION * size;
        float dist = getTranslation(view);
        // With size 1000 the fade starts at ±150 px and sizeMax is 650. At +400 the first branch
        // gives 1 - 250/650 ≈ 0.62; at -400 the second gives (150 - 400)/650 + 1 ≈ 0.62. Between
        // -150 and +150 either branch yields 1 or more, which the clamp below cuts to 1, and alpha
        // reaches 0 at ±800.
        if(dist >= size * SWIPE_FRACTION_DEFAULT) {
            //第一个分支
            alpha = 1.0f - (dist - (size * SWIPE_FRACTION_DEFAULT))/sizeMax;
        } else if(dist < size * (1.0f - SWIPE_FRACTION_DEFAULT)) {
            //第二个分支
            alpha = (size * SWIPE_FRACTION_DEFAULT + dist)/sizeMax + 1.0f;
        } else {
            //第三个分支
            alpha = 1.0f;
        }

        alpha = Math.min(alpha, 1.0f);
        alpha = Math.max(alpha, 0.0f);
        // minAlpha is a lower bound on alpha. It defaults to 0; a higher value keeps the view from
        // fading out completely.
        return Math.max(minAlpha, alpha);
    }

    /**
     * Returns true only once a move on a found child has gone past swipeThreshold, which tells the
     * host to take over the gesture. A press resets the swipe state and starts fresh velocity
     * tracking. A release or cancel drops the current view, so a later move without a new press
     * does nothing.
     */
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(e.getPointerCount() < 1) {
                    return false;
                }
                swiping = false;
                currentView = callback.findChildAt(e);

                //清空速度追踪
                velocityTracker.clear();
                if (currentView != null) {
                    alphaEnabled = callback.canSwipeChild(currentView);
                    velocityTracker.addMovement(e);
                    downPosition = getPrimaryCoordinate(e);
                } else {
                    alphaEnabled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(currentView != null) {
                    velocityTracker.addMovement(e);
                    float pos = getPrimaryCoordinate(e);
                    float diff = pos - downPosition;
                    float absDistance = Math.abs(diff);
                    if(absDistance > swipeThreshold) {
                        callback.onBeginSwipe(currentView);
                        swiping = true;
                        // Rebasing keeps the view where it is instead of jumping by the threshold.
                        // Pressed at x=100 with threshold 20 and translation 0, a move to 125
                        // starts the swipe and sets downPosition to 125, so a following move to
                        // 140 translates the view by 15.
                        downPosition = pos - getTranslation(currentView);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                currentView = null;
                break;
        }
        return swiping;
    }

    /**
     *
     * @param view 要移除的View
     * @param velocity 对应的X或者Y轴方向速度
     * 执行移除View，提前判断
     */
    private void animateSwipe(View view, float velocity) {
        final boolean canSwipe = callback.canSwipeChild(view);
        //判断滑动方向
        float newPos;
        // The direction follows the sign of the velocity. With zero velocity it follows the
        // current translation, and a view still at zero goes to the negative side only in vertical
        // mode.
        if(velocity < 0 || (velocity == 0 && getTranslation(view) < 0) || (velocity == 0 && getTranslation(view) == 0 && orientation == DIRECTION_VERTICAL)) {
            //移动到负的尺寸位置
            newPos = -getSize(view);
        } else {
            newPos = getSize(view);
        }
        // The duration is the time the remaining distance takes at the given speed, capped at
        // maxDuration. With size 1000, translation 200 and 4000 px/s it is 1000*800/4000 = 200 ms;
        // at 800 px/s the 1000 ms result is cut to 350. Zero velocity uses the fixed
        // defaultDuration of 75 ms.
        int duration = maxDuration;
        if(velocity != 0) {
            duration = Math.min(duration, (int)(1000 * Math.abs(newPos - getTranslation(view)) / Math.abs(velocity)));
        } else {
            duration = defaultDuration;
        }
        //从当前位置变化到最终结果的动画
        ValueAnimator anim = createTranslationAnimator(view, newPos);
        anim.setInterpolator(INTERPOLATOR);
        anim.setDuration(duration);
        //完成移动动画回调，此时只是完成了view的移除操作，但是view并未真正remove掉
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onSwipeDismissed(view);
                //恢复view的默认状态
                if(canSwipe) {
                    view.setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                callback.onDismissAnimationStart(view);
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (canSwipe) {
                    view.setAlpha(calculateAlpha(view));
                }
            }
        });
        anim.start();
    }

    /**
     *
     * @param view 当要回弹的View
     * @param velocity 滑动的速度
     * 回弹到原始位置
     */
    private void animateReset(final View view, final float velocity) {
        // Springs the view back to translation 0 over 250 ms, reporting the translation to
        // onChildTranslationChanged on every frame. At the end it restores full alpha for a
        // swipeable child and then calls onSwipeReset.
        final boolean canSwipe = callback.canSwipeChild(view);
        ValueAnimator anim;

        anim = createTranslationAnimator(view, 0);
        anim.setDuration(RESET_DURATION);
        anim.setInterpolator(resetInterpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (canSwipe) {
                    view.setAlpha(calculateAlpha(view));
                }

                callback.onChildTranslationChanged(view, getTranslation(view));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (canSwipe) {
                    view.setAlpha(1.0f);
                }
                callback.onSwipeReset(view);
            }
            
        });
        anim.start();
    }

    /**
     * If no swipe is under way, the event first goes through onInterceptTouchEvent, so a press
     * sent straight here still picks the child and a move past the threshold starts the swipe.
     * After a press on a child that canSwipeChild accepts, the return value keeps the host
     * receiving the gesture even before the threshold is crossed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if(swiping || onInterceptTouchEvent(event)) {//进行刚开始touch的判断
            velocityTracker.addMovement(event);
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(currentView != null) {
                        finishSwipe(velocityTracker);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_OUTSIDE:
                    if(currentView != null) {
                        float diff = getPrimaryCoordinate(event) - downPosition;
                        moveSwipe(diff);
                        //是更新View的位置和遮罩层的顺序
                        callback.onChildTranslationChanged(currentView, diff);
                    }
                    break;
            }
            return true;
        }
        return alphaEnabled;
    }

    //移动View
    private void moveSwipe(float diffPos) {
        float absDis = 0.0f;
        if (!canSwipeInDirection(diffPos) || !callback.canSwipeChild(currentView)) {
            //不能滑动时添加阻力效果
            //阻力效果的实现具体就是最终移动距离逐步衰减，按正弦曲线趋近最大距离
            float size = getSize(currentView);
            // With size 1000 the cap is 150 px: a diff of 500 gives 150*sin(π/4) ≈ 106 px, and any
            // diff of 1000 or more stays at ±150.
            absDis = 0.15f * size;

            if (Math.abs(diffPos) >= size) {
                diffPos = diffPos > 0 ? absDis : -absDis;
            } else {
                diffPos = absDis * (float) Math.sin(diffPos / size * 1.5707963267948966);
            }
        }
        //View跟随手指滑动
        setTranslation(currentView, diffPos);
        // 根据移动的百分比计算出alpha的值
        if (alphaEnabled) {
            float alpha = calculateAlpha(currentView);
            currentView.setAlpha(alpha);
        }
    }

    private boolean canSwipeInDirection(float delta) {
        return orientation == DIRECTION_HORIZONTAL ? (delta <= 0? leftAllowed: rightAllowed) : true;
    }

    /**
     * Dismisses as if flung at 500 px/s toward the positive side. From rest on a 1000 px screen
     * that works out to 2000 ms, which is capped to 350.
     */
    public void dismissChild(View view) {
        animateSwipe(view, 500);
    }

    /**
     * Velocity is computed in pixels per second. The view is dismissed when it is past 60% of the
     * screen size, or when it is released faster than the escape speed, mainly along the swipe
     * axis and toward the side it already sits on. In both cases the child must be swipeable and
     * the direction allowed. For example, escapeVelocityScale 5 gives 500 px/s, so a release at
     * 800 px/s with translation +200 and cross speed 100 is flung off.
     */
    private void finishSwipe(VelocityTracker velocityTracker) {
        velocityTracker.computeCurrentVelocity(1000);
        float velocity = getPrimaryVelocity(velocityTracker);
        float velocityCross = getSecondaryVelocity(velocityTracker);
        float escapeV = escapeVelocityScale * maxVelocity;
        float translation = getTranslation(currentView);//获取当前已经移动的距离
        boolean dismissView = Math.abs(translation) > 0.6 * getSize(currentView);

        boolean dismissVelocity = Math.abs(velocity) > escapeV && Math.abs(velocity) > Math.abs(velocityCross) && ((velocity > 0) == (translation > 0));
        boolean dismiss = callback.canSwipeChild(currentView) && canSwipeInDirection(translation) && (dismissVelocity || dismissView);
        if (dismiss) {
            // Passing 0 when only distance decided makes animateSwipe pick the side from the
            // translation and use the short fixed duration.
            animateSwipe(currentView, dismissVelocity? velocity: 0);
        } else {
            callback.onDismissStart(currentView);
            animateReset(currentView, velocity);
        }
    }

    /**
     * Host hooks: findChildAt picks the target on press, and canSwipeChild is consulted on press,
     * while dragging and on release. The other methods report the stages of a swipe.
     */
    public interface Callback {
        void onBeginSwipe(View view);
        View findChildAt(MotionEvent event);
        void onSwipeDismissed(View view);
        void onSwipeReset(View view);
        boolean canSwipeChild(View view);
        void onChildTranslationChanged(View view, float tranlation);
        void onDismissStart(View view);
        void onDismissAnimationStart(View view);
    }
}
