/*
 * Adapts the GDT RewardVideoAD to the AdViewAdapter lifecycle, and the adapter object is itself
 * the ad's listener. load adds it to the registry as "gdt_rewardvideo" when the GDT class is
 * present. initAdapter stores the key suffix and context, which handle then uses to create the ad
 * once and request a load. Each listener callback passes the same key suffix and model to the
 * matching base-class reporter. showAdRewardVideo plays the ad and then clears it.
 */
package com.calroza.jhsdk.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class AdGdtRewardVideoAdapter extends AdViewAdapter implements RewardVideoADListener{

    private Context context;
    /**
     * Created in handle and set back to null after a show.
     */
    private RewardVideoAD rewardVideoAD;

    private String keySuffix;

    private static String platformName() {
        return "gdt";
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class c = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            if(c!=null) {
                adViewAdRegistry.registerClass(platformName()+"_rewardvideo", AdGdtRewardVideoAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager,adModel);
        keySuffix = this.adModel.getKeySuffix();
        context = adViewManager.getAdRationContext(keySuffix);
    }

    @Override
    public void handle() {
        if(rewardVideoAD == null){
            // Both the model's pid and sid go into the constructor, and this adapter is passed as
            // the listener.
            rewardVideoAD = new RewardVideoAD(context, adModel.getPid(), adModel.getSid(), this);
        }
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        // Load and cache are reported apart: received here, then cached in onVideoCached.
        super.onAdRecieved(keySuffix, adModel);
    }

    @Override
    public void onVideoCached() {
        super.onAdRewardVideoCached(keySuffix, adModel);
    }

    /**
     * Left empty; displayed is reported from onADExpose instead.
     */
    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {
        super.onAdDisplyed(keySuffix, adModel);
    }

    @Override
    public void onReward() {
        super.onAdRewardVideoReward(keySuffix,adModel);
    }

    @Override
    public void onADClick() {
        super.onAdClick(keySuffix, adModel);
    }

    @Override
    public void onVideoComplete() {
        super.onAdRewardVideoComplete(keySuffix, adModel);
    }

    @Override
    public void onADClose() {
        super.onAdClosed(keySuffix, adModel);
    }

    @Override
    public void onError(AdError adError) {
        // The error code and message are only logged, and the failure report does not carry them.
        Log.i("YUNGAO","=====code===="+adError.getErrorCode()+"=====message=="+adError.getErrorMsg());
        super.onAdFailed(keySuffix,adModel);
    }

    @Override
    public void showAdRewardVideo(Activity activity) {
        super.showAdRewardVideo(activity);
        // Any exception thrown while showing is caught, and no callback is made for it.
        try {
            if(rewardVideoAD!=null){
                rewardVideoAD.showAD();
                rewardVideoAD = null;
            }else{
                // Reached when no loaded instance exists, for example after an earlier show.
                super.onAdFailed(keySuffix,adModel);
            }
        }catch (Exception e){

        }
    }
}
