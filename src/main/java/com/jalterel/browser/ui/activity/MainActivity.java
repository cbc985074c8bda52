/*
 * Runs the home screen and the browser's tabs. MainPresenter loads the weather, location, news
 * channels, user and money-centre switch, and answers through the MainView methods; the menu,
 * share board and dialogs are popups anchored to mContentWrapper. tabs and tabIndex own the tabs,
 * while webView always mirrors the current tab's WebView, and only that WebView is attached to
 * mContentWrapper, just before rlContent. showPage and showHome switch between the page and the
 * home UCRootView, and the switcher shows the TabInfo snapshots that capture takes when it opens.
 */
package com.jalterel.browser.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;
import com.jalterel.browser.dialog.viewholder.LoginViewHolder;
import com.jalterel.browser.download.DownloadTaskManager;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.news.NewsChannelEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.weather.TodayWeatherEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.MainPresenter;
import com.jalterel.browser.tab.BrowserCallback;
import com.jalterel.browser.tab.TabInfo;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.download.DownLoadManagerActivity;
import com.jalterel.browser.ui.activity.history.EditBookmarkActivity;
import com.jalterel.browser.ui.activity.history.HistoryActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.MakeMoneyCenterActivity;
import com.jalterel.browser.ui.activity.setting.SettingActivity;
import com.jalterel.browser.ui.activity.user.EditUserInfoActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.ui.adapter.DownloadDialogViewHolder;
import com.jalterel.browser.ui.adapter.MenuPopuViewHolder;
import com.jalterel.browser.ui.adapter.TabStackAdapter;
import com.jalterel.browser.ui.adapter.WebsiteAdapter;
import com.jalterel.browser.ui.adapter.news.NewsPageAdapter;
import com.jalterel.browser.ui.fragment.home.SearchFragment;
import com.jalterel.browser.ui.fragment.home.VideoFrgment;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.ShareUtils;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.util.UrlUtils;
import com.jalterel.browser.view.MainView;
import com.jalterel.browser.weight.CustomPopupWindow;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser's home screen: weather and location, the website shortcuts, and the news feed
 * under a header that collapses as the feed is pulled up. A search or an address opens as a page
 * of the current tab, over the home screen.
 */
