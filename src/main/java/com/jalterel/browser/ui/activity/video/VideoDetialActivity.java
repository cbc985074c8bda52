/*
 * Plays one video passed in by intent, requests a list of videos for its columnId to show below
 * it, and lets a signed-in user earn a reward for watching. initData loads the entity, reads the
 * per-cycle config and starts a one-second tick on the progress ring. The tick advances only while
 * the playing flag is true, which the player listener and the activity's own pause and resume keep
 * up to date. When the ring reaches 100 the presenter is asked for the reward, and rewardSuccess
 * hides the ring and posts a VideoRewardEvent carrying the list position the video came from.
 * Tapping a listed video opens another instance of this screen.
 */
package com.jalterel.browser.ui.activity.video;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.VideoPresenter;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.NetworkUtils;
import com.jalterel.browser.view.video.VideoDetialView;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.collection.CollectionEntity;
import com.jalterel.browser.model.collection.CollectionModel;
import com.jalterel.browser.model.event.VideoRewardEvent;
import com.jalterel.browser.model.init.ReadConfigEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.adapter.video.VideoDetialAdapter;
import com.jalterel.browser.ui.adapter.video.ItemClickListener;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.weight.CircleProgressBar;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.videoplay.MyPlayerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDetialActivity extends BaseActivity implements VideoDetialView, ItemClickListener {


    public static final String VIDEO_ENTITY = "VIDEO_ENTITY";
    public static final String VIDEO_POSITION = "VIDEO_POSITION";

    @BindView(R.id.videoplayer)
    MyPlayerView videoplayer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.fl_reward_progress)
    FrameLayout flRewardProgress;
    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;

    VideoPresenter presenter;
    private VideoEntity videoEntity;
    private VideoDetialAdapter adapter;
    private int position;
    private UserEntity user;
    private ValueAnimator progressAnimator;
    boolean playing=false;
    private boolean autoPlayPending;

    @Override
    public int getContentView() {
        return R.layout.activity_video_details_layout;
    }

    @Override
    public void initView() {
        adapter = new VideoDetialAdapter(this);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the whole of initData, including re-posting the reward tick and
                // calling playUrl again.
                initData(null);
            }
        });
        // player height is a fixed fraction of the screen width
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) videoplayer.getLayoutParams();
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a 1080 px wide screen gives a height of 1080 × 0.5638888888888889 = 609 px,
        // truncated by the int cast.
        params.height= (int) (DensityUtils.getScreenWidth(this)*0.5638888888888889);
        videoplayer.setLayoutParams(params);
        videoplayer.setPlayerStateListener(playerListener);
        videoplayer.setMediaOnClickListener(mediaClickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multipleStatusView.showLoading();
        // The loading state shows first; offline it is replaced by the no-network state, but the
        // player below is still set up.
        boolean online = NetworkUtils.isNetworkAvailable(this);
        if (!online) {
            multipleStatusView.showNoNetwork();
        }
        videoEntity = getIntent().getParcelableExtra(VIDEO_ENTITY);
        // -1 is the position when the caller passes none; it is only carried into the reward
        // event.
        position = getIntent().getIntExtra(VIDEO_POSITION, -1);
        user = UserSession.getCurrentUser();
        // With no config row for 200L the ring gains 5 per second and fills after 20 seconds of
        // play. With a row, 100.0 / cycletime is truncated, so a cycletime of 30 gives 3 per tick
        // and the 34th tick is clamped from 102 to 100.
        ReadConfigEntity configEntity = DatabaseManager.getInstance(this).getReadConfig(200L);
        if (configEntity == null) {
            progressStep = 5;
        } else {
            progressStep = (int) (100.0 / configEntity.cycletime);
        }
        // A signed-in user's ring fills while the video plays.
        if (user != null) {
            flRewardProgress.setVisibility(View.VISIBLE);
            // A retry runs this again, and the ring keeps one tick.
            mCircleProgressBar.removeCallbacks(rewardTick);
            mCircleProgressBar.postDelayed(rewardTick, 1000);
        }
        videoplayer.playUrl(videoEntity.thumbImg, videoEntity.palyUrl, videoEntity.title, 0);
        videoplayer.thumbImageView.setAdjustViewBounds(true);
        Glide.with(this).load(videoEntity.thumbImg).into(videoplayer.thumbImageView);
        // Offline the list keeps the no-network state, whose retry loads it.
        if (!online) return;
        adapter.setVideo(videoEntity);
        presenter.refreshVideos(String.valueOf(videoEntity.columnId));
        multipleStatusView.showContent();
        // Playback starts by itself only on Wi-Fi; on other networks the user has to press start.
        if(NetworkUtils.isWifiConnected(this)){
            videoplayer.startButton.performClick();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new VideoPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void getVideoList(boolean nomore, List<VideoEntity> list) {
        // Each page of results is appended; the nomore flag is not used here.
        adapter.addVideos(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick is posted on the ring view, so it is removed here to stop it running after the
        // activity is destroyed.
        mCircleProgressBar.removeCallbacks(rewardTick);
    }

    @OnClick(R.id.btn_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_collect)
    void collect() {
        CollectionEntity collection = new CollectionEntity();
        // The collection entry is built from the current video with type 2, and the message from
        // saveOrUpdate's callback is shown as a toast.
        collection.newsId = String.valueOf(videoEntity.articleId);
        collection.title = videoEntity.title;
        collection.url = videoEntity.palyUrl;
        collection.cover = videoEntity.thumbImg;
        collection.type = 2;
        new CollectionModel().saveOrUpdate(collection, new DataCallback() {
            @Override
            public void onMessage(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(int i, VideoEntity video) {
        // A new instance of this activity is started rather than reusing the current one, and i
        // travels as VIDEO_POSITION into that instance's reward event.
        Intent intent = new Intent(this, VideoDetialActivity.class);
        intent.putExtra(VIDEO_ENTITY, video);
        intent.putExtra(VIDEO_POSITION, i);
        startActivity(intent);
    }

    /**
     * Percentage added to the ring per tick; it stays 5 until initData overwrites it from the read
     * config.
     */
    private int progressStep=5;

    /** Each second of play adds progressStep to the ring; once full, the video's reward is asked for. */
    private final Runnable rewardTick = new Runnable() {
        @Override
        public void run() {
            // A tick while not playing still reschedules, so the ring waits rather than stopping.
            // For example, at 40 with step 5 it stays at 40 through a pause and goes to 45 on the
            // first tick after playback resumes.
            if (playing) {
                mCircleProgressBar.setProgress(Math.min(100, mCircleProgressBar.getProgress() + progressStep));
            }
            // Below 100 the tick re-posts itself; at 100 it stops, so the reward request is sent
            // once per run of the tick.
            if (mCircleProgressBar.getProgress() < 100) {
                mCircleProgressBar.postDelayed(this, 1000);
            } else {
                presenter.rewardVideo(String.valueOf(videoEntity.articleId));
            }
        }
    };



    private MyPlayerView.PlayerStateListener playerListener=new MyPlayerView.PlayerStateListener() {
        @Override
        public void onComplete(int index) {
            // Completion and a player pause both stop progress until the next resume callback.
            playing=false;
        }

        @Override
        public void onPause(int index) {
            playing=false;
        }

        @Override
        public void onResume(int index) {
            // Playback counts only while the activity itself is not paused.
            if(!paused){
                playing=true;
            }
        }

        @Override
        public void onStateStart(int index) {

        }

        @Override
        public void onStateEnd(int index) {
            if(autoPlayPending){
                autoPlayPending=false;
                videoplayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoplayer.startVideo();
                    }
                },500);
            }
        }

        @Override
        public void onStop(int index) {

        }

        @Override
        public void onProgress(int index, long currentPosition, long duration) {

        }

        @Override
        public void onError(int index) {

        }

        @Override
        public void onPrepared(int index) {

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // paused stays true until the restore has run, so player resume callbacks raised during it
        // are not counted.
        MyPlayerView.restorePlayState();
        paused=false;
    }

    private boolean paused;
    @Override
    protected void onPause() {
        super.onPause();
        // paused is set before saving, so a resume callback raised while saving leaves playing
        // false.
        playing=false;
        paused=true;
        MyPlayerView.savePlayState();
    }

    MyPlayerView.MediaClickListener mediaClickListener = new MyPlayerView.MediaClickListener() {
        @Override
        public void onPlay() {

        }

        @Override
        public void onCancel() {
            // Cancel and back from the player controls take the same path as the hardware back
            // key.
            onBackPressed();
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void onFullscreen() {

        }

        @Override
        public void onShare() {

        }

        @Override
        public void onDownload() {

        }

        @Override
        public void onExit() {

        }
    };

    @Override
    public void rewardSuccess(RewardEntity rewardEntity) {
        // Hiding the ring is the only visible change here; the tick has already stopped at 100.
        flRewardProgress.setVisibility(View.GONE);
        showToast(getString(R.string.video_reward, rewardEntity.reward));
        EventBus.getDefault().post(new VideoRewardEvent(position, videoEntity));
    }

    @Override
        public void onBackPressed() {
            // The activity only closes when MyPlayerView.backPress returns false; when it returns
            // true the press is taken by the player.
            if(!MyPlayerView.backPress()){
                super.onBackPressed();
            }
    }

}
