/*
 * Pages through video channels, giving each one a VideoListFrgment built from its categoryId and
 * titling its tab with the channel's categoryName. setChannels replaces the list and tells the
 * pager to refresh. setPrimaryItem records the page the pager currently shows, so
 * getCurrentFragment can hand it to callers. That value is null until the pager first sets a
 * primary item.
 */
package com.jalterel.browser.ui.adapter.video;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalterel.browser.model.video.VideoChannelEntity;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.ui.fragment.home.VideoListFrgment;

import java.util.List;

public class VideoPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setChannels runs; getCount then reports zero, so no page or title is requested.
     */
    List<VideoChannelEntity> channels;

    private BaseFragment currentFragment;
    Context context;

    public VideoPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setChannels(List<VideoChannelEntity> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page is created the same way, for its position's channel.
        return VideoListFrgment.newInstance(channels.get(position).categoryId);
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).categoryName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast assumes each page is a VideoListFrgment, which is what getItem builds.
        VideoListFrgment fragment = (VideoListFrgment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Kept before delegating, so getCurrentFragment tracks the page the pager last made
        // primary.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
