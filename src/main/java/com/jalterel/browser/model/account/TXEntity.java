package com.jalterel.browser.model.account;

//提现
public class TXEntity {
    /**
     * Kept as an int rather than a boolean; only 0 and 1 are described.
     */
    public int isCash;//0 不提现 1 提现
}
