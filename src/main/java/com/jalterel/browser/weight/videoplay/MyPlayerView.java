package com.jalterel.browser.weight.videoplay;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.jalterel.browser.R;
import com.jalterel.browser.util.NetworkUtils;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.util.ToastUtil;

/**
 * 继承JzvdStd，并添加相应的功能
 */
public class MyPlayerView extends JzvdStd {

    private LinearLayout wifiTipLayout;//非wifi环境下的播放提示框布局
    private CheckBox wifiAutoCheck;//non-wifi环境下自动播放
    /**
     * Cleared when the user taps continue on the Wi-Fi tip, so later startVideo() calls on this
     * instance go straight to playback.
     */
    private boolean autoPlay = true;//是否检查非wifi环境
    private LinearLayout replayBox;//重播布局
    private View replayBackView;
    private View startLayout;//开始布局
    private TextView notFoundText;//视频文件不存在布局
    /**
     * onStatePrepared() writes this value to currentState or ON_PLAY_PAUSE_TMP_STATE, and
     * restorePlayState compares ON_PLAY_PAUSE_TMP_STATE against it.
     */
    public static final int STATE_PREPARED = 11;//MediaPlayer 准备完毕
    private PlayerStateListener stateListener;
    private MediaClickListener mediaClickListener;
    /**
     * The tip's checkbox stores 1 here. startVideo() shows the tip only while the stored value is
     * 0, the default.
     */
    private static final String WIFI_AUTO_PLAY_KEY = "CONFIG_NOWIFI_AUTO_PLAY";

