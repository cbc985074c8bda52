/*
 * Callbacks a host app implements to follow one banner slot by its key suffix: ready, display,
 * click, close and failure.
 */
package com.calroza.jhsdk.interfaces;

public abstract interface AdViewBannerListener
{

  public abstract void onAdDisplay(String keySuffix);

  public abstract void onAdFailed(String keySuffix);

  public abstract void onAdReady(String keySuffix);

  public abstract void onAdClick(String keySuffix);
  
  public abstract void onAdClose(String keySuffix);
}
