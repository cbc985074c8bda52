/*
 * Links FaceTwoFaceActivity's three view fields to the views with the matching ids and clears them
 * again. The constructor looks each id up under a source view, by default the window's decor view.
 * unbind nulls the same fields and may run only once.
 */
package com.jalterel.browser.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class FaceTwoFaceActivity_ViewBinding implements Unbinder {
  private FaceTwoFaceActivity target;

  @UiThread
  public FaceTwoFaceActivity_ViewBinding(FaceTwoFaceActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceTwoFaceActivity_ViewBinding(FaceTwoFaceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name only appears in that error message.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    target.ivErcode = Utils.findRequiredViewAsType(source, R.id.iv_ercode, "field 'ivErcode'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceTwoFaceActivity target = this.target;
    // target was set to null by the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
    target.ivErcode = null;
    target.tvInviteCode = null;
  }
}
