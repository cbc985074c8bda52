/*
 * Runs the launch screen. On create it resets reward counters in preferences when
 * DateUtils.compareDays finds a gap between the stored time and now, then asks for the listed
 * permissions. Once they are granted, it starts a three-second splash timer and asks InitPresenter
 * for startup data, which comes back through setData and is written to DatabaseManager, SpUtils
 * and UserSession. The end of the splash, or a resume after the screen was paused, opens
 * MainActivity. The navigatedAway and paused flags steer these paths, and a permanent denial sends
 * the user to the app settings.
 */
package com.jalterel.browser.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.view.init.InitView;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.init.InitPresenter;
import com.jalterel.browser.model.init.InitEntity;
import com.jalterel.browser.model.init.ReadConfigEntity;
import com.jalterel.browser.model.init.SearchConfigEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DateUtils;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.Logger;
import com.jalterel.browser.util.PermissionChecker;
import com.jalterel.browser.util.SpUtils;

public class WelcomeActivity extends BaseActivity implements InitView {

    @BindView(R.id.fl_welcome)
    RelativeLayout flWelcome;
    InitPresenter presenter;

    /**
     * Holds the time the reward counters were last reset; it is read with 0L as the default when
     * nothing is stored.
     */
    private static final String KEY_FIRST_OPEN_TIME = "FIRST_OPEN_TIME";
    private static final int REQUEST_CODE_PERMISSIONS = 2;

    private String[] permissions = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * Set only by openMainActivity and checked when the splash ends, so MainActivity is not
     * started again after another path already did so.
     */
    boolean navigatedAway = false;
    /**
     * Set by onPause; onResume reads it as a return from elsewhere and goes straight to
     * MainActivity.
     */
    boolean paused = false;

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // SpUtils.get returns an Object, so the value goes through toString and then parseLong.
        long openTime = Long.parseLong(SpUtils.get(WelcomeActivity.this,KEY_FIRST_OPEN_TIME,0L).toString());
        // A nonzero gap moves the stored time to now and resets the new-user, news and video
        // reward entries; a later launch with no gap leaves them as they are.
        if (DateUtils.compareDays(openTime,System.currentTimeMillis()) != 0){
            SpUtils.put(this, KEY_FIRST_OPEN_TIME,System.currentTimeMillis());
            SpUtils.put(this, "NEW_USER_REWARD_NUM", 0L);
            SpUtils.put(this, "NEWS_REWARD_NUM", false);
            SpUtils.put(this, "VIDEO_REWARD_NUM", false);
        }
        requestPermissions();
    }


    @Override
    public void initPresenter() {
        presenter = new InitPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    private void playSplashAnimation() {
        // Alpha runs from 1 to 1, so nothing changes on screen; the animator only serves as a 3000
        // ms timer whose end opens MainActivity.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flWelcome, "alpha", 1f, 1f);
        objectAnimator.setDuration(3000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!navigatedAway) {
                    openMainActivity();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    private void requestPermissions() {
        // A grant here starts the splash timer and the init request; the answer from the system
        // prompt arrives separately in onRequestPermissionsResult.
        PermissionChecker.requestPermissions(this, permissions, REQUEST_CODE_PERMISSIONS, new PermissionChecker.RequestCallback() {
            @Override
            public void onGranted() {
                playSplashAnimation();
                presenter.loadInit();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission dialog paused this screen; its answer, not the resume after it, decides
        // what comes next.
        paused = false;
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // This grant path also initializes UserSession, whose context setData later uses
                // for its preference writes.
                PermissionChecker.handleResult(this, permissions, new PermissionChecker.ResultCallback() {
                    @Override
                    public void onGranted() {
                        playSplashAnimation();
                        presenter.loadInit();
                        UserSession.init(WelcomeActivity.this);
                        Logger.info(WelcomeActivity.class.getName(), "---------------onHasPermission--22-");
                    }

                    @Override
                    public void onDenied(String... deniedPermissions) {
                        // On denial it shows a short toast asking for storage and phone-state
                        // access, then closes the screen.
                        Toast.makeText(WelcomeActivity.this, "请您开启SD卡读写权限和电话状态权限", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onShowRationale(String... denyForeverPermissions) {
                        showPermissionDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The positive button opens the system settings, which pauses this screen; on return, onResume
     * sees paused and opens MainActivity. The negative button only closes the dialog.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("我们需要相关权限，才能实现功能，" +
                        "点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionChecker.openAppSettings(WelcomeActivity.this);
                    }
                })
                .setNegativeButton("", null)
                .show();
    }

    private void openMainActivity() {
        navigatedAway = true;
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void setData(InitEntity entity) {
        // Nested objects are read directly, so a null one throws and skips the writes after it.
        // Fixed ids (100 news, 200 video, 300 search) give the three award configs the same id on
        // every launch.
        ReadConfigEntity newsAward = entity.newsAward;
        newsAward.set_id(100L);
        DatabaseManager.getInstance(this).saveReadConfig(newsAward);
        ReadConfigEntity videoAward = entity.videoAward;
        videoAward.set_id(200L);
        DatabaseManager.getInstance(this).saveReadConfig(videoAward);
        SearchConfigEntity searchAward = entity.searchAward;
        searchAward.set_id(300L);
        DatabaseManager.getInstance(this).saveSearchConfig(searchAward);
        DatabaseManager.getInstance(this).saveNavBars(entity.navbarManages);
        DatabaseManager.getInstance(this).saveInviteSetting(entity.invite);
        SpUtils.put(UserSession.context,"LOGIN_PICTURE",entity.loginPicture.loginpictureurl);
        SpUtils.put(UserSession.context,"NEW_USER_REWARD_NUM",entity.redPacket.redpacketamount);
        // 是否有用户
        UserSession.mode = entity.hasuser;
        // 是否开启频道云控
        UserSession.enabled = entity.channelCloudControl;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after a pause, such as from the settings screen or another app, skips the
        // rest of the splash.
        if (paused) {
            openMainActivity();
        }
    }
}
