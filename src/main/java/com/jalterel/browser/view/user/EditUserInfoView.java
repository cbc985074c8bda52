/*
 * Success callbacks for profile editing; the head-image callback also carries the new image's URL.
 */
package com.jalterel.browser.view.user;

import com.jalterel.browser.view.BaseView;

/**
 * Editing the profile.
 */
public interface EditUserInfoView extends BaseView {
    void editSuccess();

    void editHeadSuccess(String headUrl);
}
