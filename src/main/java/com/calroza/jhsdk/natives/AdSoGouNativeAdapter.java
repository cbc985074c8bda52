/*
 * Fetches native feed ads through AdClient and hands them to the mediation layer under the key
 * "sogou_native". initAdapter caches key, context and count and calls AdClient.init. Each handle
 * call builds a new AdClient from pid, sid and the t, w, h template and requests count ads for the
 * Activity context. Only onComplete delivers results, as NativeAdModel objects carrying the
 * client, while onFail calls onAdFailed.
 */
package com.calroza.jhsdk.natives;

import android.app.Activity;
import android.content.Context;

import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.model.natives.NativeAdModel;
import com.calroza.jhsdk.utils.JSONUtils;
import com.calroza.jhsdk.utils.MD5Utils;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdData;
import com.sogou.feedads.api.AdMutiRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdSoGouNativeAdapter extends AdViewAdapter implements AdMutiRequestListener {
    private String key;
    private Context mContext;
    private int count;

    /**
     * Rebuilt on every handle call and handed to each NativeAdModel, whose sogou touch listener
     * checks it.
     */
    private AdClient adClient;

    private static String platformName() {
        return "sogou";
    }

    public static void load(AdViewAdRegistry registry) {
        try {
            if (Class.forName("com.sogou.feedads.api.AdData") != null) {
                registry.registerClass(platformName() + "_native", AdSoGouNativeAdapter.class);
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        mContext = manager.getAdRationContext(key);
        count = adModel.getCount();
        // Runs in initAdapter, before any handle call builds a client.
        AdClient.init(mContext);
    }

    @Override
    public void handle() {
        adClient = AdClient.newClient(mContext.getApplicationContext())
                .pid(adModel.getPid())
                .mid(adModel.getSid())
                .addAdTemplate(adModel.getT(), adModel.getW(), adModel.getH())
                .create();
        // mContext must be an Activity, or the cast throws out of handle.
        adClient.with((Activity) mContext).getAd(count, this);
    }

    @Override
    public void onAllSuccess(List<AdData> list) {

    }

    @Override
    public void onPartSuccess(List<AdData> list) {

    }

    @Override
    public void onFail(Exception e) {
        try {
            onAdFailed(key, adModel);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete(List<AdData> list) {
        // Results reach onAdReturned only here; the two success callbacks above take no action.
        super.onAdReturned(key, adModel, toNativeInfoList(list));
    }

    /**
     * Each AdData gives a NativeAdModel with no icon, its first picture as image, getClient() as
     * description and isApp false. An empty picture array throws on index 0, and the whole call
     * then returns null.
     */
    private List toNativeInfoList(List<AdData> list) {
        List<NativeAdModel> nativeAds = new ArrayList<>();
        try {
            for (AdData data : list) {
                NativeAdModel nativeAd = new NativeAdModel();
                nativeAd.setAdModel(adModel);
                nativeAd.setOrigin(data);
                double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                nativeAd.setAdClient(adClient);
                nativeAd.setId(id);
                nativeAd.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                nativeAd.setTitle(data.getTitle());
                nativeAd.setIconUrl(null);
                nativeAd.setImageUrl(data.getImglist()[0]);
                nativeAd.setDescription(data.getClient());
                nativeAd.setMultiPicUrls(Arrays.asList(data.getImglist()));
                // Three or more pictures give NATIVE_3IMAGE; 2 pictures, for example, give
                // NATIVE_1IMAGE.
                if (data.getImglist().length >= 3) {
                    nativeAd.setAdType(NativeAdModel.NATIVE_3IMAGE);
                } else {
                    nativeAd.setAdType(NativeAdModel.NATIVE_1IMAGE);
                }
                nativeAd.setApp(false);
                nativeAds.add(nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return nativeAds;
    }

}
