/*
 * Adapts the SDK's InterstitialAd to the AdViewAdapter lifecycle. load registers this class under
 * "baidu_instl" when the SDK class is present. initAdapter resolves the activity and calls
 * AdView.a with it and the pid, and handle creates the ad with this object as listener and calls
 * b(). The listener methods set adReady and forward click, close, failure and receipt to the
 * base-class reporting methods. Display goes through show, which is reached from showInstl once
 * the ad is ready, or from onAdReady when isShow was set or a control mode other than UNSPECIFIED
 * is configured.
 */
package com.calroza.jhsdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.l;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.SDKConfiguration;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;

public class AdBaiduInterAdapter extends AdViewAdapter implements l {
	private InterstitialAd interstitialAd;
	/**
	 * True from onAdReady until the first show attempt clears it, so each loaded ad is shown at
	 * most once through showInstl or the isShow path.
	 */
	private boolean adReady = false;
	/**
	 * Created lazily, and only when instlControlMode is not UNSPECIFIED; getContentView hands it
	 * to the host.
	 */
	private RelativeLayout container = null;
	private String keySuffix;
	private Activity activity;

	private static String getPlatformName() {
		return "baidu";
	}

	public static void load(AdViewAdRegistry adReg) {
		try {
			// Class.forName throws instead of returning null when the class is missing, so a
			// missing SDK skips registration through the catch.
			Class c = Class.forName("com.baidu.mobads.l");
			if (c != null)
				adReg.registerClass(getPlatformName() + "_instl",
						AdBaiduInterAdapter.class);
		} catch (ClassNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void handle() {
		interstitialAd = new InterstitialAd(activity, adModel.getSid());
		interstitialAd.setListener(this);
		interstitialAd.b();
	}

	@Override
	public void initAdapter(AdViewManager viewManager, AdModel adModel) {
		super.initAdapter(viewManager, adModel);
		keySuffix = adModel.getKeySuffix();
		// getAdRationContext must return an Activity for this key; any other Context makes the
		// cast throw ClassCastException.
		activity = (Activity) viewManager.getAdRationContext(keySuffix);
		AdView.a(activity, adModel.getPid());
	}

	@Override
	public void showInstl(Context c) {
		// When the ad is not ready, nothing is shown here; the base showInstl runs in every case.
		if (adReady) {
			adReady = false;
			if (AdViewManager.getConfiguration().instlControlMode != SDKConfiguration.InstlControlMode.UNSPECIFIED
					&& container == null) {
				container = new RelativeLayout(c);
			}
			show();
		}
		super.showInstl(c);
	}

	/**
	 * After showAd, UNSPECIFIED mode reports the impression at once. Other modes report none here
	 * and instead reach into container for a WebView to install a touch listener.
	 */
	public void show() {
		try {
			interstitialAd.showAd(activity);
			if (AdViewManager.getConfiguration().instlControlMode == SDKConfiguration.InstlControlMode.UNSPECIFIED) {
				super.onAdDisplyed(keySuffix, adModel);
				return;
			}
			if (container == null) {
				return;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			return;
		}
		// Expects container's first child to be a RelativeLayout whose first child is a WebView;
		// otherwise the cast or null access throws and the ad stays shown without the listener.
		try {
			RelativeLayout adLayout = (RelativeLayout) container.getChildAt(0);
			WebView webView = (WebView) adLayout.getChildAt(0);

			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					LogUtils.i("reportImpressionAd");
					// Returning true for ACTION_MOVE consumes drag events so the WebView never
					// receives them; every other action passes through.
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						return true;
					}
					return false;
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	public void reportClick(String keySuffix) {
		try {
			super.onAdClick(keySuffix, adModel);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void reportImpression(String keySuffix) {
		try {
			super.onAdDisplyed(keySuffix, adModel);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public View getContentView() {
		try {
			// In UNSPECIFIED mode this class never creates container, so the result there is null;
			// in other modes the result is null until onAdReady has run.
			if (adReady || AdViewManager.getConfiguration().instlControlMode == SDKConfiguration.InstlControlMode.UNSPECIFIED) {
				return container;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return null;
	}

	@Override
	public void onAdClick(InterstitialAd ad) {

		try {
			LogUtils.i("onAdClick");
			super.onAdClick(keySuffix, adModel);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void onAdDismissed() {
		try {
			LogUtils.i("onAdDismissed");
			super.onAdClosed(keySuffix, adModel);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}


	@Override
	public void onAdFailed(String message) {
		try {
			LogUtils.i("onAdFiled  " + message);
			super.onAdFailed(keySuffix, adModel);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void onAdPresent() {

	}

	@Override
	public void onAdReady() {
		try {
			LogUtils.i("onAdReady");
			adReady = true;
			super.onAdRecieved(keySuffix, adModel);
			// In modes other than UNSPECIFIED the ad is shown as soon as it loads. In UNSPECIFIED
			// mode it is shown only when isShow was set earlier, and both flags are cleared first
			// so a later showInstl cannot show it again.
			if (AdViewManager.getConfiguration().instlControlMode != SDKConfiguration.InstlControlMode.UNSPECIFIED) {
				if (container == null) {
					container = new RelativeLayout(activity);
				}
				show();
				LogUtils.i("You've setted USERCONTROL Mode,please care about onRecieved interface's result or handle getContentView() method");
			} else {
				if (isShow) {
					adReady = false;
					isShow = false;
					show();
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
}
