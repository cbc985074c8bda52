/*
 * Supplies one NewsFragment page per news channel to a ViewPager, with the channel name as tab
 * title. setChannels replaces the channel list and refreshes the pager; until it is called the
 * pager has no pages. setPrimaryItem records the page currently shown so getCurrentFragment can
 * return it.
 */
package com.jalterel.browser.ui.adapter.news;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalterel.browser.model.news.NewsChannelEntity;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.ui.fragment.home.NewsFragment;

import java.util.List;

public class NewsPageAdapter extends FragmentStatePagerAdapter {
    Context context;
    List<NewsChannelEntity> channels;
    private BaseFragment currentFragment;

    public NewsPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setChannels(List<NewsChannelEntity> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // Every page gets a new NewsFragment from newInstance(), for its own channel.
        return NewsFragment.newInstance(channels.get(position).typeId);
    }

    @Override
    public int getCount() {
        // Zero pages while channels is null, so getItem and getPageTitle are not asked for before
        // setChannels.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page, including ones restored from saved state, to be a
        // NewsFragment.
        NewsFragment fragment = (NewsFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns null before the pager has chosen a primary page.
     */
    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

}
