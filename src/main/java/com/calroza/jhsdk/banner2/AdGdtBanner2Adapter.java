/*
 * Shows a GDT unified banner (UnifiedBannerView) through the adapter framework. After initAdapter
 * stores the key suffix, handle takes the host view for that suffix and uses its context as the
 * Activity. It builds the banner with the model's pid and sid and an inline listener, starts
 * loading, and adds the banner to the host view. The listener maps receive, no-ad, exposure, close
 * and click to the base class's ready, failed, displayed, closed and click calls;
 * leave-application and overlay events are ignored. clean runs base cleanup, then destroys the
 * banner.
 */
package com.calroza.jhsdk.banner2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calroza.jhsdk.AdViewAdRegistry;
import com.calroza.jhsdk.adapters.AdViewAdapter;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class AdGdtBanner2Adapter extends AdViewAdapter {

	private UnifiedBannerView bannerView;
	private String keySuffix;

	public AdGdtBanner2Adapter() {
	}


	
	private static String getPlatformName() {
		return "gdt";
	}

	/**
	 * Uses the same "gdt_banner" key as AdGdtBannerAdapter, and registers only when the
	 * UnifiedBannerView class it shows can be loaded.
	 */
	public static void load(AdViewAdRegistry registry) {
		try {			
			Class adClass = Class.forName("com.qq.e.ads.banner2.UnifiedBannerView");
			if (adClass != null) {

				registry.registerClass(getPlatformName() + "_banner",
						AdGdtBanner2Adapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void handle() {
		LogUtils.i("handle GDT");
		AdViewManager manager = (AdViewManager) this.adViewManagerReference
				.get();
		if (manager != null) {
			// A null host view throws here, while a null context returns without requesting an ad.
			View view = manager.getView(manager, keySuffix);
			Context context = view.getContext();
			Activity activity=null;
			if (context !=null ){
				// The context is cast, so a non-Activity context throws a ClassCastException.
				activity=(Activity)context;
			}else{
				return;
			}
			
			if (activity !=null){

				// The listener is given at construction, so the banner is fully wired before
				// loadAD is called.
				bannerView = new UnifiedBannerView(activity,
						this.adModel.getPid(), this.adModel.getSid(),
						new UnifiedBannerADListener() {
					/**
					 * load有广告返回
					 */
					public void onADReceive() {
						try {
							AdGdtBanner2Adapter.this.onAdReady(
									AdGdtBanner2Adapter.this.keySuffix,
									AdGdtBanner2Adapter.this.adModel);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					/**
					 * 请求广告失败回调
					 */
					public void onNoAD(AdError error) {
						try {
							AdGdtBanner2Adapter.this.onAdFailed(
									AdGdtBanner2Adapter.this.keySuffix,
									AdGdtBanner2Adapter.this.adModel);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					/**
					 * 广告展示回调
					 */
					public void onADExposure() {
						// Only exposure is reported as displayed; unlike AdGdtBannerAdapter, a
						// receive reports just ready. Exceptions here and in onADClosed are
						// swallowed without printing.
						try {
							AdGdtBanner2Adapter.this.onAdDisplyed(AdGdtBanner2Adapter.this.keySuffix, AdGdtBanner2Adapter.this.adModel);
						} catch (Exception e) {

						}
					}


					public void onADClosed() {
						try {
							AdGdtBanner2Adapter.this.onAdClosed(
									AdGdtBanner2Adapter.this.keySuffix,
									AdGdtBanner2Adapter.this.adModel);
						} catch (Exception e) {

						}
					}

					/**
					 * banner点击回调
					 */
					public void onADClicked() {
						try {
							AdGdtBanner2Adapter.this.onAdClick(
									AdGdtBanner2Adapter.this.keySuffix,
									AdGdtBanner2Adapter.this.adModel);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					/**
					 * banner广告被用户点击默认浏览器之前回调
					 */
					@Override
					public void onADLeftApplication() {


					}







					/**
					 * banner广告开始展示内嵌的全屏广告时回调
					 */
					@Override
					public void onADOpenOverlay() {
					}

					/**
					 * banner广告关闭内嵌的全屏广告时回调
					 */
					@Override
					public void onADCloseOverlay() {

					}

				});
				// Unlike the Baidu adapter, which calls pushSubView with the model, the banner is
				// attached with addSubView keyed by the suffix.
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
		super.clean();
		try {
			if (this.bannerView != null) {
				// destroy runs whenever a banner was created, even if it never loaded.
				this.bannerView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
