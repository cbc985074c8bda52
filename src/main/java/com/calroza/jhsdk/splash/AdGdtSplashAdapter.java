/*
 * Shows a GDT splash ad in the splash manager's ViewGroup, and the adapter object serves as the
 * SplashAD's listener. load adds it to the registry as "gdt_spread" when the GDT class is present.
 * initAdapter stores the key suffix, the Activity and the target activity class. Its manager must
 * be an AdViewSplashManager. handle fails at once without an Activity; otherwise it builds a
 * SplashAD from pid and sid. Each callback reports to the base class inside try/catch, so an
 * exception is printed and not thrown.
 */
package com.calroza.jhsdk.splash;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.manager.AdViewSplashManager;
import com.calroza.jhsdk.model.AdModel;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class AdGdtSplashAdapter extends AdViewAdapter implements SplashADListener {

    private SplashAD splashAD;

    private String keySuffix;

    private Activity activity;

    private Class targetActivityClass;

    private static String platformName() {
        return "gdt";
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        keySuffix = adModel.getKeySuffix();
        activity = (Activity) adViewManager.getAdRationContext(keySuffix);
        // The cast throws a ClassCastException if this adapter's manager is not an
        // AdViewSplashManager.
        targetActivityClass = ((AdViewSplashManager)adViewManagerReference.get()).targetActivity;
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class c = Class.forName("com.qq.e.ads.splash.SplashAD");
            if(c!=null) {
                adViewAdRegistry.registerClass(platformName()+"_spread", AdGdtSplashAdapter.class);
            }
        }catch (ClassNotFoundException e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void handle() {
        // A missing Activity is reported as a failure, and no SplashAD is built.
        if(activity==null){
            super.onAdFailed(keySuffix,adModel);
            return;
        }
           // Only the constructor is called here, with the manager's viewGroup, pid, sid and this
           // adapter as listener; no other method is called on splashAD.
           splashAD = new SplashAD(activity, ((AdViewSplashManager)adViewManagerReference.get()).viewGroup, adModel.getPid(), adModel.getSid(), this);
    }

    @Override
    public void onADDismissed() {
        try {
            super.onAdClosed(keySuffix, adModel);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            super.onAdFailed(keySuffix, adModel);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Received is reported on present; displayed is reported once, on exposure.
     */
    @Override
    public void onADPresent() {
        try {
            super.onAdRecieved(keySuffix, adModel);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onADClicked() {
        try {
            super.onAdClick(keySuffix, adModel);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {
        try {
            super.onAdDisplyed(keySuffix, adModel);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }
}
