/*
 * Result of a request: an AdRation on success, or an error message on failure.
 */
package com.calroza.jhsdk.interfaces;

import com.calroza.jhsdk.model.AdRation;

public abstract interface RequestListener
{

  public abstract void onError(String msg);

  public abstract void onSuccess(AdRation adRation);
}
