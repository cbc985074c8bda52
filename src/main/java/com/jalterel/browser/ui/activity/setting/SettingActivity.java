/*
 * Settings screen that sends each row tap to login, profile editing, feedback, data clearing, an
 * upgrade check, the agreement pages or the default-browser flow. One onClick switches on the view
 * id; rows that need an account send a guest to LoginActivity instead. setDefaultBrowser chooses
 * between a setup dialog and a clear-the-default dialog. showDefaultBrowserDialog builds the
 * CenterDialog once and rebinds its content and button on each call. onResume refreshes the logout
 * button's label from UserSession.
 */
package com.jalterel.browser.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.dialog.CenterDialog;
import com.jalterel.browser.dialog.DialogHelper;
import com.jalterel.browser.dialog.viewholder.SetDefaultBrowserDialogViewHolder;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.util.RomUtils;
import com.jalterel.browser.util.DefaultBrowserUtils;
import com.jalterel.browser.util.DeviceInfo;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.user.EditUserInfoActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.ui.UserSession;
import com.tencent.bugly.beta.Beta;

import java.util.Locale;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_edit_userinfo)
    RelativeLayout ll_edit_userinfo;
    @BindView(R.id.ll_setting_default)
    RelativeLayout llSettingDefault;      //设置默认大象浏览器
    @BindView(R.id.ll_question)
    RelativeLayout llQuestion;
    @BindView(R.id.ll_clear_cache)
    RelativeLayout llClearCache;
    @BindView(R.id.ll_update_verison)
    RelativeLayout llUpdateVerison;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    /**
     * dialog, dialogView and dialogViewHolder are built together on the first
     * showDefaultBrowserDialog call and reused after that. A null dialogView means they are not
     * built yet.
     */
    private CenterDialog dialog;
    private View dialogView;
    private SetDefaultBrowserDialogViewHolder dialogViewHolder;

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ll_edit_userinfo.setOnClickListener(this);
        llSettingDefault.setOnClickListener(this);

        llQuestion.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        llUpdateVerison.setOnClickListener(this);

        btnLogout.setOnClickListener(this);

        // These two rows have no bound field, so they are looked up here. If the layout lacks
        // either id, findViewById returns null and this line throws a NullPointerException.
        findViewById(R.id.ll_privacy_agreement).setOnClickListener(this);
        findViewById(R.id.ll_user_agreement).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Puts the version name from DeviceInfo after a fixed prefix; Locale.US keeps the
        // formatting the same on every device locale.
        tvVersion.setText(String.format(Locale.US, "当前版本v%s", DeviceInfo.getVersionName(this)));
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public String setTitle() {
        return "设置";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.ll_setting_default:   //设置默认大象浏览器
                setDefaultBrowser();
                break;
            case R.id.ll_edit_userinfo:     //跳转到个人信息
                // A guest (no current user) goes to LoginActivity and the method returns early, so
                // EditUserInfoActivity opens only for a logged-in user.
                if (UserSession.getCurrentUser() == null) {
                    in = new Intent(this, LoginActivity.class);
                    startActivity(in);
                    return;
                }
                in = new Intent(this, EditUserInfoActivity.class);
                startActivity(in);
                break;
            case R.id.ll_question:
                // Same guest check as profile editing. ProblemFeedbackActivity also needs a
                // current user, since it sends the session token.
                if (UserSession.getCurrentUser() == null) {
                    in = new Intent(this, LoginActivity.class);
                    startActivity(in);
                    return;
                }
                in = new Intent(this, ProblemFeedbackActivity.class);
                startActivity(in);
                break;
            case R.id.ll_update_verison:
                // The upgrade check is left to the Beta library; this screen neither waits for nor
                // reacts to its outcome.
                Beta.checkUpgrade();
                break;
            case R.id.ll_privacy_agreement:
                in = new Intent(this, MainActivity.class);
                in.setAction(Intent.ACTION_VIEW);
                in.setData(Uri.parse("https://docs.example/doc/privacy"));
                startActivity(in);
                break;
            case R.id.ll_user_agreement:
                in = new Intent(this, MainActivity.class);
                in.setAction(Intent.ACTION_VIEW);
                in.setData(Uri.parse("https://docs.example/doc/user-agreement"));
                startActivity(in);
                break;
            case R.id.ll_clear_cache: //清除记录
                in = new Intent(this, ClearActivity.class);
                startActivity(in);
                break;
            case R.id.btn_logout:
                //退出登录
                if (UserSession.getCurrentUser() == null) { //代表游客登录，此时为立即登录按钮
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Only a logged-in user reaches the confirm dialog. Confirming logs out, relabels
                // the button and starts MainActivity.
                DialogHelper.createConfirmDialog(this, "确认退出登录吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserSession.logout();
                        btnLogout.setText("立即登录");
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                    }
                }).show();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so a login or logout done elsewhere
        // shows up in the button label.
        if (UserSession.getCurrentUser() == null) {
            btnLogout.setText("立即登录");
        } else {
            btnLogout.setText("退出登录");
        }

    }

    /**
     * isPositive true shows setup guidance and a button that opens a default-app settings screen.
     * false shows clearing guidance and a button that clears the current default. The content is
     * rebound on every call because one dialog serves both modes.
     */
    private void showDefaultBrowserDialog(boolean isPositive) {
        if (dialogView == null) {
            dialogView = View.inflate(this, R.layout.layout_set_default_browser_dialog, null);
            dialogViewHolder = new SetDefaultBrowserDialogViewHolder(dialogView);
            dialog = new CenterDialog(this, dialogView, R.style.custom_dialog, 0.9f);
        }
        if (isPositive) {
            // ROM types "sys_miui", "sys_emui" and "sys_vivo" get the sm2 image and text; every
            // other ROM gets the sm variant.
            if (TextUtils.equals(RomUtils.getRomType(), "sys_miui")
                    || TextUtils.equals(RomUtils.getRomType(), "sys_emui")
                    || TextUtils.equals(RomUtils.getRomType(), "sys_vivo")
            ) {
                dialogViewHolder.bind(getResources().getDrawable(R.mipmap.img_default_browser_sm2),
                        getString(R.string.setting_sm), getString(R.string.default_browser_sm2));

            } else {
                dialogViewHolder.bind(getResources().getDrawable(R.mipmap.img_default_browser_sm),
                        getString(R.string.setting_sm), getString(R.string.default_browser_sm));
            }
            dialogViewHolder.setSettingButton("开始设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    //跳转设置默认应用
                    if (TextUtils.equals(RomUtils.getRomType(), "sys_miui")) {
                        // Any exception from starting this explicitly named settings component is
                        // caught and dropped. On a device without it, the tap only closes the
                        // dialog.
                        try {
                            Intent intent = new Intent();
                            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task
                            // instead of on top of this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName("com.android.settings", "com.android.settings.applications.PreferredListSettings");
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if (TextUtils.equals(RomUtils.getRomType(), "sys_emui")) {
                        DefaultBrowserUtils.openEmuiDefaultBrowserSettings(SettingActivity.this);
                    } else if (TextUtils.equals(RomUtils.getRomType(), "sys_vivo")) {
                        try {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.DefaultAppSettingActivity");
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        // Every other ROM type, including "sys_flyme" from setDefaultBrowser,
                        // takes the general DefaultBrowserUtils route.
                        DefaultBrowserUtils.openDefaultBrowserSettings(SettingActivity.this);
                    }
                }
            });

        } else {
            dialogViewHolder.bind(getResources().getDrawable(R.mipmap.img_default_browser_clear),
                    getString(R.string.setting_title), getString(R.string.default_browser_clear));
            dialogViewHolder.setSettingButton("去清除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // On "sys_vivo" the clear button opens the same permission-manager screen as
                    // setup does. Elsewhere DefaultBrowserUtils clears the current default, with
                    // 200 passed as its last argument.
                    if (TextUtils.equals(RomUtils.getRomType(), "sys_vivo")) {
                        try {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.DefaultAppSettingActivity");
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        DefaultBrowserUtils.clearDefaultBrowser(SettingActivity.this,
                                DefaultBrowserUtils.getDefaultBrowser(SettingActivity.this), 200);
                    }
                }
            });
        }
        // Any exception from show is caught and dropped, so a dialog that cannot be shown leaves
        // the screen as it was.
        try {
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Chooses the path: with no default set, the setup dialog; if this app is already the default,
     * a toast only; if another app is the default on "sys_vivo" or "sys_flyme", the setup dialog;
     * otherwise the clear dialog.
     */
    private void setDefaultBrowser() {
        if (DefaultBrowserUtils.hasDefaultBrowser(this)) {   //是否有默认选项 true
            if (DefaultBrowserUtils.isDefaultBrowser(this)) {   //判断是否已经是默认浏览器了
                ToastUtil.show(this, "大象已经是您的默认浏览器");
            } else {
                if (TextUtils.equals(RomUtils.getRomType(), "sys_vivo")
                        || TextUtils.equals(RomUtils.getRomType(), "sys_flyme")
                ) {
                    showDefaultBrowserDialog(true);

                } else {
                    //清除默认选项
                    showDefaultBrowserDialog(false);
                }
            }
        } else {    //没有默认选项，跳转对话框设置
            showDefaultBrowserDialog(true);

        }
    }
}
