/*
 * Binds a phone number to the logged-in account in two steps. A tap on the code button checks the
 * number and shows an image-check dialog, and only after that check passes does it ask the
 * presenter to send an SMS code. The submit button then sends the number, the session token and
 * the code. Both requests are signed the same way: a digest of the built parameter string is added
 * as a hex "sign" entry. The presenter answers through sendMessageSuccess, which starts a
 * 60-second lockout of the code button, and bindMobileSuccess, which stores the phone locally and
 * closes the screen.
 */
package com.jalterel.browser.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.dialog.CenterDialog;
import com.jalterel.browser.dialog.viewholder.VerifyImgViewHolder;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.user.AccountSecurityPresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SignatureUtils;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.view.user.AccountSecurityView;

import java.util.HashMap;
import java.util.Map;

public class BindMobileActivity extends BaseActivity implements AccountSecurityView {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_sumbit)
    Button btnSumbit;

    /**
     * Created in initPresenter and handed to the base class through getPresenter; both requests
     * and both success callbacks go through it.
     */
    AccountSecurityPresenter presenter;
    /**
     * Built once in initData, started only after a send request succeeds, and cancelled in
     * onDestroy.
     */
    VerifyCodeTimer countDownTimer;
    /**
     * Holds the latest image-check dialog so the success callback can dismiss it and onDestroy can
     * cancel it.
     */
    private CenterDialog dialog;

    @Override
    public int getContentView() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initView() {
        // Submit is wired by hand here, while the code button is bound through the annotation on
        // verifyImg.
        btnSumbit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                submitBind();
            }
        });
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // A 60-second countdown with a 1-second tick; onTick shows whole seconds by integer
        // division, e.g. 42700 ms left shows 42s.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
    }

    @Override
    public void initPresenter() {
        presenter = new AccountSecurityPresenter();
    }

    @Override
    public String setTitle() {
        return "绑定手机号";
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_verify_code)
    public void verifyImg() {
        // The check is by length only: an empty entry or one shorter than 11 characters stops with
        // a warning, and anything longer passes.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showWarning(this, "请输入手机号");
            return;
        }

        if (mobile.length() < 11) {
            ToastUtil.showWarning(this, "请输入格式正确的手机号");
            return;
        }

        // No SMS request is made here; the image check in the dialog must succeed first.
        showChackDialog();
    }


    /**
     * Each call inflates a new view and replaces dialog; onFailure has an empty body, so a failed
     * check leaves the dialog open.
     */
    public void showChackDialog() {
        View view = View.inflate(this, R.layout.layout_verify_img, null);
        VerifyImgViewHolder holder = new VerifyImgViewHolder(view);
        holder.setVerifyListener(new VerifyImgViewHolder.VerifyListener() {
            @Override
            public void onSuccess() {
                //验证成功后再请求发送短信验证码
                dialog.dismiss();
                // sendVerifyCode reads the phone field again at this moment, so the number in the
                // field now is the one sent.
                sendVerifyCode();
            }

            @Override
            public void onFailure() {

            }
        });
        dialog = new CenterDialog(this, view, R.style.custom_dialog, 0.8f);
        dialog.show();
    }

    // 发送验证码
    private void sendVerifyCode() {
        String mobile = etMobile.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("token", UserSession.getUserToken());
        // The sign string is built from phone and token before "sign" itself is put in, so the
        // signature never covers its own entry.
        String sign = SignatureUtils.buildSignString(params);
        byte[] signBytes = CryptoUtil.digest(sign.getBytes());
        params.put("sign", SignatureUtils.toHex(signBytes));
        // The countdown does not start here; it waits for sendMessageSuccess, so the button stays
        // usable until the send is confirmed.
        presenter.sendMessage(params);
    }

    @Override
    public void sendMessageSuccess() {
        countDownTimer.start();
    }

    /**
     * Repeats verifyImg's checks because the number may have changed after the code was sent, then
     * also requires a non-empty code.
     */
    private void submitBind() {
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showWarning(this, "请输入手机号");
            return;
        }

        if (mobile.length() < 11) {
            ToastUtil.showWarning(this, "请输入格式正确的手机号");
            return;
        }

        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showWarning(this, "请输入短信验证码");
            return;
        }

        UserEntity currentUser = UserSession.getCurrentUser();
        // With no current user nothing is sent and no message is shown.
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", mobile);
            params.put("token", UserSession.getUserToken());
            params.put("smscode", verifyCode);
            // Same signing as sendVerifyCode, now over phone, token and smscode.
            String sign = SignatureUtils.buildSignString(params);
            byte[] signBytes = CryptoUtil.digest(sign.getBytes());
            params.put("sign", SignatureUtils.toHex(signBytes));
            presenter.bindMobile(params);
        }
    }

    @Override
    public void bindMobileSuccess() {
        // Reads the number from the field at callback time, sets it on the session user, persists
        // the user, and returns the number under "MOBILE" with result code 1001.
        String mobile = etMobile.getText().toString().trim();
        UserEntity currentUser = UserSession.getCurrentUser();
        currentUser.setPhone(mobile);
        DatabaseManager.getInstance(this).saveUser(currentUser);
        Intent intent = new Intent();
        intent.putExtra("MOBILE", mobile);
        setResult(1001, intent);
        ToastUtil.showSuccess(this, "手机号绑定成功");
        // The screen closes 500 ms after the success toast, posted through the phone field's view.
        etMobile.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    //发送验证码的计时器，计时过程中不能点击获取验证码按钮
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Disables the button on every tick and shows the remaining whole seconds next to it.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnVerifyCode.setClickable(false);
            btnVerifyCode.setEnabled(false);
            btnVerifyCode.setText("倒计时(" + millisUntilFinished / 1000 + "s)");
            btnVerifyCode.setTextColor(getResources().getColor(R.color.deepGray));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label and colour once the time runs out.
            btnVerifyCode.setEnabled(true);
            btnVerifyCode.setClickable(true);
            btnVerifyCode.setText("获取验证码");
            btnVerifyCode.setTextColor(getResources().getColor(R.color.black));
            if (etMobile.getText().length() == 11) {
                btnVerifyCode.setEnabled(true);
                btnVerifyCode.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch this screen's views after destroy.
        countDownTimer.cancel();
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }

    }
}
