/*
 * Extends the base load-more binding: super binds the inherited list views first, and then this
 * class binds the three balance text views. It routes get-cash taps to getCash through a
 * debouncing listener. unbind clears its own fields and listener before handing over to
 * super.unbind.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.jalterel.browser.ui.activity.BaseLoadMoreActivity_ViewBinding;

public class BudgetDetialActivity_ViewBinding extends BaseLoadMoreActivity_ViewBinding {
  /**
   * A typed reference used to reach the subclass fields.
   */
  private BudgetDetialActivity target;

  private View btnGetCashView;

  @UiThread
  public BudgetDetialActivity_ViewBinding(BudgetDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetDetialActivity_ViewBinding(final BudgetDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
    target.tvValuationCash = Utils.findRequiredViewAsType(source, R.id.tv_valuation_cash, "field 'tvValuationCash'", TextView.class);
    target.tvCoinTotal = Utils.findRequiredViewAsType(source, R.id.tv_coin_total, "field 'tvCoinTotal'", TextView.class);
    // Throws if btn_get_cash is missing.
    view = Utils.findRequiredView(source, R.id.btn_get_cash, "method 'getCash'");
    btnGetCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCash();
      }
    });
  }

  @Override
  public void unbind() {
    BudgetDetialActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinBalance = null;
    target.tvValuationCash = null;
    target.tvCoinTotal = null;

    btnGetCashView.setOnClickListener(null);
    btnGetCashView = null;

    // Called explicitly, because this override replaces the base unbind.
    super.unbind();
  }
}
