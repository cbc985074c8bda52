/*
 * Holds one page of withdrawal records, with the total page count alongside.
 */
package com.jalterel.browser.model.account;

import java.util.List;

public class CashRecordListEntity {
    public int pages;//总页数
    public List<CashRecordEntity> list;
}
