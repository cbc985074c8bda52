/*
 * Process-wide static holder for the app context, UI state such as tab index and count, and the
 * login token. The current user is looked up in the database by the token kept in shared
 * preferences. logout overwrites that token and signs the profile off in Umeng analytics.
 */
package com.jalterel.browser.ui;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 用来保持用户登录信息
 */
public class UserSession {

    public static Application application = null;

    public static Context context = null;


    public static int mode = 2;

    public static boolean enabled = true;

    public static int tabIndex = 0;

    public static int tabCount = 0;

    public static void init(Context context) {
    }

    public static void setTabIndex(int index) {
        tabIndex = index;
    }

    public static int getTabIndex() {
        return tabIndex;
    }

    public static void setTabCount(int count) {
        tabCount = count;
    }

    public static int getTabCount() {
        return tabCount;
    }

    public static void logout() {
        SpUtils.put(context, "USER_TOKEN", "");
        MobclickAgent.onProfileSignOff();
    }

    public static UserEntity getCurrentUser() {
        UserEntity currentUser = null;
        // The token is read twice, once for the empty check and once for the query; an empty token
        // and a token with no database match both give null.
        if (!TextUtils.isEmpty(getUserToken())) {
            UserEntity user = DatabaseManager.getInstance(context).getUserByToken(getUserToken());
            if (user != null) {
                currentUser = user;
            }
        }
        return currentUser;
    }

    public static String getUserToken() {
        return String.valueOf(SpUtils.get(context, "USER_TOKEN", ""));
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
