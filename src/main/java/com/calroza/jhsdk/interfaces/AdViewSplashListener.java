/*
 * Callbacks for a splash slot keyed by suffix; besides the usual events, onAdSplashNotifyCallback
 * hands the host a container view with a width and height.
 */
package com.calroza.jhsdk.interfaces;

import android.view.ViewGroup;

public abstract interface AdViewSplashListener
{

	public abstract void onAdDisplay(String keySuffix);

	public abstract void onAdFailed(String keySuffix);

	public abstract void onAdClick(String keySuffix);

	public abstract void onAdSplashNotifyCallback(String key,ViewGroup container, int width,
			int height);

	public abstract void onAdClose(String keySuffix);

	public abstract void onAdRecieved(String keySuffix);

}
