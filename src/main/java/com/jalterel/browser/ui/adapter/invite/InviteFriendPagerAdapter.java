/*
 * Feeds a two-tab pager: the invite-and-withdraw page first, then the friend list. getItem builds
 * a new fragment on each call, with any position other than 0 giving the friend tab. titles is
 * indexed by position, so getCount stays at its length of 2.
 */
package com.jalterel.browser.ui.adapter.invite;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalterel.browser.ui.fragment.invite.FriendFragment;
import com.jalterel.browser.ui.fragment.invite.InviteFragment;

public class InviteFriendPagerAdapter extends FragmentStatePagerAdapter {
    String[] titles = {"邀请提现", "我的好友"};

    public InviteFriendPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? InviteFragment.newInstance() : FriendFragment.newInstance();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
