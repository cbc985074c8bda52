/*
 * Fills a commodity card row's container and three text fields from its view, and clears them on
 * unbind. The constructor throws if a view is missing or has the wrong type. unbind may run only
 * once, because it nulls target before clearing the fields.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public final class CommodityCardAdapter$CommodityCardViewHolder_ViewBinding implements Unbinder {
  private CommodityCardAdapter.CommodityCardViewHolder target;

  @UiThread
  public CommodityCardAdapter$CommodityCardViewHolder_ViewBinding(
      CommodityCardAdapter.CommodityCardViewHolder target, View source) {
    this.target = target;

    target.rlCommodityCard = Utils.findRequiredViewAsType(source, R.id.rl_commodity_card, "field 'rlCommodityCard'", RelativeLayout.class);
    target.tvCommodityStatus = Utils.findRequiredViewAsType(source, R.id.tv_commodity_status, "field 'tvCommodityStatus'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityCardAdapter.CommodityCardViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommodityCard = null;
    target.tvCommodityStatus = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
  }
}
