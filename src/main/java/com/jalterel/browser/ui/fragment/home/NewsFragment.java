/*
 * Shows one news channel as a list with pull-to-refresh and paged loading. initData creates the
 * presenter, initView builds the adapter and wires the refresh layout, and initListener, which
 * calls the presenter, subscribes to EventBus and starts the first refresh. Each presenter call
 * reads the channel id stored by newInstance. Results come back through getNewsList, which
 * prepends on refresh and appends on load-more, or through showErr, which picks the status view
 * and footer state. Reward events received while subscribed replace one list item in place, and
 * the subscription ends in onDestroyView.
 */
package com.jalterel.browser.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.NewsPresenter;
import com.jalterel.browser.util.Logger;
import com.jalterel.browser.view.news.NewsView;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.event.NewsRewardEvent;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.news.NewsDetialActivity;
import com.jalterel.browser.ui.adapter.news.NewsListAdapter;
import com.jalterel.browser.ui.adapter.news.OnNewsItemClickListener;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends LoadMoreBaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, NewsView, OnNewsItemClickListener {

  /**
   * Argument key for the channel id; newInstance writes it and every presenter call reads it back.
   */
  private static final String CHANNEL_ID = "CHANNELID";

  NewsPresenter presenter;
  NewsListAdapter adapter;
  @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.multipleStatusView) MultipleStatusView multipleStatusView;

  public NewsFragment() {
  }

  @Override protected void initArgs(Bundle bundle) {
  }

  /**
   * Use this factory rather than the constructor, since refresh and load-more read the channel id
   * from the arguments and a fragment built without them has none.
   */
  public static NewsFragment newInstance(int channelId) {
    NewsFragment fragment = new NewsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(CHANNEL_ID, channelId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_news_list;
  }

  @Override public void initView() {
    // The adapter and layout manager are in place before super.initView() runs.
    adapter = new NewsListAdapter(getContext());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    adapter.setOnNewsItemClickListener(this);
    super.initView();
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.themeYellow);
  }

  @Override public void initListener() {
    // Paired with the unregister in onDestroyView; EventBus rejects a second register of the same
    // subscriber, so the two must stay balanced.
    EventBus.getDefault().register(this);
    // The loading state stays until getNewsList shows content or showErr shows an error.
    multipleStatusView.showLoading();
    // The page's channel, as newInstance() put it, is also passed in onRefresh() and loadNextPage().
    presenter.refreshNews(getArguments().getInt(CHANNEL_ID));
  }

  @Override public void initData() {
    presenter = new NewsPresenter();
  }

  @Override public BasePresenter getPresenter() {
    return presenter;
  }

  /**
   * Returns the context field held by the base fragment, which the adapter above is built with.
   */
  @Override public Context getContext() {
    return context;
  }

  /**
   * Reward and detail callbacks of NewsView have no effect on this list page.
   */
  @Override public void rewardSuccess(RewardEntity entity) {

  }

  @Override
  public void newsDetial(NewsDetialEntity entity) {

  }

  /**
   * After the base class handles onReady, the list jumps back to its first item.
   */
  @Override
  public void onReady() {
    super.onReady();
    mRecyclerView.scrollToPosition(0);
  }

  /**
   * refresh true means a pull-to-refresh or the first load, so new items go at the top; false
   * means a next page, so they go at the end. Both paths show the content and reset the footer to
   * Normal.
   */
  @Override public void getNewsList(boolean refresh, List<NewsEntity> newsList) {
    if (refresh) {
      adapter.prependNews(newsList);
      // The spinner is stopped 500 ms after the new items are added.
      mSwipeRefreshLayout.postDelayed(new Runnable() {
        @Override public void run() {
          mSwipeRefreshLayout.setRefreshing(false);
        }
      }, 500);
    } else {
      adapter.appendNews(newsList);
    }

    multipleStatusView.showContent();
    LoadMoreUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
  }

  @Override public void showErr(int errCode, String msg) {
    super.showErr(errCode, msg);
    // The status view changes only while the list is empty. NETWORK_ERROR gets a different status
    // call from every other code. With items already shown, only the footer reports the error.
    if (adapter.getItemCount() == 0) {
      Log.i(NewsFragment.class.getName(), "===========errorCode==" + errCode);
      if (errCode == ExceptionHandle.NETWORK_ERROR) {
        multipleStatusView.showNoNetwork();
      } else {
        multipleStatusView.showError();
      }
    }
    // The footer shows the network-error state with the base class's retryListener in every case,
    // even when the status view above also shows an error.
    LoadMoreUtils.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.NetWorkError, retryListener);
    // Unlike the success path, the spinner stops at once here.
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override public RecyclerView.Adapter getContentAdapter() {
    return adapter;
  }

  @Override public void loadNextPage() {
    presenter.loadMoreNews(getArguments().getInt(CHANNEL_ID));
  }

  @Override public void onRefresh() {
    presenter.refreshNews(getArguments().getInt(CHANNEL_ID));
  }

  /**
   * The host must be MainActivity or the cast throws. If it reports the news list as shown, the
   * detail page opens at once; otherwise opening waits 500 ms.
   */
  @Override public void onNewsItemClick(final int position, final NewsEntity entity) {
    if (((MainActivity) activity).isNewsList()) {
      openNewsDetail(position, entity);
    } else {
      multipleStatusView.postDelayed(new Runnable() {
        @Override public void run() {
          openNewsDetail(position, entity);
        }
      },500);
    }
  }

  /**
   * The clicked entity, as a Parcelable, and its adapter position travel as extras under these two
   * keys to NewsDetialActivity.
   */
  private void openNewsDetail(int position, NewsEntity entity) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("NEWS_ENTITY_KEY", entity);
    bundle.putInt("NEWS_POSITION", position);
    Intent intent = new Intent(activity, NewsDetialActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread, so the adapter can be changed directly. A position of -1 leaves the
   * list as it is; any other position has its item replaced with the event's entity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NewsRewardEvent event) {
    final int position = event.position;
    Logger.info(NewsFragment.class.getName(), "=======================onMessageEvent==" + position);
    if (position != -1) {
      adapter.updateItemAt(position, event.newsEntity);
    }
  }
}
