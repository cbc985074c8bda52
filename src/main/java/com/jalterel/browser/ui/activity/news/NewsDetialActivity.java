/*
 * Shows one news article: a list whose adapter is given an item holding a WebView, followed by
 * related articles, plus a timed reading-reward ring, collect, menu and share actions. initData
 * reads the article from the intent and then either requests the detail and loads the bundled
 * template page, or loads the share URL directly. It also starts the reward ring for a signed-in
 * user and saves a history record. The detail arrives through newsDetial and is written into the
 * template with JavaScript; both newsDetial and onPageFinished render it, so it fills in whichever
 * arrives last. Related articles come first from the detail and then from paged loads, starting at
 * a random page.
 */
package com.jalterel.browser.ui.activity.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.download.DownloadTaskManager;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.NewsPresenter;
import com.jalterel.browser.presenter.collection.CollectionPresenter;
import com.jalterel.browser.util.DateUtils;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.ImageUtils;
import com.jalterel.browser.util.NetworkUtils;
import com.jalterel.browser.util.ShareUtils;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.view.collection.CollectionView;
import com.jalterel.browser.view.news.NewsView;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.collection.CollectionEntity;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.event.NewsRewardEvent;
import com.jalterel.browser.model.init.InviteSettingEntity;
import com.jalterel.browser.model.init.ReadConfigEntity;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseLoadMoreActivity;
import com.jalterel.browser.ui.activity.history.HistoryActivity;
import com.jalterel.browser.ui.adapter.NewsMenuPopuViewHolder;
import com.jalterel.browser.ui.adapter.news.NewsDetialAdapter;
import com.jalterel.browser.ui.adapter.news.OnNewsItemClickListener;
import com.jalterel.browser.weight.CircleProgressBar;
import com.jalterel.browser.weight.CustomPopupWindow;
import com.jalterel.browser.weight.ItemScrollController;
import com.jalterel.browser.weight.NewsWebview;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;
import com.tencent.smtt.sdk.URLUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻详情 Activity.
 */
