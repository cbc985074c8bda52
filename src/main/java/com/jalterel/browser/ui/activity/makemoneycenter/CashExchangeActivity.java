/*
 * Lets a logged-in user exchange coins for a cash withdrawal by choosing a commodity card from a
 * three-column grid and pressing the cash button. On every resume the current user and their
 * locally stored account are reloaded, the balance and Alipay account are redrawn, and the
 * presenter is asked for the goods list, which comes back through goodsList. Picking a card
 * through onItemClick stores it in selectedCommodity and enables or disables the cash button
 * against the local balance. Pressing the button sends a withdrawal only when a card is selected
 * and both an Alipay account and a phone number are set. The presenter then reports back through
 * takeCash, which shows a result dialog and, on success, lowers the local balance.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.dialog.CenterDialog;
import com.jalterel.browser.dialog.viewholder.TXViewHolder;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.model.commodity.CommodityCardEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.money.CashPresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.activity.user.BindMobileActivity;
import com.jalterel.browser.ui.activity.user.InviteFriendActivity;
import com.jalterel.browser.ui.adapter.makemoneycenter.CommodityCardAdapter;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.view.money.CashExchangeView;

import java.util.List;
import java.util.Locale;

/**
 * 提现兑换
 */

public class CashExchangeActivity extends BaseActivity implements CashExchangeView, CommodityCardAdapter.OnItemClickListener {


    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.btn_setting_alipay)
    RelativeLayout btnSettingAlipay;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_cash_tips)
    TextView tvCashTips;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_cash)
    TextView btnCash;


    /**
     * Created in initPresenter and returned by getPresenter; loadGoods and withdraw are the only
     * requests this screen makes, and their results arrive through goodsList and takeCash.
     */
    CashPresenter presenter;


    /**
     * Reread from UserSession in onResume; when it is null the balance shows 0 and no goods are
     * requested.
     */
    UserEntity user;
    CommodityCardAdapter commodityAdapter;
    /**
     * Loaded by user id in refreshBalance; its coin balance decides whether the cash button is
     * enabled, and it is lowered and saved locally after a successful withdrawal.
     */
    AccountEntity account;
    /**
     * Set only in onItemClick; while it is null the cash button does nothing.
     */
    CommodityCardEntity selectedCommodity;


    /**
     * Tags the Alipay binding screen launched from the setting row.
     */
    private static final int REQUEST_CODE_BIND_ALIPAY = 1001;

    @Override
    public int getContentView() {
        return R.layout.activity_cash_exchange;
    }

    @Override
    public void initView() {
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("提现记录");
        btn_right.setPadding(DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 16.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 16.0F));
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashExchangeActivity.this, CashExchangeRecordActivity.class);
                startActivity(intent);
            }
        });

        btnSettingAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashExchangeActivity.this, BindAliPayActivity.class);
                startActivityForResult(intent, REQUEST_CODE_BIND_ALIPAY);
            }
        });

        btnCash.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The checks run in order, so a user missing both an Alipay account and a phone
                // number is sent to Alipay binding first; withdraw runs only when both are
                // present, and it sends the selected card's id.
                if (selectedCommodity != null) {
                    if (TextUtils.isEmpty(user.getAlipayaccount())) {
                        ToastUtil.showToast(CashExchangeActivity.this, "请设置支付宝账号");
                        startActivity(new Intent(CashExchangeActivity.this, BindAliPayActivity.class));

                    } else if (TextUtils.isEmpty(user.getPhone())) {
                        ToastUtil.showToast(CashExchangeActivity.this, "请绑定手机号，用于提现审核");
                        startActivity(new Intent(CashExchangeActivity.this,BindMobileActivity.class));
                    } else {
                        presenter.withdraw("2", selectedCommodity.id);
                    }
                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        commodityAdapter = new CommodityCardAdapter();
        commodityAdapter.setOnItemClickListener(this);
        // Three cards per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(commodityAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so an Alipay account or phone number bound on another screen
        // is picked up when the user comes back here.
        user = UserSession.getCurrentUser();
        refreshBalance();
    }


    /**
     * Redraws the balance from the local database rather than from the server, and asks for the
     * goods list again, which replaces the cards through goodsList.
     */
    private void refreshBalance() {
        //金币余额
        if (user != null) {
            account = DatabaseManager.getInstance(UserSession.context).getAccount(user.get_id());
            //商品列表
            presenter.loadGoods();
            tvBalance.setText(Html.fromHtml(String.format(Locale.US, "当前余额：<font color='#FF6100'><strong>%d</strong>金币</font>", account.coinbalance)));
            tvAlipayAccount.setText(TextUtils.isEmpty(user.getAlipayaccount())?"":user.getAlipayaccount());
        } else {
            // With no user the balance reads 0, the Alipay text is left unchanged and no goods are
            // loaded.
            tvBalance.setText(Html.fromHtml(String.format(Locale.US, "当前余额：<font color='#FF6100'><strong>%d</strong>金币</font>",  0)));
        }
    }

    @Override
    public void initPresenter() {
        presenter = new CashPresenter();
    }

    @Override
    public String setTitle() {
        return "提现兑换";
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void goodsList(List<CommodityCardEntity> list) {
        // An empty list leaves the cards and tips as they were.
        if (list.size() > 0) {
            CommodityCardEntity entity = list.get(0);
            tvCashTips.setText(entity.remark);
            // Only marks the first card as chosen in the list; selectedCommodity and the total are
            // not set here.
            entity.isChoose=true;
            commodityAdapter.setCards(list);
        }
    }

    @Override
    public void takeCash(int result) {
        showTakeCashResult(result);
    }

    @Override
    public void onItemClick(CommodityCardEntity item) {
        tvCashTips.setText(item.remark);
        // For example, a goodsprice of 300 is shown as a total of 300 coins.
        tvTotal.setText(Html.fromHtml(String.format(Locale.US, "合计：<font color='#FF6100'><big>%d</big>金币</font>", item.goodsprice)));
        selectedCommodity = item;

        // With a price of 1000 and a balance of 500 the button reads as insufficient balance and
        // is disabled; if account is null the check is skipped and the button is enabled.
        if (account != null && item.goodsprice > account.getCoinbalance()) {
            btnCash.setText("余额不足");
            btnCash.setEnabled(false);
        }else {
            btnCash.setText("立即提现");
            btnCash.setEnabled(true);
        }
    }

    private void showTakeCashResult(int result) {
        View dialogView = View.inflate(this, R.layout.dialog_tx_result, null);
        TXViewHolder holder = new TXViewHolder(dialogView);
        final CenterDialog dialog = new CenterDialog(this, dialogView, R.style.custom_dialog, 0.8f);

        // A result of 1 means a withdrawal was already made today; every other value takes the
        // success branch.
        if (result == 1) {
            holder.setTitle("温馨提示");
            holder.setMessage("今天已经提过现了，明天再来吧 ");
            holder.setSureButton("继续邀请好友赚钱", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(CashExchangeActivity.this, InviteFriendActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            //本地账户金额刷新
            if (selectedCommodity!=null&&this.account!=null){
                // A balance of 500 and a price of 300 saves 200, and refreshBalance then reloads
                // that saved row, so the balance text and later button checks use the new value.
                this.account.setCoinbalance(this.account.getCoinbalance()-selectedCommodity.goodsprice);
                DatabaseManager.getInstance(this).saveAccount(account);
                refreshBalance();
            }
            holder.setTitle("温馨提示");
            holder.setMessage("恭喜您提现申请成功！");
            holder.setSureButton("查看订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(CashExchangeActivity.this, CashExchangeRecordActivity.class);
                    startActivity(intent);
                }
            });

        }
        // The close control only dismisses the dialog, in both branches.
        holder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
