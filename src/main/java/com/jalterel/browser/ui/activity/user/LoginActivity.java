/*
 * Runs a WeChat sign-in. A tap on the login view checks that the WeChat client is installed, asks
 * the Umeng share API for the user's platform info with authorization, and hands a small field map
 * to the LoginPresenter. When the presenter reports back through loginSuccess, the user is saved
 * to the database and the token to shared preferences, and the activity closes with a result set.
 * shareApi is only assigned in initData, so that must run before a click reaches wchatLogin.
 */
package com.jalterel.browser.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.user.LoginPresenter;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.view.user.LoginView;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.MakeMoneyCenterActivity;
import com.jalterel.browser.ui.UserSession;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    UMShareAPI shareApi;
    LoginPresenter presenter;
    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shareApi=UMShareAPI.get(this);


    }

    @Override
    public void initPresenter() {
        presenter=new LoginPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen without a transition; close and
        // loginSuccess both end here.
        overridePendingTransition(0,0);
    }

    @OnClick(R.id.btn_close)
    public void close(){
        finish();
    }
    @OnClick(R.id.btn_login)
    void wchatLogin(){
        if(!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)){
            ToastUtil.show(this,"请先安装微信客户端");
            return;
        }
        UMShareConfig config=new UMShareConfig();
        // Forces an authorization step each time user info is fetched, and is applied to shareApi
        // before the request below.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi.setShareConfig(config);
        shareApi.getPlatformInfo(this,SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Map<String, String> data = new HashMap<>();
                data.put("unionid", map.get("unionid"));
                data.put("nickname", map.get("screen_name"));
                // sex becomes "1" only when gender equals the literal here; any other value
                // becomes "2", and so does a missing one, since String.valueOf(null) gives "null".
                data.put("sex", TextUtils.equals("男", String.valueOf(map.get("gender"))) ? "1" : "2");
                data.put("headimgurl", map.get("profile_image_url"));
                presenter.login(data);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors are only logged and a cancel does nothing, so the user stays on this
                // screen with no message.
                ThrowableExtension.printStackTrace(throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }



    @Override
    public void loginSuccess(UserEntity user) {
        MobclickAgent.onProfileSignIn(user.getUserid());
        DatabaseManager.getInstance(this).saveUser(user);
        SpUtils.put(this, "USER_TOKEN", user.getToken());
        presenter.refreshAccount();
        UserSession.mode=1;
        // setResult comes before finish so the caller gets 1001; a new user (isnewuser == 1) is
        // also sent on to MakeMoneyCenterActivity before this screen closes.
        setResult(1001);
        if(user.getIsnewuser()==1){
            startActivity(new Intent(this, MakeMoneyCenterActivity.class));
        }
        finish();
    }

}
