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

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.f;
import cn.jzvd.j;
import cn.jzvd.k;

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
     * Cleared when the user taps continue on the Wi-Fi tip, so later f() calls on this instance go
     * straight to playback.
     */
    private boolean autoPlay = true;//是否检查非wifi环境
    private LinearLayout replayBox;//重播布局
    private View replayBackView;
    private View startLayout;//开始布局
    private TextView notFoundText;//视频文件不存在布局
    /**
     * k() writes this value to G or ao, and restorePlayState compares ao against it.
     */
    public static final int STATE_PREPARED = 11;//MediaPlayer 准备完毕
    private PlayerStateListener stateListener;
    private MediaClickListener mediaClickListener;
    /**
     * The tip's checkbox stores 1 here. f() shows the tip only while the stored value is 0, the
     * default.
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
    public void setmListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * onStateEnd gets G as it stands after super.i() returns.
     */
    @Override
    public void i() {
        super.i();
        if (stateListener != null) {
            stateListener.onStateEnd(G);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player;
    }


    @Override
    public void c(Context context) {
        super.c(context);
        replayBox = (LinearLayout) findViewById(R.id.ll_replay_box);
        replayBackView = findViewById(R.id.iv_video_play_back);
        startLayout = findViewById(R.id.start_layout);
        notFoundText = (TextView) findViewById(R.id.tv_not_found);
        wifiTipLayout = (LinearLayout) findViewById(R.id.ll_wifi_tip);
        wifiAutoCheck = (CheckBox) findViewById(R.id.cb_wifi_auto);

        TextView btnCancel = (TextView) findViewById(R.id.btn_wifitip_cancel);
        TextView btnContinue = (TextView) findViewById(R.id.btn_wifitip_play);
        z_2 = true;
        aA = (TextView) findViewById(R.id.replay_text);//重新播放
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no mediaClickListener even the continue button does nothing, so the tip
                // stays up.
                if (mediaClickListener == null) {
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
                        MyPlayerView.this.f();
                        break;
                    default:
                        break;
                }
            }
        };
        aD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playCurrentVideo();
            }
        });
        replayBackView.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
        btnContinue.setOnClickListener(clickListener);
        aA.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks at any other value of G are ignored.
                if (G == 6) {//重播
                    a(2);
                    f();
                }
            }
        });
    }

    public void playUrl(String cover, String url, String title, int type) {
        a(new cn.jzvd.b(cover, url, title), type);
    }

    /**
     * H values 0 and 1 hide topCon and 2 shows it, while the other six flags match. Any other H
     * value changes nothing.
     */
    @Override
    public void X() {
        switch (H) {
            case 0:
            case 1:
                a(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                Y();
                break;
            case 2:
                a(View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                Y();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * An empty T.d or a null T.a() stops here with a toast, before the listener hears of the
     * click. f() relies on T.a() being non-null.
     */
    private void playCurrentVideo() {
        if (T.d.isEmpty() || T.a() == null) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_url));
            return;
        }
        // The listener is told before f(), so it hears of the click even when f() only shows the
        // Wi-Fi tip.
        if (mediaClickListener != null) {
            mediaClickListener.onPlay();
        }
        this.f();
    }

    @Override
    public void f() {
        //如果网络状态不可用
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            // With no network only bottomCon and replayLayout are made visible, and nothing
            // starts.
            a(View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE);
        } else if (autoPlay
                && !T.a().toString().startsWith("file")
                && !T.a().toString().startsWith("/")
                && !j.a(getContext())//不是wifi状态
                && (Integer) SpUtils.get(getApplicationContext(), WIFI_AUTO_PLAY_KEY, 0) == 0)//未设置非wifi自动播放
        {
            // The tip shows only when autoPlay is set, the address starts with neither file nor /,
            // j.a(...) is false and the stored key is 0.
            showWifiTip();
        } else {
            k.d();

            Log.d("JZVD", "startVideo [" + hashCode() + "] ");

            s();
            t();
            AudioManager mAudioManager = (AudioManager) getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(D, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Keeps the screen on while this view plays.
            j.b(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            f.a(T);
            f.a().h = U;
            j();
            k.a(this);
        }
    }


    public void showWifiTip() {
        startLayout.setVisibility(GONE);
        wifiTipLayout.setVisibility(VISIBLE);
    }

    @Override
    public void a(int topCon, int startBtn, int loadingPro, int thumbImg, int bottomCon,
                  int retryLayout, int replayLayout) {
        super.a(topCon, startBtn, loadingPro, thumbImg, bottomCon, retryLayout, replayLayout);
        // Every visibility change hides the not-found text, so showNotFound must set it after
        // calling a(...).
        notFoundText.setVisibility(GONE);
    }

    /**
     * 空实现，不执行父类的处理
     */
    @Override
    public void C() {
    }

    @Override
    public void b(int what, int extra) {
        // Only what 1 with extra 403 or 404 is handled here, without calling super. Everything
        // else goes to the parent.
        if (what == 1) {
            if (extra == 403 || extra == 404) {
                showNotFound();
                return;
            }
        }
        super.b(what, extra);
    }

    public void showNotFound() {
        a(View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                View.INVISIBLE);
        notFoundText.setVisibility(VISIBLE);
        if (stateListener != null) {
            stateListener.onError(G);
        }
    }

    @Override
    public void B() {
        Log.i("JZVD", "startWindowFullscreen  [" + this.hashCode() + "] ");
        b(getContext());
        ViewGroup vp = (ViewGroup) (j.b(getContext())).findViewById(android.R.id.content);
        // Any earlier full-screen copy is removed first, so only one view carries
        // jz_fullscreen_id.
        View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vp.removeView(old);
        }
        O.removeView(f.d);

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

            jzdFullScreen.a(T, 2);
            jzdFullScreen.setState(G);
            jzdFullScreen.t();
            // The full-screen copy hides its replayBackView.
            jzdFullScreen.hideReplayBackView();

            k.b(jzdFullScreen);
            j.a(getContext(), w);
            i();
            jzdFullScreen.K.setSecondaryProgress(K.getSecondaryProgress());
            jzdFullScreen.y();
            B = System.currentTimeMillis();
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
        // Acts only when k.c() is non-null and its G is 5. ao, written by savePlayState or k(),
        // picks the branch.
        if (k.c() != null) {
            Jzvd sVideoView = k.c();
            Log.i("MyPlayerView", "====================启动时状态为" + sVideoView.G);
            if (sVideoView.G == 5) {
                if (ao == 5) {
                    Log.i("MyPlayerView", "====================启动前状态为已经暂停");
                    //已经暂停
                    sVideoView.m();
                    f.f();
                } else if (ao == 1) {
                    Log.i("MyPlayerView", "====================启动前状态为准备中");
                    sVideoView.j();
                    f.a().j();
                } else if (ao == STATE_PREPARED) {
                    Log.i("MyPlayerView", "====================启动前状态为准备完毕");
                    sVideoView.l();
                    f.g();
                } else {
                    Log.i("MyPlayerView", "====================启动前状态为" + ao);
                    sVideoView.l();
                    f.g();
                }
                // Cleared so a second call does nothing until the next save.
                ao = 0;
            }
        }
    }


    /**
     * 保存播放状态
     */
    public static void savePlayState() {
        if (k.c() != null) {
            Jzvd sVideoView = k.c();
            Log.i("MyPlayerView", "====================暂停时状态为" + sVideoView.G);
            // For G values 0, 7 and 6 nothing is done and ao is not written.
            if (sVideoView.G != 0
                    && sVideoView.G != 7
                    && sVideoView.G != 6) {
                if (sVideoView.G == 1
                        || ao == STATE_PREPARED) { //准备中
                    ao = sVideoView.G;
                    // G is set to 5 directly without calling m(), so restorePlayState's G == 5
                    // check passes. If preparation finishes meanwhile, g() skips l().
                    sVideoView.G = 5;
                    f.f();
                } else {
                    ao = sVideoView.G;
                    sVideoView.m();
                    f.f();
                }
            }
        }
    }

    /**
     * j, l, m, n, o and the progress override all call super first, so listeners get G as it
     * stands after super returns.
     */
    @Override
    public void j() {
        super.j();
        if (stateListener != null) {
            stateListener.onStateStart(G);
        }
    }

    @Override
    public void g() {
        Log.i("JZVD", "onPrepared  [" + this.hashCode() + "] ");
        // k() runs first. l() follows only when G is not 5, so a view held at 5 by savePlayState
        // stays there.
        k();
        if (G != 5) {
            l();
        }
    }

    @Override
    public void k() {
        // While G is 5, readiness goes into ao instead, so G keeps 5 and restorePlayState later
        // takes the STATE_PREPARED branch.
        if (G == 5) {
            //准备完毕
            Log.i("MyPlayerView", "====================休眠时准备完毕");
            ao = STATE_PREPARED;
        } else {
            Log.i("MyPlayerView", "====================准备完毕");
            G = STATE_PREPARED;
        }

        if (I != 0) {//更新到上一次播放的地方
            f.a(I);
            // Cleared after one seek so it is not applied twice.
            I = 0;
        } else {
            //读取历史数据,保存回准备完毕时间
            long time = j.a(getContext(), T.a());
            // A result of 0 means no seek.
            if (time != 0) {
                f.a(time);
            }
        }
        if (stateListener != null) {
            // Receives STATE_PREPARED, or 5 if the view was held.
            stateListener.onPrepared(G);
        }
    }

    @Override
    public void l() {
        super.l();
        if (stateListener != null) {
            stateListener.onPause(G);
        }
    }

    @Override
    public void m() {
        super.m();
        if (stateListener != null) {
            stateListener.onResume(G);
        }
    }

    @Override
    public void n() {
        super.n();
        if (stateListener != null) {
            stateListener.onStop(G);
        }

    }

    @Override
    public void o() {
        super.o();
        if (stateListener != null) {
            stateListener.onComplete(G);
        }

    }

    @Override
    public void a(int percent, long position, long duration) {
        super.a(percent, position, duration);
        if (stateListener != null) {
            stateListener.onProgress(percent, position, duration);
        }
    }

    //重置样式
    @Override
    public void Y() {
        // Only 6 shows the replay box. 3 shows J with the pause image, 7 hides J, and 6 hides J
        // with the replay image. Any other value sets the play image without changing J's
        // visibility.
        if (G == 3) {
            J.setVisibility(VISIBLE);
            J.setImageResource(R.drawable.jz_click_pause_selector);
            replayBox.setVisibility(GONE);
        } else if (G == 7) {
            J.setVisibility(INVISIBLE);
            replayBox.setVisibility(GONE);
        } else if (G == 6) {
            J.setVisibility(INVISIBLE);
            J.setImageResource(R.drawable.jz_click_replay_selector);
            replayBox.setVisibility(VISIBLE);
        } else {
            J.setImageResource(R.drawable.jz_click_play_selector);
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