public class MainActivity extends BaseActivity implements MainView, BrowserCallback,
        SearchFragment.SearchPageListener, MenuPopuViewHolder.MenuListener {
    /** The city whose weather the home screen shows. */
    private static final String CITY_ID = "101010100";
    /** HistoryEntity type of a web page, as HistoryFragment reopens it. */
    private static final int HISTORY_TYPE_PAGE = 3;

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
    private VideoFrgment videoFrgment;
    private SearchFragment searchFragment;
    /** The current tab's page; null until the tab opens one. */
    private WebView webView;
    /**
     * Built once by showMenu and reused after that.
     */
    private View menuView;
    private MenuPopuViewHolder menuViewHolder;
    private CustomPopupWindow menuPopup;
    /** The open tabs, in the switcher's order; the one at tabIndex is current. */
    private final List<TabInfo> tabs = new ArrayList<>();
    /**
     * The index of the current tab in tabs; showTab and closeTab keep it in step with the list.
     */
    private int tabIndex;
    private TabStackAdapter tabStackAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Five shortcuts per row, so twelve saved sites fill rows of 5, 5 and 2; the adapter gets
        // this activity as its BrowserCallback.
        mWebsiteList.setLayoutManager(new GridLayoutManager(this, 5));
        mWebsiteList.setAdapter(new WebsiteAdapter(this, DatabaseManager.getInstance(this).getNavBars(), this));
        newsPageAdapter = new NewsPageAdapter(this, getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.vpNewsPager)).setAdapter(newsPageAdapter);
        tabStackAdapter = new TabStackAdapter(this, this);
        mUCStackView.setAdapter(tabStackAdapter);
        // Swiping a card away closes the tab at that position.
        mUCStackView.setOnChildDismissedListener(new UCStackView.OnChildDismissedListener() {
            @Override
            public void onChildDismissed(int position) {
                closeTab(tabStackAdapter.getTab(position));
            }
        });
        // Starts with one home tab. closeTab adds a fresh tab when the last one goes, so tabs is
        // never empty and tabs.get(tabIndex) always stays valid.
        tabs.add(new TabInfo());
        updateTabCount();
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
        // Weather, location, channels and the money-centre switch load for everyone; user info and
        // the account load only for a signed-in user, whose token goes into the params.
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
        // Handled last, so a link that launched the app opens in the first tab.
        handleIntent(getIntent());
        if (UserSession.mode == 1 && UserSession.getCurrentUser() == null) {
            // Posted so the popup is shown after the view is attached and has a window to anchor
            // to; during creation there is no window token yet.
            mContentWrapper.post(new Runnable() {
                @Override
                public void run() {
                    showLoginView();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that started
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /** ACTION_VIEW opens its address in the current tab; HOME_PAGE_JUMP opens a home feed or the search page. */
    private void handleIntent(Intent intent) {
        // A VIEW intent with data takes priority over the extra; an unknown or missing
        // HOME_PAGE_JUMP value changes nothing.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            hideSearchPage();
            loadPage(intent.getDataString());
            return;
        }
        String jump = intent.getStringExtra("HOME_PAGE_JUMP");
        if ("read".equals(jump)) {
            showHome();
            clickHeadline();
        } else if ("search".equals(jump)) {
            showSearchPage();
        } else if ("video".equals(jump)) {
            showHome();
            clickVideo();
        }
    }

    /** True while the news feed fills the screen. */
    public boolean isNewsList() {
        return mUCRootView.isCollapsed();
    }

    public String getSearchTitle() {
        // Returns the page bar's text: the url while a page starts loading, its title once
        // received, and empty on the home screen. Bookmarks and shares use it as their title.
        return mTvFloatSearchTitle.getText().toString();
    }

    @Override
    public void getWeather(TodayWeatherEntity weather) {
        // Example: a wendu of "25" is shown as 25℃.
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
        showToast(getString(R.string.search_reward, reward));
    }

    @Override
    public void isOpen(int isOpen) {
        // Only 0 shows the money-centre entry; 1 or any other value hides it, and GONE also frees
        // its space.
        tvMoneyCenter.setVisibility(isOpen == 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows the news feed over the whole screen, from its top. */
    void clickHeadline() {
        // Unchecking the video tab fires its listener, if clickVideo has set one, and that
        // listener hides the video feed.
        tvHeadline.setChecked(true);
        tvVideo.setChecked(false);
        // -1 is the fully collapsed end of the slide, so the feed fills the screen.
        mUCRootView.slideTo(-1);
        if (newsPageAdapter.getCurrentFragment() != null) {
            newsPageAdapter.getCurrentFragment().onReady();
        }
    }

    void clickHomeBtn() {
        showHome();
        // 0 opens the header fully again.
        mUCRootView.slideTo(0);
    }

    void weather() {
        // Reloads the weather for the same fixed CITY_ID.
        presenter.loadWeather(CITY_ID);
    }

    @Override
    public void onWebsiteIconClicked(String url) {
        loadPage(url);
    }

    /** The tab's card opens over the switcher, then the tab's page or home screen shows. */
    @Override
    public void selectTab(final TabInfo tab) {
        // The index is looked up again inside the Runnable, after the opening animation, so the
        // tab's current position is used.
        mUCStackView.openItem(tabs.indexOf(tab), new Runnable() {
            @Override
            public void run() {
                mTabsManagerLayout.setVisibility(View.GONE);
                showTab(tabs.indexOf(tab));
            }
        });
    }

    /** Closes the tab and its page; the tab after it (or before, at the end) becomes current if it was. */
    @Override
    public void closeTab(TabInfo tab) {
        // Example: with tabs A, B, C and C current at index 2, closing A gives index 0 < 2, so
        // tabIndex becomes 1 and C stays current; closing C instead shows min(2, 1) = 1, which is
        // B.
        int index = tabs.indexOf(tab);
        tabs.remove(index);
        if (tabs.isEmpty()) {
            // The last tab never leaves an empty list; a fresh home tab takes its place and is
            // shown.
            tabs.add(new TabInfo());
        }
        if (index == tabIndex) {
            showTab(Math.min(index, tabs.size() - 1));
        } else if (index < tabIndex) {
            tabIndex--;
        }
        // Destroyed only after showTab has taken the current view out of mContentWrapper; a tab
        // that was not current has no attached view.
        if (tab.getWebView() != null) {
            tab.getWebView().destroy();
        }
        // The switcher and both counters are refreshed after every change.
        tabStackAdapter.setData(tabs);
        updateTabCount();
    }

    /** Makes the tab at index current: its page takes the place of the last one, and it shows its page or the home screen. */
    private void showTab(int index) {
        // Only the current tab's WebView is ever a child of mContentWrapper; the old one is
        // detached but kept in its TabInfo.
        if (webView != null) {
            mContentWrapper.removeView(webView);
        }
        tabIndex = index;
        webView = tabs.get(index).getWebView();
        if (webView != null) {
            // Placed just before rlContent so it draws beneath it; addView without params reuses
            // the LayoutParams kept from loadPage, so the top margin stays.
            mContentWrapper.addView(webView, mContentWrapper.indexOfChild(rlContent));
        }
        // Home or page follows what capture last recorded for this tab, not whether the tab has a
        // WebView.
        if (tabs.get(index).isHome()) {
            showHome();
        } else {
            showPage();
        }
        updateTabCount();
    }

    /** Both bottom bars and the session follow the number of tabs and the current one. */
    private void updateTabCount() {
        // The home bottom bar and the page bottom bar each have their own counter.
        mTabNum.setText(String.valueOf(tabs.size()));
        mTabNumOther.setText(String.valueOf(tabs.size()));
        UserSession.setTabCount(tabs.size());
        UserSession.setTabIndex(tabIndex);
    }

    /** Forward in the page's history. */
    void goForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    /** Back in the page's history; with none left, the home screen. */
    void goBack() {
        // Acts only while a page is showing; from the home screen, the switcher or the search page
        // it does nothing.
        if (webView == null || rlContent.getVisibility() != View.VISIBLE) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, the home screen shows, but the tab keeps its WebView and its
            // page.
            showHome();
        }
    }

    @Override
    public void onBackPressed() {
        // The order matters: the topmost overlay closes first, then the page history is used, and
        // only after that does the activity handle back.
        if (mTabsManagerLayout.getVisibility() == View.VISIBLE) {
            clickBackBtn();
        } else if (mSearchView.getVisibility() == View.VISIBLE) {
            hideSearchPage();
        } else if (rlContent.getVisibility() == View.VISIBLE) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    void showSearchPage() {
        mSearchView.setVisibility(View.VISIBLE);
        // Created once and after that only shown and hidden, so its state is kept; commitNow makes
        // it attached before this method returns.
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.mSearchView, searchFragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(searchFragment).commitNow();
        }
    }

    @Override
    public void hideSearchPage() {
        // Hides only a fragment that is showing, so calling this twice, or before the fragment
        // exists, just hides the container.
        if (searchFragment != null && !searchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commitNow();
        }
        mSearchView.setVisibility(View.GONE);
    }

    /** Opens the chosen address or search page in the current tab; a search word may earn coins. */
    @Override
    public void search(int type, String url) {
        hideSearchPage();
        loadPage(url);
        // Only keyword searches ask for a reward; rewardSuccess shows the coins as a toast.
        if (type == UrlUtils.TYPE_KEYWORD) {
            presenter.reward();
        }
    }

    void clickSearchBar() {
        showSearchPage();
    }

    void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    private void loadPage(String url) {
        // The first page of a tab creates the tab's WebView and records it in the tab before
        // attaching it.
        if (webView == null) {
            webView = newWebView();
            tabs.get(tabIndex).setWebView(webView);
            // Under the page's search bar.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.px48);
            mContentWrapper.addView(webView, mContentWrapper.indexOfChild(rlContent), params);
        }
        // showPage needs webView to be set, which the block above ensures.
        showPage();
        webView.loadUrl(url);
    }

    private WebView newWebView() {
        WebView view = new WebView(this);
        // JavaScript and DOM storage are turned on, so pages that keep data in localStorage work.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The page bar is the current tab's; a page in another tab only keeps its history.
                if (view != webView) {
                    return;
                }
                mTvFloatSearchTitle.setText(url);
                mFloatSearchProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (view == webView) {
                    // Only the current tab's page hides the shared progress bar.
                    mFloatSearchProgress.setVisibility(View.GONE);
                }
                // History is kept for pages in every tab unless no-record is on. SpUtils.get
                // returns an Object, so toString and then parseBoolean read both a stored Boolean
                // and its text; when the flag is unset it defaults to false and the page is
                // recorded.
                if (!Boolean.parseBoolean(SpUtils.get(MainActivity.this, "NO_MARK", false).toString())) {
                    HistoryEntity history = new HistoryEntity();
                    history.type = HISTORY_TYPE_PAGE;
                    history.url = url;
                    // An empty or null title falls back to the url.
                    history.title = TextUtils.isEmpty(view.getTitle()) ? url : view.getTitle();
                    DatabaseManager.getInstance(MainActivity.this).saveHistory(history);
                }
            }
        });
        view.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // guessFileName builds a file name from the url, the Content-Disposition header
                // and the mime type.
                showDownloadDialog(url, URLUtil.guessFileName(url, contentDisposition, mimetype), mimetype, contentLength);
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view != webView) {
                    return;
                }
                // newProgress runs from 0 to 100, the ProgressBar's default range.
                mFloatSearchProgress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (view != webView) {
                    return;
                }
                mTvFloatSearchTitle.setText(title);
            }
        });
        return view;
    }

    /** Shows the file a page offers; "download" adds it to the downloads as the article screen does. */
    private void showDownloadDialog(final String url, final String fileName, final String mimetype,
                                    final long contentLength) {
        View view = View.inflate(this, R.layout.dialog_download_file, null);
        DownloadDialogViewHolder holder = new DownloadDialogViewHolder(view);
        holder.setFileName(fileName);
        holder.setContentLength(contentLength);
        // Declared final so the listener below can dismiss it.
        final CustomPopupWindow popup = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        holder.setListener(new DownloadDialogViewHolder.DownloadRequestListener() {
            @Override
            public void onDownloadRequested() {
                // The dialog closes before the download is handed to DownloadTaskManager.
                popup.dismiss();
                DownloadTaskManager.getInstance().startDownload(url, fileName, mimetype, contentLength);
            }
        });
        popup.showAtLocation(mContentWrapper, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** The current tab's page over the home screen, which is moved out of the way, with the page's bottom bar. */
    private void showPage() {
        // Needs webView to be non-null; loadPage sets it first, and showTab calls this only for a
        // tab whose capture recorded a page.
        mUCRootView.setVisibility(View.GONE);
        mTopSearchBar.setVisibility(View.GONE);
        findViewById(R.id.llOtherBottomBar).setVisibility(View.GONE);
        mUCBottomBar.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        mTvFloatSearchTitle.setText(webView.getTitle());
    }

    private void showHome() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        rlContent.setVisibility(View.GONE);
        mUCRootView.setVisibility(View.VISIBLE);
        // The home search bar shows only while the header is collapsed and the feed fills the
        // screen.
        mTopSearchBar.setVisibility(mUCRootView.isCollapsed() ? View.VISIBLE : View.GONE);
        mUCBottomBar.setVisibility(View.GONE);
        findViewById(R.id.llOtherBottomBar).setVisibility(View.VISIBLE);
        // Cleared so that getSearchTitle returns an empty string on the home screen.
        mTvFloatSearchTitle.setText("");
    }

    /**
     * Shows the video feed in the news pager's place, over the whole screen, from its top. The
     * video tab's check decides whether it shows, so clickHeadline brings the news back.
     */
    void clickVideo() {
        tvHeadline.setChecked(false);
        tvVideo.setChecked(true);
        mUCRootView.slideTo(-1);
        // The fragment is added on first use, after tvVideo has been checked, so it shows at once;
        // the listener is attached only then, and only once.
        if (videoFrgment == null) {
            videoFrgment = VideoFrgment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.mFrameLayout, videoFrgment).commitNow();
            tvVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    (checked ? transaction.show(videoFrgment) : transaction.hide(videoFrgment)).commit();
                }
            });
        } else {
            // A new feed starts at its top; one shown before is brought back to it.
            videoFrgment.onReady();
        }
    }

    @Override
    public void makeMoneyCenter() {
        // The menu closes before the new screen starts.
        dismissMenu();
        startActivity(new Intent(this, MakeMoneyCenterActivity.class));
    }

    /** The switcher over the screen, one card per tab; the current tab's card shows what it shows now. */
    void clivkWinNumBtn() {
        // mContentWrapper holds both the home screen and the page, so the preview shows the whole
        // screen as it looks; home is true when no page is visible.
        tabs.get(tabIndex).capture(mContentWrapper, rlContent.getVisibility() != View.VISIBLE);
        // setData runs after capture, so the current card shows the new preview.
        tabStackAdapter.setData(tabs);
        mTabsManagerLayout.setVisibility(View.VISIBLE);
    }

    void clickBackBtn() {
        // Reopening the current tab's card takes the user back to where they were before the
        // switcher opened.
        selectTab(tabs.get(tabIndex));
    }

    void closeAll() {
        // Iterates over a copy because closeTab removes items from tabs; the loop ends with one
        // fresh home tab.
        for (TabInfo tab : new ArrayList<>(tabs)) {
            closeTab(tab);
        }
        mTabsManagerLayout.setVisibility(View.GONE);
    }

    void clickAddTabBtn() {
        // The new tab is a home tab without a WebView; showTab detaches the old tab's page but
        // keeps it in that tab's TabInfo.
        tabs.add(new TabInfo());
        mTabsManagerLayout.setVisibility(View.GONE);
        showTab(tabs.size() - 1);
    }

    /** The menu over the bottom bar, its header showing the signed-in user or a sign-in prompt. */
    void showMenu() {
        // The menu view is inflated once and reused; the popup around it is built anew each time.
        if (menuView == null) {
            menuView = View.inflate(this, R.layout.layout_main_menu, null);
            menuViewHolder = new MenuPopuViewHolder(menuView);
            menuViewHolder.setListener(this);
        }
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) {
            menuViewHolder.tvNickName.setText(user.nickname);
            Glide.with(this).load(user.headimgurl).apply(new RequestOptions().placeholder(R.mipmap.img_placeholder))
                    .into(menuViewHolder.ivHead);
            // The stored balance shows at once; refreshAccount then asks the server, and
            // updateAccount replaces the text when the answer arrives.
            AccountEntity account = DatabaseManager.getInstance(this).getAccount(user.get_id());
            menuViewHolder.tvAccount.setText(account == null ? "" : getString(R.string.main_menu_coins, account.coinbalance));
            presenter.refreshAccount();
        } else {
            menuViewHolder.tvNickName.setText(R.string.main_menu_login);
            menuViewHolder.ivHead.setImageResource(R.mipmap.img_placeholder);
            menuViewHolder.tvAccount.setText("");
        }
        // The no-record box is set from the stored flag every time the menu opens.
        menuViewHolder.btnNoRecord.setChecked(Boolean.parseBoolean(SpUtils.get(this, "NO_MARK", false).toString()));
        menuPopup = new CustomPopupWindow.Builder(this)
                .setView(menuView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();
        menuPopup.showAtLocation(mContentWrapper, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void updateAccount(AccountEntity account) {
        super.updateAccount(account);
        // null until the menu has been opened once.
        if (menuViewHolder != null) {
            menuViewHolder.tvAccount.setText(getString(R.string.main_menu_coins, account.coinbalance));
        }
    }

    @Override
    public void addUrl() {
        dismissMenu();
        // With no page in the current tab there is nothing to bookmark.
        if (webView == null) {
            return;
        }
        Intent intent = new Intent(this, EditBookmarkActivity.class);
        // The bookmark's title is the page bar's text, and its url is the WebView's current one.
        intent.putExtra("title", getSearchTitle());
        intent.putExtra("url", webView.getUrl());
        startActivity(intent);
    }

    @Override
    public void refresh() {
        dismissMenu();
        reloadPage();
    }

    @Override
    public void history() {
        dismissMenu();
        startActivity(new Intent(this, HistoryActivity.class));
    }

    @Override
    public void dayornight() {
        dismissMenu();
        toggleBrightness();
    }

    @Override
    public void setting() {
        dismissMenu();
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void downloadRecord() {
        dismissMenu();
        startActivity(new Intent(this, DownLoadManagerActivity.class));
    }

    @Override
    public void userCenter() {
        dismissMenu();
        // A signed-out user goes to the login screen, a signed-in user to the profile editor.
        startActivity(new Intent(this, UserSession.getCurrentUser() == null ? LoginActivity.class : EditUserInfoActivity.class));
    }

    /** No-record browsing: pages and searches are not kept while the box is checked. */
    @Override
    public void noRecord() {
        // Example: a stored false, or no stored value, becomes true, is saved, and the box is
        // checked.
        boolean noRecord = !Boolean.parseBoolean(SpUtils.get(this, "NO_MARK", false).toString());
        SpUtils.put(this, "NO_MARK", noRecord);
        menuViewHolder.btnNoRecord.setChecked(noRecord);
    }

    @Override
    public void dismissMenu() {
        // Does nothing when the menu was never built or is already closed.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    /** The current page, shared as a link to the platform picked on the share board. */
    @Override
    public void share() {
        dismissMenu();
        if (webView == null) {
            return;
        }
        // Four platforms appear on the board; the picked one shares the page's title and url, with
        // the app icon as the picture and an empty description.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        // webView is read when the platform is picked, so the link is the current
                        // tab's page at that moment.
                        ShareUtils.share(MainActivity.this, media,
                                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                                getSearchTitle(), "", webView.getUrl(), null);
                    }
                }).open(new ShareBoardConfig());
    }

    /** The sign-in prompt for a new user who is not signed in: the LOGIN_PICTURE image. */
    private void showLoginView() {
        View view = View.inflate(this, R.layout.layout_login_view, null);
        LoginViewHolder holder = new LoginViewHolder(view);
        final CustomPopupWindow popup = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        };
        // The image comes from the LOGIN_PICTURE preference, or an empty string if that is unset;
        // tapping it closes the prompt and opens the login screen.
        holder.showLoginImage(this, SpUtils.get(this, "LOGIN_PICTURE", "").toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        holder.setCloseListener(close);
        // Centred on the screen, unlike the menu and download popups, which sit at the bottom.
        popup.showAtLocation(mContentWrapper, Gravity.CENTER, 0, 0);
    }
}
