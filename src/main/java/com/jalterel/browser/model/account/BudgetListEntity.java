/*
 * Holds one page of budget records with the coin totals and page count.
 */
package com.jalterel.browser.model.account;

import java.util.List;

public class BudgetListEntity {
    public long coinbalance;//可用大象币（单位-分）
    public long cointotal;//总大象币（单位-分）
    public int pages;//总页数
    public List<BudgetEntity> budgetlist;
}
