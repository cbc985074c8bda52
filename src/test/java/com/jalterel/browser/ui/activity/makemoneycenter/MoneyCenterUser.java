package com.jalterel.browser.ui.activity.makemoneycenter;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** What a signed-in user of the replacement server binds: a phone and an Alipay account; signed bodies. */
public final class MoneyCenterUser {

    /** A phone bound through the server's SMS code, and kept on the local user. */
    static void bindPhone(StubServer server, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", UserSession.getUserToken());
        ApiFactory.getInstance().sendMessage(signed(params)).blockingFirst();
        params.put("smscode", server.smsCode(phone));
        BaseEntity reply = ApiFactory.getInstance().bindMobile(signed(params)).blockingFirst();
        if (reply.code != 200) {
            throw new AssertionError(reply.msg);
        }
        UserEntity user = UserSession.getCurrentUser();
        user.setPhone(phone);
        DatabaseManager.getInstance(UserSession.context).saveUser(user);
    }

    /** An Alipay account set on the server, and kept on the local user. */
    static void bindAlipay(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getUserToken());
        params.put("alipayaccountno", account);
        params.put("realname", "张三");
        BaseEntity reply = ApiFactory.getInstance().service.submitBudget(signed(params)).blockingFirst();
        if (reply.code != 200) {
            throw new AssertionError(reply.msg);
        }
        UserEntity user = UserSession.getCurrentUser();
        user.setAlipayaccount(account);
        DatabaseManager.getInstance(UserSession.context).saveUser(user);
    }

    static RequestBody signed(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>(params);
        copy.put("sign", StubServer.sign(params));
        return RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtils.toJson(copy));
    }
}
