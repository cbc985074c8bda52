/*
 * Wraps the SDK's InterstitialAD for AdViewAdapter. initAdapter builds the ad from the resolved
 * activity, pid and sid, and handle attaches a listener and calls loadAD. The listener turns
 * no-ad, receive, close and click events into the base class's failure, received, closed and click
 * reports. show runs either from showInstl once adReady is set or directly from onADReceive when
 * isShow was set first, and it reports the impression right after the SDK's show.
 */
package com.calroza.jhsdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdGdtInterAdapter extends AdViewAdapter {

	private InterstitialAD interstitialAd = null;
	/**
	 * Set on receive and cleared before each show, so one loaded ad is shown at most once.
	 */
	private boolean adReady = false;
	private String keySuffix;
	private Activity activity;

	private static String getPlatformName() {
		return "gdt";
	}

	public static void load(AdViewAdRegistry adReg) {
		try {
			Class c = Class.forName("com.qq.e.ads.interstitial.InterstitialAD");
			if (c != null) {
				adReg.registerClass(getPlatformName() + "_instl",
						AdGdtInterAdapter.class);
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
		// initAdapter must run before handle, because handle does nothing while interstitialAd is
		// null.
		interstitialAd = new InterstitialAD(activity, this.adModel.getPid(), this.adModel.getSid());
	}

	@Override
	public void handle() {
		if (interstitialAd != null) {
			interstitialAd.setADListener(new AbstractInterstitialADListener() {
				@Override
				public void onNoAD(AdError error) {
					LogUtils.i(">>>>>>>onNoAd==" + error.getErrorCode());
					try {
						onAdFailed(keySuffix, adModel);
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}

				@Override
				public void onADReceive() {
					LogUtils.i(">>>>>>>onADReceive==");
					adReady = true;
					onAdRecieved(keySuffix, adModel);
					// A show requested before the ad arrived is honoured here; both flags are
					// cleared first so showInstl cannot show the same ad again.
					if (isShow) {
						adReady = false;
						isShow = false;
						show();
					}
				}

				@Override
				public void onADClosed() {
					LogUtils.i("========onADClosed");
					try {
						onAdClosed(keySuffix, adModel);
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}

				@Override
				public void onADClicked() {
					LogUtils.i("=====onADClicked");
					try {
						onAdClick(keySuffix, adModel);
						// The click is reported first, so a failure in closePopupWindow is caught
						// only after the click is already recorded.
						interstitialAd.closePopupWindow();
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			});
			interstitialAd.loadAD();
		}
	}

	@Override
	public void showInstl(Context c) {
		try {
			// The base showInstl runs whether or not the ad was ready.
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
