/*
 * Carries one string field for the guide page; InitEntity holds it as loginPicture.
 */
package com.jalterel.browser.model.init;

public class LoginSettingEntity {
    public String loginpictureurl;//引导页图片
}
