/*
 * Callbacks a presenter uses on any screen: loading state, messages, error codes and account
 * updates, plus the Context it needs.
 */
package com.jalterel.browser.view;

import android.content.Context;
import com.jalterel.browser.model.user.AccountEntity;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showErr(int code, String msg);

    void updateAccount(AccountEntity account);

    Context getContext();
}
