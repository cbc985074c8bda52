/*
 * Callbacks for a reward video slot keyed by suffix: the usual received, display, click, close and
 * failure, plus reports when the video is cached, when it completes and when the reward is
 * granted.
 */
package com.calroza.jhsdk.interfaces;

public abstract interface AdViewRewardVideoListener
{

	public abstract void onAdDisplay(String keySuffix);

	public abstract void onAdFailed(String keySuffix);

	public abstract void onAdClick(String keySuffix);

	public abstract void onAdRecieved(String keySuffix);

	public abstract void onAdRewardVideoReward(String keySuffix);

	public abstract void onAdRewardVideoComplete(String keySuffix);

	public abstract void onAdRewardVideoCached(String keySuffix);

	public abstract void onAdClose(String keySuffix);
}
