package com.jalterel.browser.ui.activity.user;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A user signed in on the replacement server and kept as LoginActivity keeps one. */
final class SignIn {
    static UserEntity as(String unionid) {
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionid);
        profile.put("nickname", "微信" + unionid);
        profile.put("sex", "1");
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtils.toJson(profile));
        UserEntity user = ApiFactory.getInstance().login(body).blockingFirst().data;
        DatabaseManager.getInstance(UserSession.context).saveUser(user);
        SpUtils.put(UserSession.context, "USER_TOKEN", user.getToken());
        return user;
    }

    /** The signed-in user as the server has it now. */
    static UserEntity onServer() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getUserToken());
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtils.toJson(params));
        return ApiFactory.getInstance().api.getUserInfo(body).blockingFirst().data;
    }
}
