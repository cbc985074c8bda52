/*
 * Connects the SDK's native feed request to the mediation layer under the key "baidu_native".
 * initAdapter resolves the context for keySuffix and passes pid to AdView.a, and it must run
 * before handle, which sends a request sized from screen density with this adapter passed to it.
 * onNativeLoad converts the responses into NativeAdModel objects for onAdReturned, and
 * onNativeFail logs the error code and calls onAdFailed.
 */
package com.calroza.jhsdk.natives;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.a;
import com.baidu.mobad.feeds.d;
import com.baidu.mobads.AdView;
import com.baidu.mobads.component.XNativeView;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.model.natives.NativeAdModel;
import com.calroza.jhsdk.utils.JSONUtils;
import com.calroza.jhsdk.utils.LogUtils;
import com.calroza.jhsdk.utils.MD5Utils;
import com.calroza.jhsdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AdBaiduNativeAdapter extends AdViewAdapter implements a.b {
    /**
     * Passed back with every result, and used to look up adContext from the manager.
     */
    private String keySuffix;
    private Context adContext;

    private static String platformName() {
        return "baidu";
    }

    /**
     * Registers only when Class.forName finds the SDK class; a missing class is printed and
     * nothing is registered.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            if (Class.forName("com.baidu.mobad.feeds.a") != null)
                registry.registerClass(platformName() + "_native", AdBaiduNativeAdapter.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handle() {
        // The two sizes are 640 and 360 times the screen density, truncated to int, e.g. density
        // 2.75 gives 1760 and 990.
        new com.baidu.mobad.feeds.a(adContext, adModel.getSid(), AdBaiduNativeAdapter.this).a(
                new d.a().a((int)(640*ScreenUtils.getScreenDensity(adContext)))
                        .b((int)(360*ScreenUtils.getScreenDensity(adContext))).c(1)
                        .a(false).a());
    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        this.keySuffix = adModel.getKeySuffix();
        adContext = manager.getAdRationContext(keySuffix);
        AdView.a(adContext, adModel.getPid());
    }

    @Override
    public void onNativeLoad(List<NativeResponse> responses) {
        try {
            List<NativeAdModel> adList = toNativeAdList(responses);
            super.onAdReturned(keySuffix, adModel, adList);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        LogUtils.i("Baidu failure, ErrorCode=" + errorCode.name());
        try {
            super.onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one NativeAdModel per response, all sharing adModel. Each gets an id from
     * JSONUtils.getRandom of the floored aid and an aic hashed from the id's text, e.g. id 5.0
     * hashes "5.0". Any exception drops the whole list and returns null.
     */
    private List toNativeAdList(List<NativeResponse> adList) {
        List<NativeAdModel> nativeAds = new ArrayList<>();
        try {
            for (NativeResponse response : adList) {
                NativeAdModel nativeAd = new NativeAdModel();
                nativeAd.setAdModel(adModel);
                nativeAd.setOrigin(response);
                double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                nativeAd.setId(id);
                nativeAd.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                nativeAd.setTitle(response.a());
                nativeAd.setIconUrl(response.c());
                nativeAd.setImageUrl(response.d());
                nativeAd.setAdLogoUrl(response.h());
                nativeAd.setMultiPicUrls(response.n());
                nativeAd.setLogoUrl(response.i());
                nativeAd.setDescription(response.b());
                nativeAd.setApp(response.j());
                nativeAd.setAdAvailable(response.a(adContext));
                // Checked in order: video material gives NATIVE_VIDEO plus a rendered XNativeView
                // that fills its parent; otherwise a non-empty value also stored as multiPicUrls
                // gives NATIVE_3IMAGE; otherwise a non-empty image URL gives NATIVE_1IMAGE;
                // failing all three, adType stays 0.
                if (response.r() == NativeResponse.MaterialType.VIDEO) {
                    nativeAd.setAdType(NativeAdModel.NATIVE_VIDEO);
                    XNativeView adView = new XNativeView(adContext);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adView.setNativeItem(response);
                    nativeAd.setVideoView(adView);
                    adView.render();
                } else if (response.n() != null && response.n().size() > 0) {
                    nativeAd.setAdType(NativeAdModel.NATIVE_3IMAGE);
                } else if (!TextUtils.isEmpty(response.d())) {
                    nativeAd.setAdType(NativeAdModel.NATIVE_1IMAGE);
                }
                nativeAds.add(nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return nativeAds;
    }
}
