/*
 * Base screen that fixes the set-up order for every subclass screen. It rescales display density
 * to a 360dp-wide design, inflates the layout, optionally makes the status bar transparent, binds
 * views, wires an optional title bar, attaches the presenter and then hands off to initData. It
 * also serves the BaseView calls a presenter makes: the loading dialog, toasts, errors and account
 * saving. It caps the font scale between 1 and 1.4 and flips window brightness. The two static
 * density fields are shared by all instances and are captured only once.
 */
package com.jalterel.browser.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.dialog.LoadingDialog;
import com.jalterel.browser.view.BaseView;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Density as the system first reported it; 0 means not yet captured, and once set it is never
     * replaced, so every later screen scales from the same original value.
     */
    private static float baseDensity;
    /**
     * Captured together with baseDensity and later refreshed by the configuration callback in
     * adjustDensity, so a font-size change reaches screens created afterwards.
     */
    private static float baseScaledDensity;
    /**
     * Created in onCreate, so showLoading and hideLoading must not be called before onCreate has
     * run.
     */
    protected LoadingDialog loadingDialog;
    TextView titleView;
    View placeholderView;
    /**
     * Read only once, inside onCreate after setContentView, so a subclass must set it no later
     * than getContentView for it to take effect.
     */
    protected boolean translucentStatusBar = false;

    /**
     * Final so subclasses cannot reorder the steps; they plug in through getContentView, initView,
     * setTitle, initPresenter and initData instead.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before the layout is inflated, so that its views take the adapted density.
        adjustDensity(this, getApplication());
        setContentView(getContentView());
        // Setting the status bar color needs API 21, so on older versions the flag is ignored and
        // the status bar is left as it is.
        if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Lets the content lay out under the now transparent status bar instead of below it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Binding needs the content view in place and must come before initView, which subclasses
        // use to reach bound views.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the dialog stays until hideLoading dismisses it.
        loadingDialog.setCancelable(false);
        initView();
        // The title bar is optional, but a layout that has tv_title must also contain btn_back,
        // because its listener is set without a null check.
        titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(setTitle());
            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The presenter is created and attached before initData, so initData can already make
        // presenter calls; a null presenter is allowed and simply skipped.
        initPresenter();
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
        initData(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟数据统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟数据统计
        MobclickAgent.onPause(this);
    }

    /**
     * 获取布局id
     */
    @LayoutRes
    public abstract int getContentView();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化data
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void initPresenter();

    public abstract BasePresenter getPresenter();

    /**
     * The default empty string leaves tv_title blank; override it to supply a title.
     */
    public String setTitle() {
        return "";
    }

    /**
     * Clamps the system font scale into the range 1 to 1.4 and writes it back into this Resources'
     * configuration, so text never shrinks and grows at most 40%. For example, 0.85 becomes 1, 1.3
     * stays 1.3 and 2.0 becomes 1.4. A scale of exactly 1 is returned untouched.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        float fontScale = resources.getConfiguration().fontScale;
        if (fontScale != 1) {
            fontScale = fontScale < 1 ? 1 : (fontScale > 1.4f ? 1.4f : fontScale);
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 屏幕适配：按360dp屏幕宽度重新计算density
     */
    private void adjustDensity(@NonNull Activity activity, @NonNull Application application) {
        // Rewrites the density fields of the application's metrics and of this activity's metrics
        // in place, so that one dp equals widthPixels/360 pixels on any screen. Example: 1080 px
        // wide gives density 3.0 and densityDpi 480. With an original density of 2.75 and
        // scaledDensity of 3.3, scaledDensity becomes 3.3 / 2.75 * 3.0 = 3.6, keeping the user's
        // font ratio.
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the original values and registers the callback, so the
        // callback is registered just once while the statics live.
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // After a configuration change only the scaled base is re-read from the
                        // application's metrics; baseDensity keeps its first value.
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // Uses the current width, so in landscape the long side is divided by 360 and everything
        // scales up.
        float targetDensity = appDisplayMetrics.widthPixels / 360f;
        float targetScaleDensity = baseScaledDensity / baseDensity * targetDensity;
        // 160 dpi is the baseline at which density is 1, so densityDpi follows the new density.
        int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
    }

    @Override
    public void showLoading() {
        // The isShowing check makes repeated calls harmless, because a dialog that is already open
        // is not shown again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The check means dismiss is only called on a dialog that is actually open.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void showErr(int code, String msg) {
        // The error code is ignored; only the message reaches the user.
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateAccount(AccountEntity accountEntity) {
        // When UserSession has no current user, nothing is saved. Otherwise the account is stamped
        // with that user's id before it is stored through the session's context.
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) {
            accountEntity.setId(user.get_id());
            DatabaseManager.getInstance(UserSession.context).saveAccount(accountEntity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops the presenter from calling back into a destroyed screen.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    /**
     * Day/night: flips the "BRIGHTNESS" preference between day (120) and night (30) and applies
     * it to this window.
     */
    public void toggleBrightness() {
        // The stored value is turned into a string and parsed, and anything other than 120 yields
        // 120. Example: 120 gives 30, which is saved and applied as 30/255 ≈ 0.12; the next call
        // applies 120/255 ≈ 0.47.
        int brightness = Integer.valueOf(SpUtils.get(this, "BRIGHTNESS", 120).toString()) == 120 ? 30 : 120;
        SpUtils.put(this, "BRIGHTNESS", brightness);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window brightness is a fraction from 0 to 1, hence the division by 255; it affects only
        // this window, not the system setting.
        params.screenBrightness = brightness / 255f;
        getWindow().setAttributes(params);
    }

}