public class NewsDetialActivity extends BaseLoadMoreActivity implements NewsView, CollectionView,
        NewsMenuPopuViewHolder.NewsMenuListener , OnNewsItemClickListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    /**
     * Used for the article detail, the related-article pages and the reading reward.
     */
    NewsPresenter presenter;
    /**
     * Saves collections; attached in initPresenter and detached in onDestroy.
     */
    CollectionPresenter collectionPresenter;

    /**
     * Item view inflated in initView that holds the WebView; shared by the adapter and the scroll
     * controller.
     */
    View webViewContainer;

    @BindView(R.id.fl_reward_progress)
    FrameLayout flRewardProgress;

    NewsWebview webView;
    WebSettings webSettings;

    /**
     * Couples the WebView item with mRecyclerView; bound in initView.
     */
    ItemScrollController webHelper;

    NewsDetialAdapter adapter;

    /**
     * Article taken from the intent; replaced by initData on each open or new intent and read by
     * the later actions.
     */
    NewsEntity newsEntity;
    UserEntity user;

    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Last detail received; kept so onPageFinished can fill the template if the data came before
     * the page finished.
     */
    NewsDetialEntity detailEntity;

    @Override
    public int getContentView() {
        return R.layout.activity_news_details_layout;
    }

    @Override
    public void loadData() {
        // Requests the detail by article id, while initData requests it by path.
        presenter.loadNewsDetail("" + newsEntity.articleId);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Null until initView builds the adapter.
        return adapter;
    }

    @Override
    public void initView() {
        // 设置 RecycleView 的 layout manager
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        // 初始化 webview 的容器
        webViewContainer = getLayoutInflater().inflate(R.layout.item_news_detail_webview,mRecyclerView,false);
        // 加载适配器
        adapter = new NewsDetialAdapter(this, webViewContainer);
        // 设置资讯条item点击事件
        adapter.setOnNewsItemClickListener(this);

        webView = webViewContainer.findViewById(R.id.mWebView);

        // Settings and listeners are in place before initData loads any URL.
        setupWebView();

        // 初始化 基类
        super.initView();

        webHelper = new ItemScrollController(new ItemScrollController.SimpleItemProvider(webViewContainer,webView));
        // 先将helper设置为禁用的状态(不拦截事件)，在WebView加载完成后再激活
        webHelper.setEnabled(false);
        // 绑定 RecycleView
        webHelper.setRecyclerView(mRecyclerView);

        // back
        btnBack.setOnClickListener(clickListener);
        // collect
        btnCollect.setOnClickListener(clickListener);
        // menu
        btnMenu.setOnClickListener(clickListener);

        // 重新加载
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry loads the article again, as on opening.
                initData(null);
            }
        });

    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back: // 返回
                    NewsDetialActivity.this.onBackPressed();
                    break;
                case R.id.btn_menu: // 菜单
                    showMenu();
                    break;
                case R.id.btn_collect: // 收藏, 再点取消
                    // Builds a type-1 collection record from the current article; the button's
                    // selected state is then read back from the database instead of being flipped
                    // locally.
                    CollectionEntity collection = new CollectionEntity();
                    collection.newsId = "" + newsEntity.articleId;
                    collection.title = newsEntity.title;
                    collection.url = newsEntity.shareUrl;
                    collection.categore = "" + newsEntity.columnId;
                    collection.type = 1;
                    collectionPresenter.save(collection);
                    btnCollect.setSelected(DatabaseManager.getInstance(UserSession.application).isCollected(collection.newsId));
                    break;
            }
        }
    };

    /**
     * Drives the reward ring; kept so a new start or onDestroy can cancel the running one.
     */
    private ValueAnimator animator;

    /**
     * Stays -1 when the intent carries no position; passed on in the reward event.
     */
    int newsPosition = -1;

    @Override
    public void initData(Bundle bundle) {
        // Reads the article from getIntent(), so onNewIntent must call setIntent first.
        Bundle extras = getIntent().getExtras();
        newsEntity = extras.getParcelable("NEWS_ENTITY_KEY");
        newsPosition = extras.getInt("NEWS_POSITION", -1);
        // The collect button starts in the state stored in the database.
        btnCollect.setSelected(DatabaseManager.getInstance(UserSession.application).isCollected("" + newsEntity.articleId));

        // 相关推荐的分页数
        totalPage = 5;
        // 1 + 随机 0 - 100 作为起始页
        pageNo = (int) (Math.random() * 100 + 1);

        // Loading stays up until renderDetail, or the direct-URL branch, shows content.
        mMultipleStatusView.showLoading();
        if (NetworkUtils.isNetworkAvailable(UserSession.application)) {
            // With a path, the detail comes from the presenter and is written into the bundled
            // template.
            if (!TextUtils.isEmpty(newsEntity.path)) {
                presenter.loadNewsDetail(newsEntity.path);
                webView.loadUrl("file:///android_asset/article.html");
            } else {
                // Without a path the share URL is shown as it is, so content is shown at once.
                webView.loadUrl(newsEntity.shareUrl);
                mMultipleStatusView.showContent();
            }
            // The reward ring runs only for a signed-in user.
            user = UserSession.getCurrentUser();
            if (user != null) {
                startReadingReward();
            }
            // History is saved unless the NO_MARK preference is true; the stored value is parsed
            // through its string form.
            if (!Boolean.parseBoolean(SpUtils.get(this, "NO_MARK", false).toString())) {
                HistoryEntity history = new HistoryEntity();
                history.title = newsEntity.title;
                history.url = newsEntity.shareUrl;
                history.type = 1;
                history.nvId = "" + newsEntity.articleId;
                history.category = "" + newsEntity.columnId;
                DatabaseManager.getInstance(UserSession.application).saveHistory(history);
            }
        } else {
            // The no-network state is shown 500 ms later, and loading stays up until then.
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 500);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent(), so the new intent must replace the old one before reloading.
        setIntent(intent);
        // 重新塞入数据
        initData(null);
    }

    /**
     * The ring fills over the news reward's cycle time (read config 100); once full, the article
     * is rewarded. A ring cancelled before it is full pays nothing.
     */
    private void startReadingReward() {
        // Cancelling a running ring first keeps one ring at a time; the cancelled ring's end
        // callback sees progress under 100.
        if (animator != null) {
            animator.cancel();
        }
        ReadConfigEntity config = DatabaseManager.getInstance(UserSession.application).getReadConfig(100L);
        final String articleId = "" + newsEntity.articleId;
        flRewardProgress.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofInt(0, 100);
        // Duration is cycletime seconds, or 20 s without a config: a cycletime of 30 gives 30 *
        // 1000 = 30000 ms.
        animator.setDuration((config == null ? 20 : config.cycletime) * 1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress rises from 0 to 100 over the duration.
                mCircleProgressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel, so only a ring that reached 100 claims
                // the reward; articleId was captured at start, so a later change to newsEntity
                // does not alter which article is rewarded.
                if (mCircleProgressBar.getProgress() == 100) {
                    presenter.rewardArticle(articleId);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        collectionPresenter.detachView();
        // Stops a running ring together with the screen.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void initPresenter() {
        // Only collectionPresenter is attached to this view here.
        presenter = new NewsPresenter();
        collectionPresenter = new CollectionPresenter();
        collectionPresenter.attachView(this);
    }

    /**
     * Collection lists are not used on this screen.
     */
    @Override
    public void setCollections(List<CollectionEntity> collections) {
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getNewsList(boolean isRefresh, List<NewsEntity> data) {
        // Appends the page, moves on to the next page and sets the footer back from loading.
        adapter.addNews(data);
        pageNo++;
        LoadMoreUtils.setFooterState(this.mRecyclerView, LoadingFooter.State.Normal);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * 加载完成之后更新 页面
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {

            // 等待webview 加载完成后就绪
            webHelper.scrollToItemPosition();

            // Fills the template if the detail is already here; renderDetail ignores null.
            renderDetail(detailEntity);
            webHelper.setEnabled(true);

            // Turns images back on, which setupWebView kept blocked until the page finished.
            if (webSettings != null) {
                webSettings.setBlockNetworkImage(false);
                webSettings.setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-web schemes, such as tel:123, go to another app through ACTION_VIEW and are
            // consumed. If no app can handle one, startActivity throws and false lets the WebView
            // take the URL. http and https links always stay in the WebView.
            boolean result = false;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    result = false;
                }
            }
            return result;
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void setupWebView() {
        webSettings = webView.getSettings();
        //支持缩放
        webSettings.setSupportZoom(true);

        CookieManager.getInstance().setAcceptCookie(true);

        // Plugin state is set only above API 8.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        webView.setLongClickable(false);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDatabaseEnabled(false);

        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        // Downloads leave the WebView: the file name is guessed from the URL, Content-Disposition
        // and MIME type, and the download task manager starts the download.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                Toast.makeText(NewsDetialActivity.this,"正在下载,点击查看",Toast.LENGTH_LONG).show();
                DownloadTaskManager.getInstance().startDownload(url, fileName, mimetype, contentLength);
            }
        });

        // enable JavaScript
        webSettings.setJavaScriptEnabled(true);

        //首先让WebView不加载图片
        webSettings.setLoadsImagesAutomatically(false);
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);

        // Sets showToolbar from vertical scroll: oldt 100 to t 110 moves down by more than 5 and
        // sets it true, while any move back up, such as 110 to 100, sets it false.
        webView.setScrollChangeListener(new NewsWebview.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                if (oldt < t && (t - oldt) > 5) {
                    showToolbar = true;
                } else if (oldt > t && (t - oldt) <= 0) {
                    showToolbar = false;
                }
            }
        });
    }

    private boolean showToolbar = true;

    @Override
    public void recyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.recyclerViewScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onNewsItemClick(int position ,NewsEntity entity) {
        // 重新打开新的新闻
        Bundle bundle = new Bundle();
        // Opens the clicked related article with the same extras that initData reads.
        bundle.putParcelable("NEWS_ENTITY_KEY", entity);
        bundle.putInt("NEWS_POSITION",position);
        Intent intent = new Intent(this, NewsDetialActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /***************************************************************************************************
     * menu
     ***************************************************************************************************/
    private View menuView;
    private NewsMenuPopuViewHolder menuViewHolder;
    /**
     * The menu view is inflated once and reused, while the popup is rebuilt on every call.
     */
    private void showMenu(){
        if (menuView == null) {
            menuView = View.inflate(this,R.layout.layout_news_menu,null);
            menuViewHolder = new NewsMenuPopuViewHolder(menuView);
        }
        //更改日夜间模式图标显示
        int brightness = Integer.valueOf(SpUtils.get(this, "BRIGHTNESS", 120).toString());
        Drawable drawable;
        if (brightness == 120) {
            drawable = getResources().getDrawable(R.mipmap.icon_menu_day);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_menu_night);
        }
        // setCompoundDrawables needs bounds, so they are set to the drawable's own size.
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        menuViewHolder.btnDayNight.setCompoundDrawables(null,drawable,null,null);
        menuPopup = new CustomPopupWindow.Builder(this)
                .setContentView(menuView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .build();
        menuPopup.showAtLocation((View) findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuViewHolder.setListener(this);
    }

    private CustomPopupWindow menuPopup;

    @Override
    public void history() {
        // Each menu action closes the popup before acting.
        if(menuPopup != null) {
            menuPopup.dismiss();
        }
        startActivity(new Intent(this,HistoryActivity.class));
    }

    @Override
    public void dayornight() {
        if(menuPopup != null) {
            menuPopup.dismiss();
        }
        toggleBrightness();
    }

    @Override
    public void refresh() {
        if(menuPopup != null) {
            menuPopup.dismiss();
        }
        // Reloading runs onPageFinished again, which renders the stored detail again.
        webView.reload();
    }

    @Override
    public void dismissMenu() {
        // Dismisses the popup only when it is shown.
        if(menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void share() {
        if(menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        // The board shows only the icons of the four listed platforms.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        config.setTitleVisibility(false);

        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Nothing is shared when no invite setting is stored.
                        InviteSettingEntity inviteSettingEntity = DatabaseManager.getInstance(UserSession.application).getInviteSetting();
                        if (null != inviteSettingEntity) {
                            String content = inviteSettingEntity.pictureinviteurl;
                            // The shared image combines the template asset with a QR code of the
                            // invite URL. A text line is drawn on it: the invite code with its
                            // prefix for a signed-in user, or a fixed prompt otherwise.
                            Bitmap qrCode = ImageUtils.combineBitmaps(
                                    ImageUtils.loadAssetBitmap(NewsDetialActivity.this, "share_template.png")
                                    ,ImageUtils.generateQrCode(content, 360, "utf-8"
                                            , null, "1", Color.BLACK, Color.WHITE, null)
                                    , 200, 754);

                            StringBuffer textContent = new StringBuffer();
                            UserEntity entity = UserSession.getCurrentUser();
                            if (null != entity)
                                textContent.append("邀请码: DX").append(entity.getInvitecode());
                            else textContent.append("长按图片有惊喜");

                            Bitmap qrBitmap = ImageUtils.drawTextOnBitmap(qrCode,textContent.toString());

                            ShareUtils.share(NewsDetialActivity.this,share_media,qrBitmap,
                                    null,null,"",null);
                        }
                    }
                }).open(config);
    }

    /***************************************************************************************************
     * 新闻详情
     ***************************************************************************************************/

    @Override
    public void rewardSuccess(RewardEntity rewardEntity) {
        // Hides the ring, shows the amount and posts the article's position and entity to event
        // subscribers.
        flRewardProgress.setVisibility(View.GONE);
        showToast(getString(R.string.article_reward, rewardEntity.reward));
        EventBus.getDefault().post(new NewsRewardEvent(newsPosition, newsEntity));
    }

    @Override
    public void newsDetial(NewsDetialEntity newsDetialEntity) {
        // 相关推荐
        List<NewsEntity> list = new ArrayList<>();
        // Related articles are added in the map's iteration order.
        for (Map.Entry<String , NewsEntity> entry : newsDetialEntity.relatedArticles.entrySet()) {
            list.add(entry.getValue());
        }
        adapter.addNews(list);
        // detail entity
        detailEntity = newsDetialEntity;
        renderDetail(newsDetialEntity);
    }

    /**
     * 渲染详情页
     */
    private void renderDetail(NewsDetialEntity newsDetialEntity) {
        // 加载详情数据
        if (newsDetialEntity != null) {
            String content = newsDetialEntity.content;
            // Each field is written into its template element by id through a javascript: URL,
            // which needs JavaScript enabled; the text is escaped because it sits inside single
            // quotes.
            webView.loadUrl("javascript:(function() {document.getElementById('header').innerHTML='"+ escapeJs(newsDetialEntity.title) + "';})()");
            webView.loadUrl("javascript:(function() {document.getElementById('article').innerHTML='" + escapeJs(content) + "';})()");
            webView.loadUrl("javascript:(function() {document.getElementById('author').innerHTML='" + escapeJs(newsDetialEntity.source) + "';})()");
            webView.loadUrl("javascript:(function() {document.getElementById('time').innerHTML='" +
                    DateUtils.format(DateUtils.DATE_FORMAT, newsDetialEntity.publishTime) + "';})()");
            mMultipleStatusView.showContent();
        }
    }

    /**
     * 转义为 JavaScript 单引号字符串中的内容
     */
    private static String escapeJs(String text) {
        // Null input is returned as null.
        if (text == null) {
            return null;
        }
        // Backslashes go first: for a'b the quote step gives a\'b, and doubling backslashes after
        // that would make a\\'b and end the string early.
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }
}
