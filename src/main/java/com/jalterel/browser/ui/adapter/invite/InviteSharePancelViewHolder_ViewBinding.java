/*
 * Attaches the share panel's click handlers and later detaches them. The constructor looks up each
 * of the six buttons by id, keeps its View in a field and sets a debouncing listener that calls
 * the matching holder method; unbind removes those listeners and drops every reference. The stored
 * button fields let unbind reach the views without the source view.
 */
package com.jalterel.browser.ui.adapter.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class InviteSharePancelViewHolder_ViewBinding implements Unbinder {
  private InviteSharePancelViewHolder target;

  private View weixinButton;

  private View ercodeButton;

  private View circleButton;

  private View qqButton;

  private View qzoneButton;

  private View cancelButton;

  @UiThread
  public InviteSharePancelViewHolder_ViewBinding(final InviteSharePancelViewHolder target,
      View source) {
    this.target = target;

    // view is reused for each lookup; a missing id throws, and the quoted method name goes into
    // that error.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_weixin_invite, "method 'weixinInvite'");
    weixinButton = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // triggers one invite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ercode_invite, "method 'ercodeInvite'");
    ercodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ercodeInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_circle_invite, "method 'circleInvite'");
    circleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_invite, "method 'QQInvite'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QQInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qzone_invite, "method 'qzoneInvite'");
    qzoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qzoneInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw here rather than reach the buttons, whose
    // fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from calling into the holder after unbinding.
    weixinButton.setOnClickListener(null);
    weixinButton = null;
    ercodeButton.setOnClickListener(null);
    ercodeButton = null;
    circleButton.setOnClickListener(null);
    circleButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    qzoneButton.setOnClickListener(null);
    qzoneButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
