/*
 * Manages interstitial ads per keySuffix. requestAd stores the listener and queues a
 * LoadAdRunnable, and handle builds and starts the adapter for the active AdModel. storeAdapter
 * keeps that adapter so that showAd, getInstlView, reportImpression, reportClick and
 * destoryInstlView can reach it later by key. Those public methods append "_instl" to a key that
 * lacks it, and they do nothing beyond logging when no adapter is stored. Unlike the banner
 * manager, a missing ad or an unavailable network is reported straight to the listener, with no
 * retry.
 */
package com.calroza.jhsdk.manager;

import android.content.Context;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.SDKConfiguration;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.interfaces.AdViewInterListener;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;
import com.calroza.jhsdk.utils.NetUtils;

import java.util.concurrent.TimeUnit;

/**
 * 插屏广告控制器
 */
public class AdViewInterManager extends AdViewManager {

	private static AdViewInterManager adViewInterManager;

	public AdViewInterManager(Context context) {
		super(context);
	}

	/**
	 * getInstance creates one shared instance lazily from the first context; later contexts are
	 * ignored.
	 */
	public static AdViewInterManager getInstance(Context context) {
		if (adViewInterManager == null) {
			adViewInterManager = new AdViewInterManager(context);
		}
		return adViewInterManager;
	}

	public void init(SDKConfiguration sdkConfiguration, String appId) {
		super.init(sdkConfiguration, appId, "_instl");
	}

	public void requestAd(Context context, String keySuffix, AdViewInterListener adListener) {
		super.setAdListener(keySuffix, "_instl", adListener);
		getScheduler().execute(new LoadAdRunnable(context, this, keySuffix, "_instl"));
	}

	/**
	 * Registers a null listener, so failures found in handle are not reported to anyone.
	 */
	public void requestAd(Context context, String keySuffix) {
		requestAd(context, keySuffix, null);
	}

	@Override
	protected void handle(String keySuffix) {
		try {
			AdModel adModel = getAcitveAd(keySuffix);
			AdViewInterListener adListener = (AdViewInterListener) getAdInteface(keySuffix, "_instl");// 请求广告回调接口
			// Without an active ad, or later without a network, handle stops after telling the
			// listener; no new pass is scheduled.
			if (adModel == null) {
				if (adListener != null)
					adListener.onAdFailed("admoel is null");
				return;
			}
			if (!NetUtils.isNetworkAvailable(getContext())) {
				if (adListener != null)
					adListener.onAdFailed("network is unavailable");
				return;
			}
			if (getAcitveAd(keySuffix) != null) {
				LogUtils.i("ad name=" + adModel.getNa());
			}
			AdInnerCallBack adInnerCallBack = new AdInnerCallBack();
			// When handleAd returns null, no adapter is stored and the listener is not told, so
			// later showAd calls only log.
			AdViewAdapter adapters = AdViewAdapter.handleAd(this, adModel);
			if (adapters != null) {
				adapters.setAdapterCallback(adInnerCallBack);
				storeAdapter(keySuffix, adapters);
				adapters.handle();
				// Only an aid above 1.0 queues a ReportRunnable, which is passed the aid as a
				// string.
				if (adModel.getAid() > 1.0) {
					getScheduler().execute(new ReportRunnable(getAdRationContext(keySuffix), "http://report.example/", adModel, String.valueOf(adModel.getAid())));
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			// Any exception moves to the next AdModel in the ration and posts a new
			// RequestPlatformAd on handler.
			rotatePriAd(keySuffix);
		}
	}

	@Override
	protected void rotatePriAd(String keySuffix) {
		// 根据类型获取下一个需要请求的广告平台
		AdModel activeAd = getAdModel(getAdRation(keySuffix));
		getAdRation(keySuffix).setActiveAd(activeAd);
		handler.post(new RequestPlatformAd(this, keySuffix));
	}

	@Override
	protected void rotateAd(String keySuffix) {
		AdModel activeAd = getAdModel(getAdRation(keySuffix));
		getAdRation(keySuffix).setActiveAd(activeAd);
		handler.post(new RequestPlatformAd(this, keySuffix));
	}

	@Override
	protected void rotateThreadedPri(String keySuffix, int priority) {
		getScheduler().schedule(new RotatePriAd(this, keySuffix), priority, TimeUnit.SECONDS);

	}

	@Override
	protected void rotateThreadedDelayed(String keySuffix) {

	}

	public void showAd(Context context, String keySuffix) {

		// Normalises the key, e.g. "splash" becomes "splash_instl", so both forms reach the
		// adapter stored by handle.
		if (!keySuffix.endsWith("_instl")) {
			keySuffix += "_instl";
		}
		AdViewAdapter adapter = getAdViewAdapter(keySuffix);
		if (adapter != null) {
			LogUtils.i("showAd");
			adapter.showInstl(context);
		} else {
			LogUtils.i("Inter adapter is null");
		}
	}

	public View getInstlView(String keySuffix) {

		View contentView = null;
		if (!keySuffix.endsWith("_instl")) {
			keySuffix += "_instl";
		}
		AdViewAdapter adapter = getAdViewAdapter(keySuffix);
		if (adapter != null) {
			// Can still be null, e.g. AdBaiduInterAdapter returns null in UNSPECIFIED mode.
			contentView = adapter.getContentView();
		}
		return contentView;
	}


	public void reportImpression(String keySuffix) {
		if (!keySuffix.endsWith("_instl")) {
			keySuffix += "_instl";
		}
		AdViewAdapter adapter = getAdViewAdapter(keySuffix);
		if (adapter != null) {
			// The normalised key, ending in "_instl", is what is passed on to the adapter.
			adapter.reportImpression(keySuffix);
		} else {
			LogUtils.e("instl adapter is null report impression failed");
		}
	}

	public void reportClick(String keySuffix) {
		if (!keySuffix.endsWith("_instl")) {
			keySuffix += "_instl";
		}
		AdViewAdapter adapter = getAdViewAdapter(keySuffix);
		if (adapter != null) {
			adapter.reportClick(keySuffix);
		} else {
			LogUtils.e("instl adapter is null report click failed");
		}
	}

	public void destoryInstlView(String keySuffix) {
		if (!keySuffix.endsWith("_instl")) {
			keySuffix += "_instl";
		}
		AdViewAdapter adapter = getAdViewAdapter(keySuffix);
		if (adapter != null) {
			// Only the adapter's clean is called; nothing happens when no adapter is stored for
			// the key.
			adapter.clean();
		}
	}
}
