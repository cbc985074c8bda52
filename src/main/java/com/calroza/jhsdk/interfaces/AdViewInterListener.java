/*
 * Callbacks naming a slot by key suffix: received, displayed, clicked, failed, plus dismiss in
 * place of close.
 */
package com.calroza.jhsdk.interfaces;

public abstract interface AdViewInterListener
{

  public abstract void onAdDisplay(String keySuffix);

  public abstract void onAdFailed(String keySuffix);

  public abstract void onAdDismiss(String keySuffix);

  public abstract void onAdClick(String keySuffix);

  public abstract void onAdRecieved(String keySuffix);
}
