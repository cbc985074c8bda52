/*
 * Adds callbacks for the CommodityCardEntity goods list and for a cash-out result given as an int
 * flag.
 */
package com.jalterel.browser.view.money;

import com.jalterel.browser.model.commodity.CommodityCardEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * Exchanging coins for cash.
 */
public interface CashExchangeView extends BaseView {
    void goodsList(List<CommodityCardEntity> list);

    void takeCash(int isCash);
}
