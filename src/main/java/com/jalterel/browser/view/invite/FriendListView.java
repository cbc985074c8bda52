/*
 * Adds callbacks for the FriendListEntity and for a withdrawal result passed as an int flag.
 */
package com.jalterel.browser.view.invite;

import com.jalterel.browser.model.invite.FriendListEntity;
import com.jalterel.browser.view.BaseView;

/**
 * Invited friends and the invite-cash withdrawal.
 */
public interface FriendListView extends BaseView {
    void setFriends(FriendListEntity friends);

    void onWithdraw(int isCash);
}
