/*
 * Internal callback set for ad events. Each method carries the AdViewManager and AdModel involved,
 * and all but onAdRotated also carry the slot's key suffix. Together the methods cover the events
 * of every public listener: display, receive, ready, click, close, failure, status change, a
 * returned ad list, the splash notify with container and size, and the three reward video events.
 */
package com.calroza.jhsdk.interfaces;

import android.view.ViewGroup;

import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;

import java.util.List;

public abstract interface InnerCallback
{

  /**
   * The only method here without a key suffix; it takes just the manager and model.
   */
  public abstract void onAdRotated(AdViewManager adViewManager,
                                   AdModel adModel);

  public abstract void onAdDisplyed(AdViewManager adViewManager,
                                    AdModel adModel, String keySuffix);

  public abstract void onAdRecieved(AdViewManager adViewManager,
                                    AdModel adModel, String keySuffix);

  /**
   * The returned ads come as a raw List with no element type.
   */
  public abstract void onAdReturned(AdViewManager adViewManager,
                                    AdModel adModel, String keySuffix, List list);

  public abstract void onAdFailed(AdViewManager adViewManager,
                                  AdModel adModel, String keySuffix);

  public abstract void onAdStatusChanged(AdViewManager adViewManager,
                                         AdModel adModel, String keySuffix, int status);

  public abstract void onAdClick(AdViewManager adViewManager,
                                 AdModel adModel, String keySuffix);

  public abstract void onAdClosed(AdViewManager adViewManager,
                                  AdModel adModel, String keySuffix);

  public abstract void onAdReady(AdViewManager adViewManager,
                                 AdModel adModel, String keySuffix);

  public abstract void onAdSplashNotifyCallback(AdViewManager adViewManager,
                                                AdModel adModel, String keySuffix, ViewGroup container,
                                                int width, int height);

  public abstract void onAdRewardVideoReward(AdViewManager adViewManager,
                                             AdModel adModel, String keySuffix);

  public abstract void onAdRewardVideoComplete(AdViewManager adViewManager,
                                               AdModel adModel, String keySuffix);

  public abstract void onAdRewardVideoCached(AdViewManager adViewManager,
                                             AdModel adModel, String keySuffix);
}
