/*
 * Shows one channel's videos as a paged list with pull-to-refresh. newInstance stores the channel
 * id in the arguments, and every request reads it back as a string. initListener shows the loading
 * state, subscribes to the event bus and requests the first page. Results return through
 * getVideoList, which replaces or extends the list and advances currentPage, while showErr picks a
 * full-screen or footer error. VideoRewardEvent messages replace single items, and the bus
 * subscription lasts until onDestroyView.
 */
package com.jalterel.browser.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.event.VideoRewardEvent;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.VideoPresenter;
import com.jalterel.browser.ui.activity.video.VideoDetialActivity;
import com.jalterel.browser.ui.adapter.video.ItemClickListener;
import com.jalterel.browser.ui.adapter.video.VideoListAdapter;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment;
import com.jalterel.browser.util.Logger;
import com.jalterel.browser.view.video.VideoDetialView;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFrgment extends LoadMoreBaseFragment implements SwipeRefreshLayout.OnRefreshListener, VideoDetialView, ItemClickListener {
    private final static String CHANNEL_ID_KEY = "CHANNELID";
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    VideoPresenter presenter;
    VideoListAdapter adapter;

    /**
     * The id lives in the arguments bundle so it survives the framework recreating the fragment
     * from those arguments.
     */
    public static VideoListFrgment newInstance(int channelId) {
        VideoListFrgment fragment = new VideoListFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHANNEL_ID_KEY, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // The adapter and layout manager are ready before super.initView runs; getContentAdapter
        // returns this adapter, which is null until this line.
        adapter = new VideoListAdapter(context);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(context));
        super.initView();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.themeYellow);
    }


    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return adapter;
    }

    @Override
    public void loadNextPage() {
        // Requests page currentPage of this channel; getVideoList advances the count only when
        // that page arrives.
        presenter.loadMoreVideos(currentPage, String.valueOf(getArguments().getInt(CHANNEL_ID_KEY)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onReady() {
        super.onReady();
        // Guards calls that come before the view fields are bound.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    public void initListener() {
        mMultipleStatusView.showLoading();
        // Registered here and unregistered in onDestroyView; registering the same subscriber twice
        // on the default bus throws, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        presenter.refreshVideos(String.valueOf(getArguments().getInt(CHANNEL_ID_KEY)));
    }


    @Override
    public void initData() {
        presenter = new VideoPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoRewardEvent rewardEvent) {
        // A position of -1 is ignored; any other position replaces the adapter entry at that index
        // with the event's video.
        final int position = rewardEvent.position;
        Logger.info(VideoListFrgment.class.getName(), "=======================onMessageEvent==" + position);
        if (position != -1) {
            adapter.updateItemAt(position, rewardEvent.videoEntity);
        }
    }

    @Override
    public void getVideoList(boolean refresh, List<VideoEntity> entities) {
        // A refresh brings page 0 and sets currentPage to 1; each appended page advances it, so
        // loadNextPage asks for pages 1, 2, 3. An empty page still advances it.
        if (refresh) {
            // Refreshed items take the place of the list; appended pages go at the bottom.
            currentPage = 1;
            adapter.clearVideos();
            adapter.prependVideos(entities);
            // The spinner is cleared 500 ms after the new items are set, by a runnable posted to
            // the refresh layout.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
        } else {
            currentPage++;
            adapter.appendVideos(entities);
        }
        // Both paths switch the status view from loading or error to the list and set the footer
        // back to Normal.
        mMultipleStatusView.showContent();
        LoadMoreUtils.setFooterState(mRecyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void rewardSuccess(RewardEntity entity) {
    }

    @Override
    public void showErr(int errorCode, String message) {
        super.showErr(errorCode, message);
        // A full-screen state replaces the list only when it holds no items: NETWORK_ERROR shows
        // the no-network view, any other code the generic error. When items are already shown,
        // they stay and only the footer reports the failure.
        if (adapter.getItemCount() == 0) {
            if (errorCode == ExceptionHandle.NETWORK_ERROR) {
                mMultipleStatusView.showNoNetwork();
            } else {
                mMultipleStatusView.showError();
            }
        }
        // The footer shows NetWorkError for every error code and carries retryListener from the
        // base class.
        LoadMoreUtils.setFooterStateWithRetry(activity, mRecyclerView, 10, LoadingFooter.State.NetWorkError, retryListener);
        // Stops the spinner in case the failure answered a pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull asks for the channel again from the start instead of for the next page.
        presenter.refreshVideos(String.valueOf(getArguments().getInt(CHANNEL_ID_KEY)));
    }

    @Override
    public void onItemClick(int position, VideoEntity videoEntity) {
        // Opens the detail screen with the tapped video and its list index as extras.
        Intent intent = new Intent(activity, VideoDetialActivity.class);
        intent.putExtra("VIDEO_ENTITY", videoEntity);
        intent.putExtra("VIDEO_POSITION", position);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
