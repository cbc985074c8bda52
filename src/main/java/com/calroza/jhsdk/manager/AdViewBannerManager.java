/*
 * Runs banner ad rotation for each keySuffix. requestAd stores the listener and queues a
 * LoadAdRunnable, and handle then builds an adapter for the active AdModel, binds it to the
 * AdViewLayout and starts it. When there is no active ad, the network is down or the layout is not
 * shown, handle schedules another pass as a RotatePriAd run. The rotate methods pick the next
 * AdModel from the key's ad ration and post a RequestPlatformAd on handler. scheduledFutureMap
 * keeps the latest delayed pass per key, so that a new handle cancels one still pending.
 */
package com.calroza.jhsdk.manager;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calroza.jhsdk.SDKConfiguration;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.interfaces.AdViewBannerListener;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;
import com.calroza.jhsdk.utils.NetUtils;
import com.calroza.jhsdk.view.AdViewLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AdViewBannerManager extends AdViewManager {
	/**
	 * getInstance creates this lazily from the first context passed; later contexts are ignored.
	 */
	private static AdViewBannerManager mAdViewBannerManager;

	public AdViewBannerManager(Context context) {
		super(context);
	}

	public static AdViewBannerManager getInstance(Context ct) {
		if (mAdViewBannerManager == null) {
			mAdViewBannerManager = new AdViewBannerManager(ct);
		}
		return mAdViewBannerManager;
	}

	public void init(SDKConfiguration sdkConfiguration, String appId) {
		super.init(sdkConfiguration, appId, "_banner");
	}

	public void requestAd(Context context, String keySuffix, AdViewBannerListener listener) {
		super.setAdListener(keySuffix, "_banner", listener);
		getScheduler().execute(new LoadAdRunnable(context, this, keySuffix, "_banner"));

	}

	/**
	 * Keyed by keySuffix and filled only by rotateThreadedDelayed; rotateThreadedPri stores
	 * nothing here.
	 */
	private Map<String, ScheduledFuture> scheduledFutureMap = new HashMap<String, ScheduledFuture>();

	@Override
	protected void handle(String keySuffix) {
		try {
			final AdModel adModel = getAcitveAd(keySuffix);
			if (adModel==null) {
				LogUtils.i("adModel is null");
				// With no active ad, one is picked from the ration and a new pass is scheduled 5
				// seconds later.
				getAdRation(keySuffix).setActiveAd(getAdModel(getAdRation(keySuffix)));
				rotateThreadedDelayed(keySuffix);
				return;
			}
			if (!NetUtils.isNetworkAvailable(getContext())) {
				LogUtils.i("network is unavailable");
				// Retries in 5 seconds; this future is not stored, so a later handle cannot cancel
				// it.
				rotateThreadedPri(keySuffix, 5);
				return;
			}
			if (getAcitveAd(keySuffix) != null) {
				LogUtils.i("ad name=" + adModel.getNa());
			}
			// Cancels a still-pending delayed pass for this key so that two rotations for the same
			// banner do not both run.
			if (scheduledFutureMap.get(keySuffix) != null && !scheduledFutureMap.get(keySuffix).isDone()) {
				scheduledFutureMap.get(keySuffix).cancel(true);
			}
			AdViewLayout adViewLayout = getView(this, keySuffix);
			if (adViewLayout == null) {
				AdViewBannerListener adViewBannerInterface = (AdViewBannerListener) getAdInteface(keySuffix, "_banner");
				if (adViewBannerInterface != null) {
					// The listener gets the key with every "_banner" removed, e.g. "home_banner"
					// becomes "home".
					adViewBannerInterface.onAdFailed(keySuffix.replace("_banner", ""));
				}
				return;
			}
			
			AdViewAdapter adapter = getAdViewAdapter(keySuffix);
			// A stopped banner whose layout is not shown ends the loop here, and no further pass
			// is scheduled.
			if (adapter!=null&&adapter.isBannerStoped()&&!adViewLayout.isShown()) {
				return;
			}
			
			// A layout that is not yet shown is retried every 5 seconds until it becomes visible.
			if (!adViewLayout.isShown()) {
				rotateThreadedDelayed(keySuffix);
				return;
			}
			AdInnerCallBack adInnerCallBack = new AdInnerCallBack();
			AdViewAdapter adapters = AdViewAdapter.handleAd(this, adModel);
			if (adapters != null) {
				adViewLayout.updateInterface(adapters, adInnerCallBack);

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
			// Any exception moves straight to the next ad in the ration.
			rotatePriAd(keySuffix);
		}
	}

	@Override
	protected void rotatePriAd(String keySuffix) {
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
		scheduledFutureMap.put(keySuffix, getScheduler().schedule(new RotatePriAd(this, keySuffix), 5L, TimeUnit.SECONDS));
	}

	public AdViewLayout getAdViewLayout(Context context, String keySuffix) {
		// Appends "_banner" when it is missing, so "home" and "home_banner" resolve to the same
		// layout.
		return super.getView(context, this, !keySuffix.endsWith("_banner") ? keySuffix + "_banner" : keySuffix);
	}
}
