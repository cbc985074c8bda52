/*
 * A single callback telling the screen that the inviter's code was accepted.
 */
package com.jalterel.browser.view.user;

import com.jalterel.browser.view.BaseView;

/**
 * Entering an inviter's code.
 */
public interface InvitationView extends BaseView {
    void inviteSuccess();
}
