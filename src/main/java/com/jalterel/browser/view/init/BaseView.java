package com.jalterel.browser.view.init;

import com.jalterel.browser.model.init.InitEntity;

/**
 * The splash screen: receives the startup config.
 */
public interface BaseView extends com.jalterel.browser.view.BaseView {
    void setDate(InitEntity entity);
}
