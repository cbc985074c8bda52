/*
 * Shows a Sogou splash ad by placing a new SplashADView in the splash manager's ViewGroup and then
 * asking the Sogou client for an ad bound to that view's id. load adds the class to the registry
 * as "sogou_spread" when SplashADView is present. initAdapter must come first: it stores the key,
 * the Activity and the target activity, and calls AdClient.init. Its manager must be an
 * AdViewSplashManager. handle builds a new view on each call and forwards listener events to the
 * base-class reporters under the same key and model.
 */
package com.calroza.jhsdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.manager.AdViewSplashManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.ViewUtils;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdViewListener;
import com.sogou.feedads.api.view.SplashADView;

public class AdSoGouSplashAdapter extends AdViewAdapter{


    private Activity mContext;

    /**
     * Generated once when the class loads and shared by every instance, so all splash views from
     * this adapter have the same id.
     */
    private static int splashViewId = ViewUtils.getViewId();

    private String key;

    private Class targetActivityClass;

    private static String platformName() {
        return "sogou";
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class c = Class.forName("com.sogou.feedads.api.view.SplashADView");
            if(c!=null) {
                adViewAdRegistry.registerClass(platformName()+"_spread", AdSoGouSplashAdapter.class);
            }
        } catch (ClassNotFoundException e1) {
            ThrowableExtension.printStackTrace(e1);
        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        key = this.adModel.getKeySuffix();
        mContext = (Activity) adViewManager.getAdRationContext(key);
        targetActivityClass = ((AdViewSplashManager)adViewManagerReference.get()).targetActivity;
        // Called on every initAdapter with the stored Activity.
        AdClient.init(mContext);
    }

    @Override
    public void handle() {
        // Each handle call builds a new view instead of reusing one.
        SplashADView adView = new SplashADView(mContext);
        adView.setId(splashViewId);
        ViewGroup parent = ((AdViewSplashManager)adViewManagerReference.get()).viewGroup;
        if (adView.getParent() != null) {
            parent.removeAllViews();
        }
        // The view fills the parent in both directions, and the parent is then invalidated to
        // redraw.
        parent.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.invalidate();
        // The pid goes to pid() and the sid to mid(), and four template ids are added. The splash
        // view is then fetched by the id set on adView above, so those two ids must match. The
        // request closes the ad on cancel, does not finish on failure, uses the target activity
        // from initAdapter, and always has debug set to true.
        SplashADView splashADView = (SplashADView) AdClient.newClient(mContext)
                .pid(adModel.getPid())
                .mid(adModel.getSid())
                .addAdTemplate(103)
                .addAdTemplate(203)
                .addAdTemplate(106)
                .addAdTemplate(206)
                .debug(true).create().with(mContext).getSplashADView(adView.getId())
                .cancelable(true).
                finishIfFailed(false).
                setTargetActivity(targetActivityClass).
                setAdViewListener(new AdViewListener() {
                    @Override
                    public void onSuccess() {
                        // Success counts as both received and displayed, reported in that order.
                        AdSoGouSplashAdapter.super.onAdRecieved(key,adModel);
                        AdSoGouSplashAdapter.super.onAdDisplyed(key,adModel);
                    }
                    @Override
                    public void onFailed(Exception e) {
                        // The exception is dropped; only a plain failure is reported.
                        AdSoGouSplashAdapter.super.onAdFailed(key,adModel);
                    }
                    @Override
                    public void onAdClick() {
                        AdSoGouSplashAdapter.super.onAdClick(key,adModel);
                    }
                    @Override
                    public void onClose() {
                        AdSoGouSplashAdapter.super.onAdClosed(key,adModel);
                    }
                });
        // Starts the request, and its results arrive only through the listener above.
        splashADView.getAd();
    }
}
