/*
 * Hosts a tab strip over a ViewPager of video channel pages. initData creates the channel
 * presenter, initView gives the pager a VideoPageAdapter, and initListener asks the presenter for
 * channels and then builds the tab strip. Those three must run in that order, or initListener
 * reaches a null presenter or adapter. Channels come back through getVideoChannel into the
 * adapter, whose count and titles feed the tabs. Tapping a tab moves the pager, pager scroll and
 * selection events move the tab strip, and onReady resets to the first page and passes readiness
 * on to the child page that is showing.
 */
package com.jalterel.browser.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.model.video.VideoChannelEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.VideoChannelPresenter;
import com.jalterel.browser.ui.adapter.video.VideoPageAdapter;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.view.video.VideoChannelView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.titles.ScaleTransitionPagerTitleView;

public class VideoFrgment extends BaseFragment implements VideoChannelView {
    private final static String CHANNEL_ID_KEY = "CHANNELID";
    @BindView(R.id.tlUCVideoTab)
    MagicIndicator tlUCVideoTab;
    @BindView(R.id.vpUCVideoPager)
    ViewPager mViewPager;
    /**
     * Created in initNavigator; its adapter reads the tab count and titles straight from
     * pageAdapter.
     */
    CommonNavigator navigator;
    /**
     * Created in initData and returned by getPresenter; null until initData has run.
     */
    VideoChannelPresenter channelPresenter;
    /**
     * Created in initView with the child fragment manager, so the channel pages are nested
     * fragments of this one.
     */
    VideoPageAdapter pageAdapter;

    public static VideoFrgment newInstance() {
        return new VideoFrgment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    public void initView() {

        pageAdapter = new VideoPageAdapter(context, this.getChildFragmentManager());
        mViewPager.setAdapter(pageAdapter);
    }

    @Override
    public void initListener() {
        // The channel request goes out before the tab strip exists; the reply arrives in
        // getVideoChannel.
        channelPresenter.loadVideoChannels();
        initNavigator();
    }

    @Override
    public void initData() {
        channelPresenter = new VideoChannelPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return channelPresenter;
    }

    @Override
    public void getVideoChannel(List<VideoChannelEntity> channels) {
        // Channels that arrive before initView has made the adapter are dropped, not kept for
        // later.
        if (pageAdapter != null) {
            Log.i(VideoFrgment.class.getName(), "================getVideoChannel" + channels.size());
            pageAdapter.setChannels(channels);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        // Jumps to the first page without animation, then readies the page the pager shows (none
        // until the pager has made its first page).
        mViewPager.setCurrentItem(0, false);
        BaseFragment fragment = pageAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.onReady();
        }
    }

    // Builds the channel tab strip and keeps it in sync with the pager.
    private void initNavigator() {
        navigator = new CommonNavigator(activity);
        navigator.setFollowTouch(true);
        navigator.setSmoothScroll(true);
        // Count and titles are read from pageAdapter whenever the navigator asks, so the tabs
        // follow whatever channels the adapter holds at that moment.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a title that scales between 0.9 and full size and changes from grey
                // to dark as it becomes selected.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(pageAdapter.getPageTitle(index));
                titleView.setTextSize(18);
                titleView.setMinScale(0.9f);
                titleView.setNormalColor(Color.parseColor("#8B8B8B"));
                titleView.setSelectedColor(Color.parseColor("#3A3A3A"));
                // index is final so the listener can capture it; the one-argument setCurrentItem
                // moves the pager with a smooth scroll.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single rounded bar, 3 dp tall, under the selected tab; MODE_WRAP_CONTENT sizes
                // it to the title text rather than the whole tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(6);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setColors(Color.parseColor("#FFBB0F"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        tlUCVideoTab.setNavigator(navigator);
        // Forwards every pager callback to the indicator so the tab strip tracks a swipe while it
        // happens, not only when it ends.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tlUCVideoTab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tlUCVideoTab.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tlUCVideoTab.onPageScrollStateChanged(state);
            }
        });
        ViewPagerHelper.bind(tlUCVideoTab, mViewPager);
    }
}
