/*
 * Binds a friend row holder to its layout: the constructor finds the nickname, task progress and
 * invite time text views by id and stores them in the holder, and unbind nulls them.
 */
package com.jalterel.browser.ui.adapter.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class FriendListAdapter$FriendViewHolder_ViewBinding implements Unbinder {
  private FriendListAdapter.FriendViewHolder target;

  @UiThread
  public FriendListAdapter$FriendViewHolder_ViewBinding(FriendListAdapter.FriendViewHolder target,
      View source) {
    this.target = target;

    target.tvFriendNick = Utils.findRequiredViewAsType(source, R.id.tv_friend_nick, "field 'tvFriendNick'", TextView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.tvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'tvInviteTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind call hits
    // the null check and throws instead of clearing again.
    FriendListAdapter.FriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriendNick = null;
    target.tvTaskProgress = null;
    target.tvInviteTime = null;
  }
}
