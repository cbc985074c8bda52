/*
 * Connects a banner holder's page view and dot group to views found by id in its row, and later
 * clears them. The constructor fills both fields; unbind may run once, dropping the holder
 * reference and nulling the fields.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.jalterel.browser.weight.AutoScrollViewPager;

public class MakeMoneyCenterAdapter$BannerViewHolder_ViewBinding implements Unbinder {

   private MakeMoneyCenterAdapter.BannerViewHolder target;

   @UiThread
   public MakeMoneyCenterAdapter$BannerViewHolder_ViewBinding(MakeMoneyCenterAdapter.BannerViewHolder target, View view) {
      this.target = target;
      // Throws if no view with this id exists in the row or it is not of the given type, so a
      // layout change shows up as soon as the holder is built.
      target.vpBanner = Utils.findRequiredViewAsType(view, R.id.vp_banner, "field 'vpBanner'",  AutoScrollViewPager.class);
      target.rgPoint = Utils.findRequiredViewAsType(view, R.id.rg_point, "field 'rgPoint'",  RadioGroup.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      MakeMoneyCenterAdapter.BannerViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.vpBanner = null;
      target.rgPoint = null;
   }
}
