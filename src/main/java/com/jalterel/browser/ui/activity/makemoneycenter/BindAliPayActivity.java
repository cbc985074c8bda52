/*
 * Collects an Alipay account and a real name, checks them, and sends them with a signature to
 * BudgetSubmitPresenter. initData prefills both fields from the current user, and submit validates
 * the input and builds the request. bindSuccess copies the accepted values onto the cached user
 * before closing with result code 1002. aliAccount and realName hold the last submitted values, so
 * bindSuccess stores exactly what was sent.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.account.BudgetSubmitPresenter;
import com.jalterel.browser.view.account.BindAliPayView;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.SignatureUtils;
import com.jalterel.browser.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BindAliPayActivity extends BaseActivity implements BindAliPayView {
    @BindView(R.id.et_aliaccount)
    EditText etAliaccount;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.btn_sumbit)
    Button btnSumbit;

    BudgetSubmitPresenter presenter;

    /**
     * An account is accepted if it matches either this pattern or REGEX_PHONE.
     */
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    private static final String REGEX_PHONE = "^(0(10|2\\d|[3-9]\\d\\d)[- ]{0,3}\\d{7,8}|0?1[35784]\\d{9})$";

    private String aliAccount;
    private String realName;

    @Override
    public int getContentView() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    public void initView() {
        btnSumbit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                submit();
            }
        });
    }

    @Override
    public String setTitle() {
        return "支付宝提现账号";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserEntity entity = UserSession.getCurrentUser();
        if (entity != null) {
            etAliaccount.setText(entity.getAlipayaccount());
            // Places the cursor after the prefilled account text.
            etAliaccount.setSelection(etAliaccount.getText().length());

            etRealName.setText(entity.getRealname());
        }

    }

    @Override
    public void initPresenter() {
        presenter = new BudgetSubmitPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    private void submit() {
        aliAccount = etAliaccount.getText().toString().trim();
        realName = etRealName.getText().toString().trim();

        // The checks run in order and stop at the first failure, each with its own toast: an empty
        // account, an account matching neither pattern, then an empty name.
        if (TextUtils.isEmpty(aliAccount)) {
            ToastUtil.showToast(this, "请输入支付宝账号");
            return;
        }

        boolean isPhone = Pattern.matches(REGEX_PHONE, aliAccount);
        boolean isEmail = Pattern.matches(REGEX_EMAIL, aliAccount);

        if (!isEmail && !isPhone) {
            ToastUtil.showToast(this, "请输入正确的支付宝账号");
            return;
        }

        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast(this, "请输入您的真实姓名");
            return;
        }

        // With no logged-in user, nothing is sent and no message is shown.
        if (UserSession.getCurrentUser() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", UserSession.getUserToken());
            params.put("alipayaccountno", aliAccount);
            params.put("realname", realName);
            // The sign string is built from the three fields before sign is added, so the
            // signature never covers itself. Its digest is then hex-encoded into the sign
            // parameter.
            String sign = SignatureUtils.buildSignString(params);
            byte[] signBytes = CryptoUtil.digest(sign.getBytes());
            params.put("sign", SignatureUtils.toHex(signBytes));
            presenter.submit(params);
        }

    }

    @Override
    public void bindSuccess() {
        ToastUtil.showToast(this, "支付宝账号绑定成功");
        UserEntity entity = UserSession.getCurrentUser();
        entity.setAlipayaccount(aliAccount);
        entity.setRealname(realName);
        // The screen closes half a second later, after the success toast is already shown.
        btnSumbit.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The caller can check for 1002 to know the account was bound.
                setResult(1002);
                finish();
            }
        }, 500);

    }
}
