/*
 * Shows a Baidu splash ad in the splash manager's ViewGroup and forwards its events to the
 * base-class reporters. load adds the class to the registry as "baidu_spread" when
 * com.baidu.mobads.o can be loaded. initAdapter reads the Activity and the target activity class
 * from the manager. Its manager must be an AdViewSplashManager, because the code casts it. handle
 * fails at once if there is no Activity. Otherwise it calls AdView.a with the pid, builds an
 * anonymous o subclass whose overrides report present, dismiss, failure and click, and passes that
 * subclass to a new n along with the ViewGroup and sid.
 */
package com.calroza.jhsdk.splash;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.n;
import com.baidu.mobads.o;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.manager.AdViewSplashManager;
import com.calroza.jhsdk.model.AdModel;

public class AdBaiduSplashAdapter extends AdViewAdapter{

    private  Class targetActivityClass;

    private Activity activity;

    private String keySuffix;

    private static String platformName() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            // If the class cannot be found, registration is skipped and nothing is printed, unlike
            // in the other adapters.
            Class c = Class.forName("com.baidu.mobads.o");
            if(c!=null) {
                adViewAdRegistry.registerClass(platformName()+"_spread", AdBaiduSplashAdapter.class);
            }
        }catch (ClassNotFoundException e){

        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        keySuffix = adModel.getKeySuffix();
        activity = (Activity) adViewManager.getAdRationContext(keySuffix);
        // Casting the manager to AdViewSplashManager throws a ClassCastException for any other
        // manager type.
        targetActivityClass = ((AdViewSplashManager)adViewManagerReference.get()).targetActivity;
    }

    @Override
    public void handle() {
        // A missing Activity is reported as a failure before any ad call is made.
        if(activity == null){
            super.onAdFailed(keySuffix,adModel);
            return;
        }
        // Called with the Activity and the model's pid on every handle call, before the n instance
        // is built.
        AdView.a(activity,adModel.getPid());
        o splashAdListener = new o() {
            @Override
            public void onAdPresent() {
                try {
                    // Presenting counts as both received and displayed, reported in that order.
                    AdBaiduSplashAdapter.super.onAdRecieved(keySuffix, adModel);
                    AdBaiduSplashAdapter.super.onAdDisplyed(keySuffix, adModel);
                }catch (Exception e){
                    ThrowableExtension.printStackTrace(e);
                }
            }
            @Override
            public void onAdDismissed() {
                // Each override wraps its report in try/catch, so an exception raised while
                // reporting is printed and not thrown out of the callback.
                try{
                    AdBaiduSplashAdapter.super.onAdClosed(keySuffix,adModel);
                }catch (Exception e){
                    ThrowableExtension.printStackTrace(e);
                }
            }
            @Override
            public void onAdFailed(String s) {
                try {
                    AdBaiduSplashAdapter.super.onAdFailed(keySuffix, adModel);
                }catch (Exception e){
                    ThrowableExtension.printStackTrace(e);
                }
            }
            @Override
            public void onAdClick() {
                try {
                    AdBaiduSplashAdapter.super.onAdClick(keySuffix, adModel);
                }catch (Exception e){
                    ThrowableExtension.printStackTrace(e);
                }
            }
        };
        // The n instance is created with the manager's viewGroup, the listener above, the sid and
        // true, and no reference to it is kept.
        new n(activity,((AdViewSplashManager)adViewManagerReference.get()).viewGroup,splashAdListener,adModel.getSid(),true);
    }
}
