/*
 * Callbacks for a slot whose ads arrive as a raw ArrayList, with failure and int status changes.
 */
package com.calroza.jhsdk.interfaces;

import java.util.ArrayList;

public abstract interface AdViewNativeListener
{

  public abstract void onAdRecieved(String keySuffix, ArrayList ads);

  public abstract void onAdFailed(String keySuffix);

  public abstract void onAdStatusChanged(String keySuffix, int status);
}
