/*
 * Adds one callback, for a successful account binding.
 */
package com.jalterel.browser.view.account;

import com.jalterel.browser.view.BaseView;

/**
 * Binding an Alipay account.
 */
public interface BindAliPayView extends BaseView {
    void bindSuccess();
}
