/*
 * Plain data holder for one withdrawal record; nothing here interprets the status code.
 */
package com.jalterel.browser.model.account;

/**
 * 提现记录
 */
public class CashRecordEntity {
    public int status;
    public String createtime;
    public String alipayaccount;
    public String productname;
    public String refusereason;//拒绝原因
}
