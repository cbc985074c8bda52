/*
 * Gives code outside RecyclerView access to its package-private fields and methods, since this
 * class sits in RecyclerView's own package. Most members forward one call or return one field of
 * the RecyclerView, LayoutManager or SmoothScroller passed in. Two hidden methods,
 * SmoothScroller.onAnimation and View.awakenScrollBars, are looked up once by reflection in static
 * initializers and cached. Each cached field stays null if its lookup throws, and the matching
 * wrapper then does nothing or returns false.
 */
package android.support.v7.widget;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * RecyclerViewCompat is an internal compatibility library for some features of RecyclerView.
 */
public final class RecyclerViewCompat {

    /**
     * Log tag for failures in the two reflective wrappers.
     */
    private static final String TAG = "RecyclerViewCompat";

    /**
     * The duration to scroll by smooth scroller.
     */
    public static final int MAX_SCROLL_DURATION = 2000;

    /**
     * Whether prefetch work may be done in the gaps between frames.
     */
    public static final boolean ALLOW_THREAD_GAP_WORK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * The tag used when RecyclerView start append trace.
     */
    public static final String TRACE_SCROLL_TAG = "RV Scroll";

    /**
     * The interpolator RecyclerView uses for flings and smooth scrolls.
     */
    public static final Interpolator sQuinticInterpolator = RecyclerView.sQuinticInterpolator;

    /**
     * Cached handle to SmoothScroller's two-int onAnimation. It stays null when the lookup fails,
     * which makes onAnimation a no-op.
     */
    private static Method sMethodOnAnimation;

    static {
        try {
            // getDeclaredMethod finds only a method declared on SmoothScroller itself, not one it
            // inherits. setAccessible lets it be called even if it is not public.
            sMethodOnAnimation = RecyclerView.SmoothScroller.class.getDeclaredMethod("onAnimation", int.class, int.class);
            sMethodOnAnimation.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Cached handle to View's no-argument awakenScrollBars. It is null if the lookup failed.
     */
    private static Method sMethodAwakenScrollBars;
    static {
        try {
            sMethodAwakenScrollBars = View.class.getDeclaredMethod("awakenScrollBars");
            sMethodAwakenScrollBars.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * A RecyclerView may have no GapWorker, so prefetch is posted only when one exists.
     */
    public static void postFromTraversalOfGapWorker(RecyclerView recyclerView, int prefetchDx, int prefetchDy) {
        GapWorker gapWorker = recyclerView.mGapWorker;
        if (gapWorker != null) {
            gapWorker.postFromTraversal(recyclerView, prefetchDx, prefetchDy);
        }
    }

    /**
     * Skips clearing when the RecyclerView has no prefetch registry.
     */
    public static void clearPrefetchPositionsOfPrefetchRegistry(RecyclerView recyclerView) {
        if (recyclerView.mPrefetchRegistry != null) {
            recyclerView.mPrefetchRegistry.clearPrefetchPositions();
        }
    }

    public static void absorbGlows(RecyclerView self, int velocityX, int velocityY) {
        self.absorbGlows(velocityX, velocityY);
    }

    public static void dispatchOnScrolled(RecyclerView self, int hresult, int vresult) {
        self.dispatchOnScrolled(hresult, vresult);
    }

    /**
     * Returns the RecyclerView's own list, not a copy, so changes to it change the view's
     * decorations.
     */
    public static ArrayList<RecyclerView.ItemDecoration> mItemDecorations(RecyclerView self) {
        return self.mItemDecorations;
    }

    public static RecyclerView.State mState(RecyclerView self) {
        return self.mState;
    }

    public static RecyclerView.Recycler mRecycler(RecyclerView self) {
        return self.mRecycler;
    }

    public static RecyclerView.LayoutManager mLayout(RecyclerView self) {
        return self.mLayout;
    }

    public static RecyclerView.SmoothScroller mSmoothScroller(RecyclerView.LayoutManager self) {
        return self.mSmoothScroller;
    }

    public static void stopSmoothScroller(RecyclerView.LayoutManager self) {
        self.stopSmoothScroller();
    }

    public static RecyclerView.Adapter mAdapter(RecyclerView self) {
        return self.mAdapter;
    }

    public static void repositionShadowingViews(RecyclerView self) {
        self.repositionShadowingViews();
    }

    public static void onExitLayoutOrScroll(RecyclerView self) {
        self.onExitLayoutOrScroll();
    }

    public static void consumePendingUpdateOperations(RecyclerView self) {
        self.consumePendingUpdateOperations();
    }

    public static void startInterceptRequestLayout(RecyclerView self) {
        self.startInterceptRequestLayout();
    }

    public static void onEnterLayoutOrScroll(RecyclerView self) {
        self.onEnterLayoutOrScroll();
    }

    public static void setScrollState(RecyclerView self, int state) {
        self.setScrollState(state);
    }

    public static void considerReleasingGlowsOnScroll(RecyclerView recyclerView,
            int dx, int dy) {
        recyclerView.considerReleasingGlowsOnScroll(dx, dy);
    }

    public static void stopInterceptRequestLayout(RecyclerView self, boolean performLayoutChildren) {
        self.stopInterceptRequestLayout(performLayoutChildren);
    }

    /**
     * When the lookup failed this silently does nothing. A failed call, including an exception
     * thrown inside onAnimation and wrapped by invoke, is logged and not rethrown.
     */
    public static void onAnimation(RecyclerView.SmoothScroller self, int dx, int dy) {
        if (sMethodOnAnimation != null) {
            try {
                sMethodOnAnimation.invoke(self, dx, dy);
            } catch (Exception e) {
                Log.e(TAG, "Invoke onAnimation fail.", e);
            }
        }
    }

    /**
     * There is no null check, so a failed lookup makes invoke throw a NullPointerException. That
     * exception is caught below as well, so every failure path returns false.
     */
    public static boolean awakenScrollBars(RecyclerView self) {
        try {
            // The method is declared on View, so it can be invoked on the RecyclerView subclass,
            // and its boolean result comes back boxed.
            return (Boolean) sMethodAwakenScrollBars.invoke(self);
        } catch (Exception e) {
            Log.e(TAG, "Invoke awakenScrollBars fail.", e);
            return false;
        }
    }

    /**
     * Throwing here means even a reflective attempt to create an instance fails, so the class is
     * only ever used through its static members.
     */
    private RecyclerViewCompat() {
        throw new AssertionError("no instance!");
    }
}