    public MyPlayerView(Context context) {
        super(context);
    }

    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds one listener. A later call replaces it, and null stops the callbacks.
     */
    public void setPlayerStateListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * onStateEnd gets currentState as it stands after super.onStateNormal() returns.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (stateListener != null) {
            stateListener.onStateEnd(currentState);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        replayBox = findViewById(R.id.ll_replay_box);
        replayBackView = findViewById(R.id.iv_video_play_back);
        startLayout = findViewById(R.id.start_layout);
        notFoundText = findViewById(R.id.tv_not_found);
        wifiTipLayout = findViewById(R.id.ll_wifi_tip);
        wifiAutoCheck = findViewById(R.id.cb_wifi_auto);

        TextView btnCancel = findViewById(R.id.btn_wifitip_cancel);
        TextView btnContinue = findViewById(R.id.btn_wifitip_play);
        WIFI_TIP_DIALOG_SHOWED = true;
        replayTextView = findViewById(R.id.replay_text);//重新播放
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no mediaClickListener only the continue button still acts; it needs none.
                if (mediaClickListener == null && v.getId() != R.id.btn_wifitip_play) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_video_play_back:
                        mediaClickListener.onBack();
                        break;
                    case R.id.btn_wifitip_cancel:
                        if (mediaClickListener != null) {
                            mediaClickListener.onCancel();
                        }
                        break;
                    case R.id.btn_wifitip_play:
                        autoPlay = false;
                        // If unticked, the choice lasts only for this view. If ticked, it is
                        // stored and every view skips the tip.
                        if (wifiAutoCheck.isChecked()) {
                            SpUtils.put(getApplicationContext(), WIFI_AUTO_PLAY_KEY, 1);
                        }
                        startLayout.setVisibility(View.VISIBLE);
                        wifiTipLayout.setVisibility(View.GONE);
                        MyPlayerView.this.startVideo();
                        break;
                    default:
                        break;
                }
            }
        };
        mRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playCurrentVideo();
            }
        });
        replayBackView.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
        btnContinue.setOnClickListener(clickListener);
        replayTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks at any other value of currentState are ignored.
                if (currentState == CURRENT_STATE_AUTO_COMPLETE) {//重播
                    onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                    startVideo();
                }
            }
        });
    }

    public void playUrl(String cover, String url, String title, int type) {
        setUp(new JZDataSource(url, title), type);
    }

    /**
     * The normal and list screens hide topCon and the full screen shows it, while the other six
     * flags match. Any other currentScreen value changes nothing.
     */
    @Override
    public void changeUiToNormal() {
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * An empty urlsMap or a null current URL stops here with a toast, before the listener hears of
     * the click. startVideo() relies on the current URL being non-null.
     */
    private void playCurrentVideo() {
        if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_url));
            return;
        }
        // The listener is told before startVideo(), so it hears of the click even when startVideo()
        // only shows the Wi-Fi tip.
        if (mediaClickListener != null) {
            mediaClickListener.onPlay();
        }
        this.startVideo();
    }

    @Override
    public void startVideo() {
        //如果网络状态不可用
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            // With no network only bottomCon and replayLayout are made visible, and nothing
            // starts.
            setAllControlsVisiblity(View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE);
        } else if (autoPlay
                && !jzDataSource.getCurrentUrl().toString().startsWith("file")
                && !jzDataSource.getCurrentUrl().toString().startsWith("/")
                && !JZUtils.isWifiConnected(getContext())//不是wifi状态
                && (Integer) SpUtils.get(getApplicationContext(), WIFI_AUTO_PLAY_KEY, 0) == 0)//未设置非wifi自动播放
        {
            // The tip shows only when autoPlay is set, the address starts with neither file nor /,
            // Wi-Fi is not connected and the stored key is 0.
            showWifiTip();
        } else {
            JzvdMgr.completeAll();

            Log.d("JZVD", "startVideo [" + hashCode() + "] ");

            initTextureView();
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Keeps the screen on while this view plays.
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(jzDataSource);
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();
            JzvdMgr.setFirstFloor(this);
        }
    }


    public void showWifiTip() {
        startLayout.setVisibility(GONE);
        wifiTipLayout.setVisibility(VISIBLE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int startBtn, int loadingPro, int thumbImg, int bottomCon,
                  int retryLayout, int replayLayout) {
        super.setAllControlsVisiblity(topCon, startBtn, loadingPro, thumbImg, bottomCon, retryLayout, replayLayout);
        // Every visibility change hides the not-found text, so showNotFound must set it after
        // calling setAllControlsVisiblity(...).
        notFoundText.setVisibility(GONE);
    }

    /**
     * 空实现，不执行父类的处理
     */
    @Override
    public void startWindowTiny() {
    }

    @Override
    public void onError(int what, int extra) {
        // Only what 1 with extra 403 or 404 is handled here, without calling super. Everything
        // else goes to the parent.
        if (what == 1) {
            if (extra == 403 || extra == 404) {
                showNotFound();
                return;
            }
        }
        super.onError(what, extra);
    }

    public void showNotFound() {
        setAllControlsVisiblity(View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                View.INVISIBLE);
        notFoundText.setVisibility(VISIBLE);
        if (stateListener != null) {
            stateListener.onError(currentState);
        }
    }

    @Override
    public void startWindowFullscreen() {
        Log.i("JZVD", "startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        ViewGroup vp = JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        // Any earlier full-screen copy is removed first, so only one view carries
        // jz_fullscreen_id.
        View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vp.removeView(old);
        }
        textureViewContainer.removeView(JZMediaManager.textureView);

        try {
            // Built through the runtime class's public (Context) constructor, so a subclass
            // without one throws. The catch then leaves the removals above in place and nothing
            // goes full screen.
            Constructor<MyPlayerView> constructor = (Constructor<MyPlayerView>) MyPlayerView.this.getClass().getConstructor(Context.class);
            MyPlayerView jzdFullScreen = constructor.newInstance(getContext());
            jzdFullScreen.setId(R.id.jz_fullscreen_id);
            vp.addView(jzdFullScreen, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            jzdFullScreen.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            jzdFullScreen.setUp(jzDataSource, SCREEN_WINDOW_FULLSCREEN);
            jzdFullScreen.setState(currentState);
            jzdFullScreen.addTextureView();
            // The full-screen copy hides its replayBackView.
            jzdFullScreen.hideReplayBackView();

            JzvdMgr.setSecondFloor(jzdFullScreen);
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
            onStateNormal();
            jzdFullScreen.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzdFullScreen.startProgressTimer();
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public void hideReplayBackView() {
        replayBackView.setVisibility(GONE);
    }

    public void setMediaOnClickListener(MediaClickListener mediaOnClickListener) {
        this.mediaClickListener = mediaOnClickListener;
    }

    /**
     * 恢复播放状态
     */
    public static void restorePlayState() {
        // Acts only when the current player is non-null and its currentState is CURRENT_STATE_PAUSE.
        // ON_PLAY_PAUSE_TMP_STATE, written by savePlayState or onStatePrepared(), picks the branch.
        if (JzvdMgr.getCurrentJzvd() != null) {
            Jzvd sVideoView = JzvdMgr.getCurrentJzvd();
            Log.i("MyPlayerView", "====================启动时状态为" + sVideoView.currentState);
            if (sVideoView.currentState == CURRENT_STATE_PAUSE) {
                if (ON_PLAY_PAUSE_TMP_STATE == CURRENT_STATE_PAUSE) {
                    Log.i("MyPlayerView", "====================启动前状态为已经暂停");
                    //已经暂停
                    sVideoView.onStatePause();
                    JZMediaManager.pause();
                } else if (ON_PLAY_PAUSE_TMP_STATE == CURRENT_STATE_PREPARING) {
                    Log.i("MyPlayerView", "====================启动前状态为准备中");
                    sVideoView.onStatePreparing();
                    JZMediaManager.instance().prepare();
                } else if (ON_PLAY_PAUSE_TMP_STATE == STATE_PREPARED) {
                    Log.i("MyPlayerView", "====================启动前状态为准备完毕");
                    sVideoView.onStatePlaying();
                    JZMediaManager.start();
                } else {
                    Log.i("MyPlayerView", "====================启动前状态为" + ON_PLAY_PAUSE_TMP_STATE);
                    sVideoView.onStatePlaying();
                    JZMediaManager.start();
                }
                // Cleared so a second call does nothing until the next save.
                ON_PLAY_PAUSE_TMP_STATE = 0;
            }
        }
    }


    /**
     * 保存播放状态
     */
    public static void savePlayState() {
        if (JzvdMgr.getCurrentJzvd() != null) {
            Jzvd sVideoView = JzvdMgr.getCurrentJzvd();
            Log.i("MyPlayerView", "====================暂停时状态为" + sVideoView.currentState);
            // In the normal, error and auto-complete states nothing is done and
            // ON_PLAY_PAUSE_TMP_STATE is not written.
            if (sVideoView.currentState != CURRENT_STATE_NORMAL
                    && sVideoView.currentState != CURRENT_STATE_ERROR
                    && sVideoView.currentState != CURRENT_STATE_AUTO_COMPLETE) {
                if (sVideoView.currentState == CURRENT_STATE_PREPARING
                        || ON_PLAY_PAUSE_TMP_STATE == STATE_PREPARED) { //准备中
                    ON_PLAY_PAUSE_TMP_STATE = sVideoView.currentState;
                    // currentState is set to pause directly without calling onStatePause(), so
                    // restorePlayState's pause check passes. If preparation finishes
                    // meanwhile, onPrepared() skips onStatePlaying().
                    sVideoView.currentState = CURRENT_STATE_PAUSE;
                    JZMediaManager.pause();
                } else {
                    ON_PLAY_PAUSE_TMP_STATE = sVideoView.currentState;
                    sVideoView.onStatePause();
                    JZMediaManager.pause();
                }
            }
        }
    }

    /**
     * The state and progress overrides all call super first, so listeners get currentState as it
     * stands after super returns.
     */
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (stateListener != null) {
            stateListener.onStateStart(currentState);
        }
    }

    @Override
    public void onPrepared() {
        Log.i("JZVD", "onPrepared  [" + this.hashCode() + "] ");
        // onStatePrepared() runs first. onStatePlaying() follows only when currentState is not
        // pause, so a view held at pause by savePlayState stays there.
        onStatePrepared();
        if (currentState != CURRENT_STATE_PAUSE) {
            onStatePlaying();
        }
    }

    @Override
    public void onStatePrepared() {
        // While currentState is pause, readiness goes into ON_PLAY_PAUSE_TMP_STATE instead, so
        // currentState stays pause and restorePlayState later takes the STATE_PREPARED branch.
        if (currentState == CURRENT_STATE_PAUSE) {
            //准备完毕
            Log.i("MyPlayerView", "====================休眠时准备完毕");
            ON_PLAY_PAUSE_TMP_STATE = STATE_PREPARED;
        } else {
            Log.i("MyPlayerView", "====================准备完毕");
            currentState = STATE_PREPARED;
        }

        if (seekToInAdvance != 0) {//更新到上一次播放的地方
            JZMediaManager.seekTo(seekToInAdvance);
            // Cleared after one seek so it is not applied twice.
            seekToInAdvance = 0;
        } else {
            //读取历史数据,保存回准备完毕时间
            long time = JZUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
            // A result of 0 means no seek.
            if (time != 0) {
                JZMediaManager.seekTo(time);
            }
        }
        if (stateListener != null) {
            // Receives STATE_PREPARED, or CURRENT_STATE_PAUSE if the view was held.
            stateListener.onPrepared(currentState);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (stateListener != null) {
            stateListener.onResume(currentState);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (stateListener != null) {
            stateListener.onPause(currentState);
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (stateListener != null) {
            stateListener.onStop(currentState);
        }

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (stateListener != null) {
            stateListener.onComplete(currentState);
        }

    }

    @Override
    public void onProgress(int percent, long position, long duration) {
        super.onProgress(percent, position, duration);
        if (stateListener != null) {
            stateListener.onProgress(percent, position, duration);
        }
    }

    //重置样式
    @Override
    public void updateStartImage() {
        // Only auto-complete shows the replay box. Playing shows startButton with the pause image,
        // error hides it, and auto-complete hides it with the replay image. Any other state sets
        // the play image without changing its visibility.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayBox.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayBox.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(INVISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayBox.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayBox.setVisibility(GONE);
        }
    }

    /**
     * ==================================播放器监听接口
     */
    public interface PlayerStateListener {


        /**
         * 播放结束后调用
         */
        void onStateEnd(int state);

        /**
         * 播放进度变化的时候的回调
         *
         * @param percent    百分比，
         * @param position   当前播放的位置
         * @param duration   播放的总时长
         */
        void onProgress(int percent, long position, long duration);

        /**
         * 开始获取流中的数据，准备开始播放
         */
        void onStateStart(int state);

        /**
         * 准备完毕
         */
        void onPrepared(int state);

        /**
         * 暂停的时候回调
         */
        void onPause(int state);

        /**
         * 恢复播放时候回调
         */
        void onResume(int state);

        /**
         * MediaPlayer 释放的时候的回调
         */
        void onStop(int state);

        /**
         * Media 报错的时候的回调
         */
        void onError(int state);

        /**
         * 播放完毕的回调
         */
        void onComplete(int state);
    }

    public interface MediaClickListener {

        void onBack();

        void onPlay();

        void onFullscreen();

        void onExit();

        void onShare();

        void onDownload();

        void onCancel();

    }

}
