/*
 * Fetches the current user from the stub server by posting the session token as JSON to
 * getUserInfo and blocking for the first response, so tests can compare the server's copy with the
 * local session.
 */
package com.jalterel.browser.ui.activity.user;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Reads the signed-in user back from the replacement server. */
final class SignIn {
    /** The signed-in user as the server has it now. */
    static UserEntity onServer() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getUserToken());
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), JsonUtils.toJson(params));
        // blockingFirst waits on the calling thread and rethrows if the call fails.
        return ApiFactory.getInstance().api.getUserInfo(body).blockingFirst().data;
    }
}
