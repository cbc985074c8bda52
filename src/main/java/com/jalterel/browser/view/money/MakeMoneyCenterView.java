/*
 * Adds callbacks for the CenterEntity data and for a sign-in, which delivers its reward amount.
 */
package com.jalterel.browser.view.money;

import com.jalterel.browser.model.makemoneycenter.CenterEntity;
import com.jalterel.browser.view.BaseView;

/**
 * The coin centre.
 */
public interface MakeMoneyCenterView extends BaseView {
    void centerView(CenterEntity entity);

    void signSuccess(int reward);
}
