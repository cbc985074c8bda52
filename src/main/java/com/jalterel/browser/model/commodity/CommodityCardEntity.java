package com.jalterel.browser.model.commodity;

/**
 * 商品卡内容
 */
public class CommodityCardEntity {
    public String id;
    public String goodsname;//物品名
    public String remark;//备注
    /**
     * Price in fen, so 990 means 9.90.
     */
    public long goodsprice;//单位：分
    public boolean isChoose;//是否被选择了
}
