/*
 * Shows a GDT banner through the older BannerView API. load registers it as "gdt_banner" when
 * BannerView can be loaded, and initAdapter stores the key suffix. handle builds the banner in the
 * Activity that owns the host view for that suffix, using the model's pid and sid and a refresh
 * value of 30. It attaches a listener that forwards no-ad, receive and click events, starts
 * loading, and adds the banner to the host view. clean destroys it.
 */
package com.calroza.jhsdk.banner;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class AdGdtBannerAdapter extends AdViewAdapter {

	private BannerView bannerView;
	private String keySuffix;

	public AdGdtBannerAdapter() {
	}


	
	private static String getPlatformName() {
		return "gdt";
	}

	public static void load(AdViewAdRegistry registry) {
		try {			
			Class adClass = Class.forName("com.qq.e.ads.banner.BannerView");
			if (adClass != null) {

				registry.registerClass(getPlatformName() + "_banner",
						AdGdtBannerAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Set by the first click and never reset here, so afterwards no later receive is reported for
	 * the rest of this adapter's life.
	 */
	private boolean clicked=false;
	

	@Override
	public void handle() {
		LogUtils.i("handle GDT");
		AdViewManager manager = (AdViewManager) this.adViewManagerReference
				.get();
		if (manager != null) {
			// A null host view throws a NullPointerException here before any request is made.
			View view = manager.getView(manager, keySuffix);
			Context context = view.getContext();
			Activity activity=null;
			if (context !=null ){
				// The context is cast to Activity, so a non-Activity context throws a
				// ClassCastException.
				activity=(Activity)context;
			}
			
			if (activity !=null){

				bannerView = new BannerView(activity, ADSize.BANNER,
						this.adModel.getPid(), this.adModel.getSid());
				
				bannerView.setRefresh(30);
				
				bannerView.setADListener(new AbstractBannerADListener() {

					public void onNoAD(AdError error) {
						Log.i(AdGdtBannerAdapter.class.getName(),
								"onNoAD===" + error.getErrorCode());
						try {
							AdGdtBannerAdapter.this.onAdFailed(
									AdGdtBannerAdapter.this.keySuffix,
									AdGdtBannerAdapter.this.adModel);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					public void onADReceiv() {
						Log.i(AdGdtBannerAdapter.class.getName(),
								"onADReceiv===");
						try {
							// Each receive, whether the first load or a refresh, is reported as
							// both ready and displayed unless a click has already happened.
							if (!clicked){
								AdGdtBannerAdapter.this.onAdReady(
										AdGdtBannerAdapter.this.keySuffix,
										AdGdtBannerAdapter.this.adModel);
								AdGdtBannerAdapter.this.onAdDisplyed(AdGdtBannerAdapter.this.keySuffix, AdGdtBannerAdapter.this.adModel);
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					public void onADClicked() {
						LogUtils.i("onADClicked===");
						// Lets the SDK's base listener handle the click first, then forwards it
						// and sets the flag.
						super.onADClicked();
						try {
							AdGdtBannerAdapter.this.onAdClick(
									AdGdtBannerAdapter.this.keySuffix,
									AdGdtBannerAdapter.this.adModel);
							clicked=true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
				bannerView.loadAD();
				manager.addSubView(manager.getView(manager, keySuffix), bannerView,keySuffix);
			}
		}

	
	}

	@Override
	public void initAdapter(AdViewManager adViewManager,
			AdModel adModel) {
		super.initAdapter(adViewManager, adModel);
		this.keySuffix=adModel.getKeySuffix();
	}



	@Override
	public void clean() {
		// Base cleanup runs first, then the banner is destroyed; any error from destroy is printed
		// and swallowed.
		super.clean();
		try {
			if (this.bannerView != null) {
				this.bannerView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
