/*
 * Links the nine view fields InviteFriendActivity uses to the views with the matching ids: the
 * invite button, the tab indicator, the pager, the code text and five action text views. unbind
 * nulls the same nine, and it may run only once.
 */
package com.jalterel.browser.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    // target is stored before the lookups. If one lookup throws, the fields assigned before it
    // stay set and the later ones stay null.
    this.target = target;

    // Each lookup fails at once if its id is missing or has another type; for example, toolbar_tab
    // must be a MagicIndicator and btn_copy a TextView. initView calls setOnClickListener on these
    // fields, so each one must be bound first.
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", Button.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    target.btnFaceInvite = Utils.findRequiredViewAsType(source, R.id.btn_face_invite, "field 'btnFaceInvite'", TextView.class);
    target.btnQqInvite = Utils.findRequiredViewAsType(source, R.id.btn_qq_invite, "field 'btnQqInvite'", TextView.class);
    target.btnFriendCircleInvite = Utils.findRequiredViewAsType(source, R.id.btn_friend_circle_invite, "field 'btnFriendCircleInvite'", TextView.class);
    target.btnWchatInvite = Utils.findRequiredViewAsType(source, R.id.btn_wchat_invite, "field 'btnWchatInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // target was cleared by an earlier unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not touch them again;
    // its click handlers and initNavigator listeners all read them.
    target.btnInvite = null;
    target.toolbarTab = null;
    target.mViewPager = null;
    target.tvInviteCode = null;
    target.btnCopy = null;
    target.btnFaceInvite = null;
    target.btnQqInvite = null;
    target.btnFriendCircleInvite = null;
    target.btnWchatInvite = null;
  }
}
