/*
 * Adds one callback that receives a CashRecordListEntity of past exchanges.
 */
package com.jalterel.browser.view.money;

import com.jalterel.browser.model.account.CashRecordListEntity;
import com.jalterel.browser.view.BaseView;

/**
 * Cash exchange records.
 */
public interface CashExchangeRecordView extends BaseView {
    void cashRecordList(CashRecordListEntity entity);
}
