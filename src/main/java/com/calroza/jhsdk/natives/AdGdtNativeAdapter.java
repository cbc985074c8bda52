/*
 * Requests native media ads through NativeMediaAD and hands them to the mediation layer under the
 * key "gdt_native". initAdapter caches key, context and count; handle builds one NativeMediaAD on
 * first use, sets the NOConfirm download policy, and loads count ads. onADLoaded converts the
 * result into NativeAdModel objects for onAdReturned, onNoAD and onADError both end in onAdFailed,
 * and onADStatusChanged forwards a status reduced to 4, 8, 16 or -1.
 */
package com.calroza.jhsdk.natives;

import android.content.Context;
import android.util.Log;

import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.model.natives.NativeAdModel;
import com.calroza.jhsdk.utils.JSONUtils;
import com.calroza.jhsdk.utils.MD5Utils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeMediaAD;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AdGdtNativeAdapter extends AdViewAdapter implements NativeMediaAD.NativeMediaADListener {
    private String keySuffix;
    private Context context;
    /**
     * Number of ads asked for in each loadAD call, taken from adModel.getCount().
     */
    private int count;
    private NativeMediaAD mediaAd;

    private static String platformName() {
        return "gdt";
    }

    /**
     * Registers only if Class.forName finds the SDK class; a missing class is printed and skipped.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            if (Class.forName("com.qq.e.ads.nativ.NativeAD") != null) {
                registry.registerClass(platformName() + "_native", AdGdtNativeAdapter.class);
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        keySuffix = adModel.getKeySuffix();
        context = manager.getAdRationContext(keySuffix);
        count = adModel.getCount();
    }

    @Override
    public void handle() {
        // Built on the first handle call and reused afterward, so the pid, sid and context of that
        // first call stay in force.
        if (mediaAd == null) {
            mediaAd = new NativeMediaAD(context, adModel.getPid(), adModel.getSid(), AdGdtNativeAdapter.this);
        }
        mediaAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        mediaAd.loadAD(count);
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(AdGdtNativeAdapter.class.getName(), "onNoAD==" + error.getErrorCode() + "msg===" + error.getErrorMsg() + " key==" + keySuffix);
        try {
            onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each item to a NativeAdModel sharing adModel, with an id from JSONUtils.getRandom of
     * the floored aid and an aic hashed from the id's text. adType is never set here, so it stays
     * 0, and any exception returns null rather than a partial list.
     */
    private List toNativeAdList(List<NativeMediaADData> dataList) {
        List<NativeAdModel> nativeAds = new ArrayList<>();
        try {
            for (NativeMediaADData data : dataList) {
                NativeAdModel nativeAd = new NativeAdModel();
                nativeAd.setAdModel(adModel);
                nativeAd.setOrigin(data);
                double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                nativeAd.setId(id);
                nativeAd.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                nativeAd.setTitle(data.getTitle());
                nativeAd.setIconUrl(data.getIconUrl());
                nativeAd.setImageUrl(data.getImgUrl());
                nativeAd.setMultiPicUrls(data.getImgList());
                nativeAd.setDescription(data.getDesc());
                nativeAd.setApp(data.isAPP());
                nativeAds.add(nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return nativeAds;
    }

    /**
     * 只保留状态码 4、8、16，其余状态码返回 -1
     */
    private int toAppStatus(int appStatus) {
        switch (appStatus) {
            case 4:
            case 8:
            case 16:
                return appStatus;
            // 32 is listed but takes the default path, so 32 and 2 both become -1 while 8 stays 8.
            case 32:
            default:
                return -1;
        }
    }

    @Override
    public void onADLoaded(List<NativeMediaADData> dataList) {
        super.onAdReturned(keySuffix, adModel, toNativeAdList(dataList));
    }

    @Override
    public void onADStatusChanged(NativeMediaADData data) {
        // The status is reduced before forwarding, and any exception from onAdStatusChanged is
        // ignored without logging.
        int appStatus = toAppStatus(data.getAPPStatus());
        try {
            onAdStatusChanged(keySuffix, adModel, appStatus);
        } catch (Exception e) {
        }
    }

    @Override
    public void onADError(NativeMediaADData data, AdError error) {
        try {
            Log.i(AdGdtNativeAdapter.class.getName(), "onADError==" + error.getErrorCode() + "msg===" + error.getErrorMsg() + " key==" + keySuffix);
            super.onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExposure(NativeMediaADData data) {

    }

    @Override
    public void onADClicked(NativeMediaADData data) {

    }

    @Override
    public void onADVideoLoaded(NativeMediaADData data) {

    }
}
