package com.jalterel.browser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;
import com.jalterel.browser.model.news.NewsChannelEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.weather.TodayWeatherEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.MainPresenter;
import com.jalterel.browser.tab.BrowserCallback;
import com.jalterel.browser.tab.TabInfo;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.makemoneycenter.MakeMoneyCenterActivity;
import com.jalterel.browser.ui.adapter.WebsiteAdapter;
import com.jalterel.browser.ui.adapter.news.NewsPageAdapter;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.view.MainView;
import com.jalterel.browser.weight.HomeCheckBox;
import com.jalterel.browser.weight.HomeMenuText;
import com.jalterel.browser.weight.UCRootView;
import com.jalterel.browser.weight.favorite.DragLayer;
import com.jalterel.browser.weight.favorite.FavoriteWorkspace;
import com.jalterel.browser.weight.layout.BezierLayout;
import com.jalterel.browser.weight.layout.UCBottomBar;
import com.jalterel.browser.weight.layout.UCHeadLayout;
import com.jalterel.browser.weight.layout.UCNewsLayout;
import com.jalterel.stackview.widget.UCStackView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser's home screen: weather and location, the website shortcuts, and the news feed
 * under a header that collapses as the feed is pulled up.
 */
public class MainActivity extends BaseActivity implements MainView, BrowserCallback {
    /** The city whose weather the home screen shows. */
    private static final String CITY_ID = "101010100";

    View viewStatus;
    UCHeadLayout mUCHeadLayout;
    TextView tvTemperature;
    TextView tvWeather;
    TextView tvAddress;
    TextView tvPmNumber;
    TextView tvPmDescription;
    UCNewsLayout mUCNewsLayout;
    TextView mTabNum;
    TextView mTabNumOther;
    FrameLayout mTabsManagerLayout;
    UCStackView mUCStackView;
    DragLayer mDragLayer;
    FavoriteWorkspace mWorkspace;
    UCRootView mUCRootView;
    BaseLayout mUCFavorite;
    UCBottomBar mUCBottomBar;
    ImageView ivForward;
    BezierLayout mBezierLayout;
    FrameLayout mFrameLayout;
    BaseLayout mTopSearchBar;
    FrameLayout mSearchView;
    RelativeLayout rlUCSearchbox;
    RelativeLayout rlContent;
    FrameLayout mContentWrapper;
    LinearLayout mFloatSearchBar;
    TextView mTvFloatSearchTitle;
    ImageView mIvFloatSearchRefresh;
    ProgressBar mFloatSearchProgress;
    RecyclerView mWebsiteList;
    RelativeLayout rlSearchBar;
    HomeCheckBox tvHeadline;
    HomeCheckBox tvVideo;
    HomeMenuText tvMoneyCenter;
    FrameLayout fullVideo;

    private MainPresenter presenter;
    private NewsPageAdapter newsPageAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mWebsiteList.setLayoutManager(new GridLayoutManager(this, 5));
        mWebsiteList.setAdapter(new WebsiteAdapter(this, DatabaseManager.getInstance(this).getNavBars(), this));
        newsPageAdapter = new NewsPageAdapter(this, getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.vpNewsPager)).setAdapter(newsPageAdapter);
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadWeather(CITY_ID);
        presenter.loadLocation();
        presenter.loadNewsChannel();
        presenter.checkOpen();
        if (UserSession.getCurrentUser() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", UserSession.getUserToken());
            presenter.loadUserInfo(params);
            presenter.refreshAccount();
        }
    }

    /** True while the news feed fills the screen. */
    public boolean isNewsList() {
        return mUCRootView.isCollapsed();
    }

    public String getSearchTitle() {
        return mTvFloatSearchTitle.getText().toString();
    }

    @Override
    public void getWeather(TodayWeatherEntity weather) {
        tvTemperature.setText(weather.wendu + "℃");
        tvWeather.setText(weather.weather);
        ((TextView) findViewById(R.id.tv_feng)).setText(weather.fengxiang + " " + weather.fengli);
    }

    @Override
    public void getNewsChannel(List<NewsChannelEntity> channels) {
        newsPageAdapter.setChannels(channels);
    }

    @Override
    public void getLocation(String location) {
        tvAddress.setText(location);
    }

    @Override
    public void getUserInfo(UserEntity user) {
        DatabaseManager.getInstance(this).saveUser(user);
    }

    @Override
    public void rewardSuccess(int reward) {
        showToast("+" + reward);
    }

    @Override
    public void isOpen(int isOpen) {
        tvMoneyCenter.setVisibility(isOpen == 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows the news feed over the whole screen, from its top. */
    void clickHeadline() {
        tvHeadline.setChecked(true);
        tvVideo.setChecked(false);
        mUCRootView.slideTo(-1);
        if (newsPageAdapter.getCurrentFragment() != null) {
            newsPageAdapter.getCurrentFragment().onReady();
        }
    }

    void clickHomeBtn() {
        mUCRootView.slideTo(0);
    }

    void weather() {
        presenter.loadWeather(CITY_ID);
    }

    @Override
    public void onWebsiteIconClicked(String url) {
    }

    @Override
    public void selectTab(TabInfo tab) {
    }

    @Override
    public void closeTab(TabInfo tab) {
    }

    // Browsing, search, video, tabs, the menu and the coin centre come with their own screens.

    void goForward() {
    }

    void goBack() {
    }

    void showSearchPage() {
    }

    void clickSearchBar() {
    }

    void reloadPage() {
    }

    void clickVideo() {
    }

    public void makeMoneyCenter() {
        startActivity(new Intent(this, MakeMoneyCenterActivity.class));
    }

    void clivkWinNumBtn() {
    }

    void clickBackBtn() {
    }

    void closeAll() {
    }

    void clickAddTabBtn() {
    }

    void showMenu() {
    }
}
