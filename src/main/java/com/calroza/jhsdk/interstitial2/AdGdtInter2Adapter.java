/*
 * Drives the SDK's UnifiedInterstitialAD through the AdViewAdapter lifecycle. initAdapter only
 * resolves keySuffix and the activity, and handle builds the ad with a listener and then calls
 * loadAD. The listener reports receive, no-ad, close and click to the base class, and it ignores
 * exposure, open and left-application events. show calls the SDK's show and then reports the
 * impression; it runs from showInstl when adReady is set, or from onADReceive when isShow was set
 * before the ad arrived.
 */
package com.calroza.jhsdk.interstitial2;

import android.app.Activity;
import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 
 * 优量汇新版插屏布接口 
 *
 */
public class AdGdtInter2Adapter extends AdViewAdapter {

	private UnifiedInterstitialAD interstitialAd = null;
	/**
	 * Set on receive and cleared before each show, so one loaded ad is shown at most once.
	 */
	private boolean adReady = false;
	private String keySuffix;
	private Activity activity;

	private static String getPlatformName() {
		return "gdt";
	}

	/**
	 * java 反射机制
	 * @param adReg
	 */
	public static void load(AdViewAdRegistry adReg) {
		// Availability is checked through the UnifiedInterstitialAD class it shows, and the adapter
		// is registered under the same "gdt_instl" key as AdGdtInterAdapter.
		try {
			Class c = Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
			if (c != null) {
				adReg.registerClass(getPlatformName() + "_instl",
						AdGdtInter2Adapter.class);
			}
		} catch (ClassNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void initAdapter(AdViewManager viewManager, AdModel adModel) {
		super.initAdapter(viewManager, adModel);
		keySuffix = this.adModel.getKeySuffix();
		activity = (Activity) viewManager.getAdRationContext(keySuffix);
		LogUtils.i("pid==" + adModel.getPid() + "====sid===" + adModel.getSid());
	}

	@Override
	public void handle() {
		// The null check means only the first handle call creates and loads an ad; later calls on
		// the same adapter do nothing.
		if (interstitialAd == null) {
			interstitialAd = new UnifiedInterstitialAD(activity, adModel.getPid(), adModel.getSid(),new UnifiedInterstitialADListener() {
				@Override
				public void onADReceive() {
					adReady = true;
					onAdRecieved(keySuffix, adModel);
					// A show requested before the ad arrived happens here, with both flags cleared
					// so showInstl cannot repeat it.
					if (isShow) {
						adReady = false;
						isShow = false;
						show();
					}
				}

				@Override
				public void onADClosed() {
					try {
						onAdClosed(keySuffix, adModel);
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
				
				@Override
				public void onNoAD(AdError error) {
					try {
						onAdFailed(keySuffix, adModel);
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
					
				}
				
				@Override
				public void onADExposure() {
				}
				
				// 广告被点击
				@Override
				public void onADClicked() {
					try {
						onAdClick(keySuffix, adModel);
						// close comes after the click report, so a failure while closing is caught
						// only after the click is already recorded.
						interstitialAd.close();
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
				
				@Override
				public void onADOpened() {
				}
				
				@Override
				public void onADLeftApplication() {
				}
			});
			interstitialAd.loadAD();
		}
	}

	@Override
	public void showInstl(Context c) {
		try {
			// If the ad has not arrived yet, nothing is shown here; the base showInstl runs either
			// way.
			if (adReady) {
				adReady = false;
				show();
			}
			super.showInstl(c);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void show() {
		try {
			// If handle never ran, interstitialAd is null; the exception is caught and no
			// impression is reported.
			interstitialAd.show();
			super.onAdDisplyed(keySuffix, adModel);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void clean() {
		super.clean();
	}

}
