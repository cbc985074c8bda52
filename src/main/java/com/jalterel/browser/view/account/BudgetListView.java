/*
 * Adds one callback that hands the screen a BudgetListEntity to display.
 */
package com.jalterel.browser.view.account;

import com.jalterel.browser.model.account.BudgetListEntity;
import com.jalterel.browser.view.BaseView;

/**
 * Income and spending history.
 */
public interface BudgetListView extends BaseView {
    void setBudgetData(BudgetListEntity data);
}
