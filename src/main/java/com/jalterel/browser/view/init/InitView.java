/*
 * Adds one callback receiving the InitEntity; BaseView is named here by its full path.
 */
package com.jalterel.browser.view.init;

import com.jalterel.browser.model.init.InitEntity;

/**
 * The splash screen: receives the startup config.
 */
public interface InitView extends com.jalterel.browser.view.BaseView {
    void setData(InitEntity entity);
}
