/*
 * Connects the Baidu banner SDK to the adapter framework. load registers the class as
 * "baidu_banner" only when the SDK's AdView class can be loaded. initAdapter stores the key suffix
 * and sets the SDK app id from the model's pid, so it must run before handle. handle then builds
 * an AdView in the activity tied to that suffix and hands it to the manager. The adapter is its
 * own AdViewListener, so SDK events return to the on* methods below and most are forwarded to the
 * base class with the suffix and model.
 */
package com.calroza.jhsdk.banner;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.a_2;
import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;

import org.json.JSONObject;

public class AdBaiduBannerAdapter extends AdViewAdapter  implements AdViewListener{

	private a_2 ad = null;
	private AdView adView = null;
	/**
	 * Copied from the model in initAdapter and passed with every forwarded event.
	 */
	private String keySuffix;
	public AdBaiduBannerAdapter() {
		super();
	}

	private static String getPlatformName() {
		return "baidu";
	}
	

	public static void load(AdViewAdRegistry registry) {
		try {
			Class adClass = Class.forName("com.baidu.mobads.AdView");
			if (adClass != null) {
				registry.registerClass(getPlatformName() + "_banner",
						AdBaiduBannerAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initAdapter(AdViewManager adViewManager,
			AdModel adModel) {
		super.initAdapter(adViewManager, adModel);
		Context context =adViewManager.getContext();
		this.keySuffix=adModel.getKeySuffix();
		AdView.setAppSid(context, adModel.getPid());
	}

	@Override
	public void handle() {


		LogUtils.i("Into Baidu");
		// get may return null, and so may the context lookup; in either case no ad is requested.
		AdViewManager adViewManager=(AdViewManager) this.adViewManagerReference.get();

		if (adViewManager !=null){
			// The context for this suffix is cast to Activity, so a non-Activity context throws
			// here.
			Activity activity=(Activity)adViewManager.getAdRationContext(keySuffix);
			if (activity != null ) {
				adView = new AdView(activity,AdSize.Banner, this.adModel.getSid());
				// Routes the SDK's callbacks into this adapter before the view is pushed into the
				// host view for the suffix.
				adView.setListener(this);
				adViewManager.pushSubView(adViewManager.getView(adViewManager, keySuffix), adView, this.adModel);
			}
		}
	}
	
	@Override
	public void onAdClick(JSONObject info) {
		// A null info or a failure while forwarding is caught and printed, so nothing propagates
		// back into the SDK.
		try {
			LogUtils.i("Baidu  onAdClick>>>>>>>>>>"+info.toString());
			super.onAdClick(this.keySuffix,this.adModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdFailed(String reason) {
		try {
			LogUtils.i("AdViewListener.onAdFailed, reason=" + reason);
			super.onAdFailed(this.keySuffix,this.adModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdReady(AdView view) {
		try {
			AdViewManager adViewManager = (AdViewManager) this.adViewManagerReference
					.get();
			if (adViewManager != null) {
					LogUtils.i("onAdReady");
					super.onAdReady(this.keySuffix,this.adModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdShow(JSONObject info) {
		try {
			LogUtils.i("onAdShow");
			LogUtils.i("onshow====" + info.toString());
			super.onAdDisplyed(this.keySuffix,this.adModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches are only logged and never reach the base class.
	 */
	@Override
	public void onAdSwitch() {
		LogUtils.i("onAdSwitch");
	}

	@Override
	public void onAdClose(JSONObject info) {
		try {
			super.onAdClosed(this.keySuffix,this.adModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public  void clean() {
		try {
			LogUtils.i("clean");
			if (ad != null) {
				ad.a();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
