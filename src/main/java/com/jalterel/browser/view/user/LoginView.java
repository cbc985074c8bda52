/*
 * A single callback that hands the login screen the logged-in user's UserEntity.
 */
package com.jalterel.browser.view.user;

import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.view.BaseView;

/**
 * WeChat login.
 */
public interface LoginView extends BaseView {
    void loginSuccess(UserEntity user);
}
