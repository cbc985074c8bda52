/*
 * Success callbacks for phone binding: one for when the message is sent, and one for when the
 * number is bound.
 */
package com.jalterel.browser.view.user;

import com.jalterel.browser.view.BaseView;

/**
 * Binding a phone number.
 */
public interface AccountSecurityView extends BaseView {
    void sendMessageSuccess();

    void bindMobileSuccess();
}
