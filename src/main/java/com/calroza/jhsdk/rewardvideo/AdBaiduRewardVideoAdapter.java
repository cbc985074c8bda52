/*
 * Adapts the Baidu reward-video ad to the AdViewAdapter lifecycle and reports each ad event to the
 * base class under this slot's key suffix and model. load adds the class to the registry as
 * "baidu_rewardvideo" if the Baidu class is present. initAdapter must run before handle, because
 * handle builds the ad from the Activity and key suffix that initAdapter stores. handle creates
 * one RewardVideoAd with an anonymous listener and starts a load. showAdRewardVideo plays that
 * instance and then drops it, so each later show needs another handle call first.
 */
package com.calroza.jhsdk.rewardvideo;

import android.app.Activity;

import com.baidu.mobad.a.e;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;

public class AdBaiduRewardVideoAdapter extends AdViewAdapter{

    private static final String TAG = AdBaiduRewardVideoAdapter.class.getName();

    /**
     * Created in handle and set back to null after show, so null means no instance exists since
     * the last show.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Taken from the model in initAdapter and passed back with every base-class callback.
     */
    private String keySuffix;
    /**
     * Taken from the manager for this key suffix and used to build the ad; this is not the
     * Activity that is passed to showAdRewardVideo.
     */
    private Activity activity;

    private static String platformName() {
        return "baidu";
    }

    /**
     * Registers under "baidu_rewardvideo" only when the Baidu reward video class can be loaded.
     * Otherwise nothing is registered and the ClassNotFoundException is printed.
     */
    public static void load(AdViewAdRegistry adViewAdRegistry){
        try {
            Class c = Class.forName("com.baidu.mobads.rewardvideo.RewardVideoAd");
            if(c!=null) {
                adViewAdRegistry.registerClass(platformName()+"_rewardvideo", AdBaiduRewardVideoAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager,adModel);
        keySuffix = adModel.getKeySuffix();
        // The cast requires the context stored for this key to be an Activity, or a
        // ClassCastException is thrown.
        activity = (Activity) adViewManager.getAdRationContext(keySuffix);
        // Runs on every init and passes the model's pid to setAppSid on the object that
        // e.a(activity) returns, before handle builds the ad.
        e.a(activity).setAppSid(adModel.getPid());
    }

    @Override
    public void handle() {
        if(rewardVideoAd == null){
            // The model's sid goes to the constructor, while the pid was already given to
            // setAppSid.
            rewardVideoAd = new RewardVideoAd(activity, adModel.getSid(), new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onVideoDownloadSuccess() {
                    LogUtils.i(TAG,"onVideoDownloadSuccess,isReady="+rewardVideoAd.isReady());
                    // A finished download is reported as cached; this adapter never calls
                    // onAdRecieved.
                    AdBaiduRewardVideoAdapter.super.onAdRewardVideoCached(keySuffix,adModel);
                }
                @Override
                public void onVideoDownloadFailed() {
                    LogUtils.i(TAG,"onVideoDownloadFailed");
                    AdBaiduRewardVideoAdapter.super.onAdFailed(keySuffix,adModel);
                }
                @Override
                public void playCompletion() {
                    LogUtils.i(TAG,"playCompletion");
                    // Completion also grants the reward: complete is reported first, then reward.
                    AdBaiduRewardVideoAdapter.super.onAdRewardVideoComplete(keySuffix,adModel);
                    AdBaiduRewardVideoAdapter.super.onAdRewardVideoReward(keySuffix,adModel);
                }
                @Override
                public void onAdShow() {
                    LogUtils.i(TAG,"onAdShow");
                    AdBaiduRewardVideoAdapter.super.onAdDisplyed(keySuffix,adModel);
                }
                @Override
                public void onAdClick() {
                    LogUtils.i(TAG,"onAdClick");
                    AdBaiduRewardVideoAdapter.super.onAdClick(keySuffix,adModel);
                }
                @Override
                public void onAdClose(float v) {
                    // The float passed to onAdClose is only logged.
                    LogUtils.i(TAG,"onAdClose"+v);
                    AdBaiduRewardVideoAdapter.super.onAdClosed(keySuffix,adModel);
                }
                @Override
                public void onAdFailed(String s) {
                    LogUtils.i(TAG,"onAdFailed");
                    // General failures and download failures both go to the same onAdFailed
                    // report.
                    AdBaiduRewardVideoAdapter.super.onAdFailed(keySuffix,adModel);
                }
            });
        }
        rewardVideoAd.load();
    }

    @Override
    public void showAdRewardVideo(Activity activity) {
        super.showAdRewardVideo(activity);
        if(rewardVideoAd!=null){
            // After show the reference is cleared, so the next handle builds a fresh
            // RewardVideoAd.
            rewardVideoAd.show();
            rewardVideoAd = null;
        }else{
            // Reached when handle never ran or the ad was already shown; the base class is told
            // the ad failed.
            super.onAdFailed(keySuffix,adModel);
        }
    }
}
