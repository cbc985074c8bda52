/*
 * Finds the profile screen's six views by id and assigns them to EditUserInfoActivity's fields. It
 * also attaches click listeners to five rows, which call updateHead, updateNickName, updateAge,
 * updateSex and bindMobile. Each clickable row is kept in its own field so unbind can remove its
 * listener; unbind then nulls the activity's fields and the kept views. Every lookup is required,
 * so a layout without one of these ids fails when binding.
 */
package com.jalterel.browser.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View updateHeadView;

  private View updateNickView;

  private View updateAgeView;

  private View updateSexView;

  private View bindMobileView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Without an explicit source view, searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_update_head, "field 'rlUpdateHead' and method 'updateHead'");
    // The head row is the only clickable row also stored on the activity; the other rows are
    // looked up only to receive listeners.
    target.rlUpdateHead = Utils.castView(view, R.id.rl_update_head, "field 'rlUpdateHead'", RelativeLayout.class);
    updateHeadView = view;
    // Clicks go through a debouncing listener, which ignores a second click that arrives before it
    // re-enables itself after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateHead();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // This row has no field on the activity, so the lookup exists only to attach the
    // updateNickName listener.
    view = Utils.findRequiredView(source, R.id.rl_update_nick, "method 'updateNickName'");
    updateNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_age, "method 'updateAge'");
    updateAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_sex, "method 'updateSex'");
    updateSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_mobile, "method 'bindMobile'");
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindMobile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means any later use of them after unbind fails with a
    // NullPointerException.
    target.rlUpdateHead = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvMobile = null;

    // Listeners are removed so the row views no longer hold a reference back to the activity.
    updateHeadView.setOnClickListener(null);
    updateHeadView = null;
    updateNickView.setOnClickListener(null);
    updateNickView = null;
    updateAgeView.setOnClickListener(null);
    updateAgeView = null;
    updateSexView.setOnClickListener(null);
    updateSexView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
  }
}
