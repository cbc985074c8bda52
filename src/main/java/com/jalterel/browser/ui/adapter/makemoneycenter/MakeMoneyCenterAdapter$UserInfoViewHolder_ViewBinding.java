/*
 * Fills the user info holder's eight fields by id and gives six views a click listener that
 * forwards to the holder's onClick. Two of those views, the balance and coin total areas, are held
 * only here for their listeners and never stored in holder fields. unbind clears the fields,
 * removes each listener and forgets the views, and throws if it runs a second time.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

/**
 * Binds UserInfoViewHolder's fields and sends clicks from six views into onClick, which tells
 * them apart by view id.
 */
public class MakeMoneyCenterAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {

   private MakeMoneyCenterAdapter.UserInfoViewHolder target;

   /**
    * Views that got a listener are kept so unbind can detach those listeners; without them the
    * views would keep a path back to the holder after unbind.
    */
   private View btnInviteView;
   private View ivUserHeadView;
   private View tvNickNameView;
   private View btnCashView;
   private View rlBalanceView;
   private View rlCoinTotalView;

   @UiThread
   public MakeMoneyCenterAdapter$UserInfoViewHolder_ViewBinding(final MakeMoneyCenterAdapter.UserInfoViewHolder target, View view) {
      this.target = target;
      target.rl_title = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rl_title'",  RelativeLayout.class);
      // findRequiredView followed by castView lets one lookup serve both the field and the
      // listener, and the message names both uses so a missing id points at each.
      View view1 = Utils.findRequiredView(view, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
      target.btnInvite = Utils.castView(view1, R.id.btn_invite, "field 'btnInvite'", TextView.class);
      btnInviteView = view1;
      // A DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
      // re-enable step posted by the previous click, across all such listeners, so a double tap
      // opens one screen.
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      View view2 = Utils.findRequiredView(view, R.id.iv_user_head, "field 'ivUserHead' and method 'onClick'");
      target.ivUserHead = Utils.castView(view2, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
      ivUserHeadView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      View view3 = Utils.findRequiredView(view, R.id.tv_nickname, "field 'tvNickName' and method 'onClick'");
      target.tvNickName = Utils.castView(view3, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
      tvNickNameView = view3;
      view3.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.tvValuation = Utils.findRequiredViewAsType(view, R.id.tv_valuation, "field 'tvValuation'",  TextView.class);
      target.tvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'tvBalance'",  TextView.class);
      target.tvCoinTotal = Utils.findRequiredViewAsType(view, R.id.tv_coin_total, "field 'tvCoinTotal'",  TextView.class);
      View view4 = Utils.findRequiredView(view, R.id.btn_cash, "field 'btnCash' and method 'onClick'");
      target.btnCash = Utils.castView(view4, R.id.btn_cash, "field 'btnCash'",  FrameLayout.class);
      btnCashView = view4;
      view4.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // The balance area is looked up only to receive clicks; the holder has no field for it.
      View view5 = Utils.findRequiredView(view, R.id.rl_balance, "method 'onClick'");
      rlBalanceView = view5;
      view5.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      View view6 = Utils.findRequiredView(view, R.id.rl_coin_total, "method 'onClick'");
      rlCoinTotalView = view6;
      view6.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @CallSuper
   @Override
   public void unbind() {
      MakeMoneyCenterAdapter.UserInfoViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.rl_title = null;
      target.btnInvite = null;
      target.ivUserHead = null;
      target.tvNickName = null;
      target.tvValuation = null;
      target.tvBalance = null;
      target.tvCoinTotal = null;
      target.btnCash = null;

      // Each listener is removed before its view reference is dropped, so the view no longer calls
      // into the holder after unbind.
      btnInviteView.setOnClickListener(null);
      btnInviteView = null;
      ivUserHeadView.setOnClickListener(null);
      ivUserHeadView = null;
      tvNickNameView.setOnClickListener(null);
      tvNickNameView = null;
      btnCashView.setOnClickListener(null);
      btnCashView = null;
      rlBalanceView.setOnClickListener(null);
      rlBalanceView = null;
      rlCoinTotalView.setOnClickListener(null);
      rlCoinTotalView = null;
   }
}
