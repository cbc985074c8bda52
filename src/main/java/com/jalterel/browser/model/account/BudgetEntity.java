package com.jalterel.browser.model.account;

/**
 * 预算列表
 */
public class BudgetEntity {
    public int type;// 0 用户购买 1 用户转化大象币 2用户充值要约 3. 转化为TD 4充值收益 5内容浏览 6 搜索收益 7 视屏收益 8 大象币转化TD 9 提现 10 注册奖励 11 浏览视频减少  12商品购买
    /**
     * Read together with childtype, which marks income (0) or expense (1).
     */
    public long amount;
    public String createtime;
    public String remark;//大象币迁移到大象不对 附带
    public int childtype;//0收入 1支出
}
