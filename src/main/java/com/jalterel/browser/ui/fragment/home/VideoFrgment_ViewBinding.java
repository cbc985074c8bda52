/*
 * Links VideoFrgment's two view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in the source view with findRequiredViewAsType, which throws if the
 * id is missing or of another type. unbind nulls both fields and can succeed only once.
 */
package com.jalterel.browser.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoFrgment_ViewBinding implements Unbinder {
  private VideoFrgment target;

  @UiThread
  public VideoFrgment_ViewBinding(VideoFrgment target, View source) {
    this.target = target;

    target.tlUCVideoTab = Utils.findRequiredViewAsType(source, R.id.tlUCVideoTab, "field \'tlUCVideoTab\'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpUCVideoPager, "field \'mViewPager\'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFrgment target = this.target;
    // A second unbind finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlUCVideoTab = null;
    target.mViewPager = null;
  }
}
