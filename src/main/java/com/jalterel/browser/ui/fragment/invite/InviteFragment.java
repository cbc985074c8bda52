/*
 * Shows the user's invite earnings and lets them request a cash withdrawal. initListener asks the
 * InvitePresenter for the account, and updateAccount writes the two amounts as formatted HTML.
 * Tapping the cash button sends the user to bind an account when the stored user's alipay account
 * is empty, and otherwise calls withdraw. The presenter answers through onWithdraw, which shows a
 * result dialog. user is read again on every onResume, so an account bound on another screen
 * counts on return.
 */
package com.jalterel.browser.ui.fragment.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.dialog.CenterDialog;
import com.jalterel.browser.dialog.viewholder.TXViewHolder;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.model.invite.FriendListEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.invite.InvitePresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.makemoneycenter.BindAliPayActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.CashExchangeRecordActivity;
import com.jalterel.browser.ui.activity.user.InviteFriendActivity;
import com.jalterel.browser.ui.fragment.BaseLazyFragment;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.view.invite.FriendListView;

import java.util.Locale;

public class InviteFragment extends BaseLazyFragment implements FriendListView {

    @BindView(R.id.tv_invite_balance)
    TextView tvInviteBalance;
    @BindView(R.id.btn_cash)
    TextView btnCash;
    @BindView(R.id.tv_total_cash)
    TextView tvTotalCash;
    InvitePresenter presenter;
    UserEntity user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    public void initView() {
        btnCash.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Does nothing while user is null.
                if (user != null) {
                    if (TextUtils.isEmpty(user.getAlipayaccount())) {
                        Intent intent = new Intent(activity, BindAliPayActivity.class);
                        startActivity(intent);
                        ToastUtil.showToast(activity, "请先绑定支付宝账号");
                    } else {
                        presenter.withdraw("1", "");
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        presenter.refreshAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        user = UserSession.getCurrentUser();
    }

    @Override
    public void initData() {
        presenter = new InvitePresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }


    @Override
    public void updateAccount(AccountEntity account) {
        super.updateAccount(account);
        // Both amounts are divided by 10000 and printed with %d, so 25000 shows as 2; Locale.US
        // keeps Western digits whatever the device locale.
        tvInviteBalance.setText(Html.fromHtml(String.format(Locale.US, "快速提现金额<big><font color='#EB470F'>%d</font></big>元", account.invitecash / 10000)));
        tvTotalCash.setText(Html.fromHtml(String.format(Locale.US, "您邀请好友累计获得<font color='#EB470F'>%d</font>元", account.invitetotal / 10000)));
    }

    @Override
    public void setFriends(FriendListEntity friendListEntity) {

    }

    @Override
    public void onWithdraw(int resultCode) {
        showCashResultDialog(resultCode);
    }

    private void showCashResultDialog(int resultCode) {
        // Inflated with a null parent, so the view has no parent until CenterDialog takes it; each
        // call builds a fresh dialog.
        final View dialogView = View.inflate(activity, R.layout.dialog_tx_result, null);
        final TXViewHolder holder = new TXViewHolder(dialogView);
        final CenterDialog dialog = new CenterDialog(activity, dialogView, R.style.custom_dialog, 0.8f);
        // resultCode 1 offers a button to InviteFriendActivity; any other code refreshes the
        // account and offers a button to CashExchangeRecordActivity.
        if (resultCode == 1) {
            holder.setTitle("温馨提示");
            holder.setMessage("今天已经提过现了，明天再来吧 ");
            holder.setSureButton("继续邀请好友赚钱", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button dismisses the dialog before it opens the next screen.
                    dialog.dismiss();
                    Intent intent = new Intent(activity, InviteFriendActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            presenter.refreshAccount();
            holder.setTitle("温馨提示");
            holder.setMessage("恭喜您提现申请成功！");
            holder.setSureButton("查看订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, CashExchangeRecordActivity.class);
                    startActivity(intent);
                }
            });
        }
        // The close control only dismisses and starts nothing.
        holder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
