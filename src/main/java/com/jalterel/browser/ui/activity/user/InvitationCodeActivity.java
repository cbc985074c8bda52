/*
 * Lets a signed-in user submit an invite code. initData prefills the input from the clipboard when
 * the clipboard text starts with "dx" in any case. The submit handler normalizes the code and
 * passes it, with the session token, to InvitePresenter. The presenter answers through the
 * InvitationView callback inviteSuccess, which closes the screen with result code 1001.
 * initPresenter must have run before any click, because the click handler calls presenter
 * directly.
 */
package com.jalterel.browser.ui.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.user.InvitePresenter;
import com.jalterel.browser.view.user.InvitationView;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

public class InvitationCodeActivity extends BaseActivity implements InvitationView {
    @Override
    public int getContentView() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initView() {
        btnSumbit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Trimming first means input made only of spaces counts as empty and gets the
                // prompt toast.
                String inviteCode = etInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtil.showToast(InvitationCodeActivity.this, "请输入邀请码");
                } else {
                    // With no signed-in user a valid-looking code is dropped with no toast and no
                    // request.
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    // Worked example: typing "DX7Ab9" is lowercased to "dx7ab9", and the anchored
                    // regex strips only a leading "dx", so "7ab9" is sent. A code without the
                    // prefix is sent lowercased but otherwise unchanged.
                    Map<String, String> params = new HashMap<>();
                    // The server expects the code without its "dx" prefix
                    params.put("invitecode", inviteCode.toLowerCase().replaceFirst("^dx", ""));
                    params.put("token", UserSession.getUserToken());
                    presenter.invite(params);
                }
            }
        });
    }

    @Override
    public String setTitle() {
        return "邀请码";
    }

    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    @BindView(R.id.btn_sumbit)
    Button btnSumbit;

    @Override
    public void initData(Bundle savedInstanceState) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String content = null;
        try {
            // No clip, an empty clip or a clip item without text each throw somewhere along this
            // chain; the catch below leaves content null, and nothing is prefilled.
            content = cm.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Prefill an invite code found on the clipboard, then clear it
        if (!TextUtils.isEmpty(content)
                && content.toLowerCase().startsWith("dx")) {
            // The clipboard text is prefilled as it is, keeping its "dx" prefix and case; the
            // submit handler strips the prefix later.
            etInviteCode.setText(content);
            // Replaces the clipboard with an empty plain-text clip, so reopening this screen does
            // not prefill the same code again.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    InvitePresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new InvitePresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void inviteSuccess() {
        ToastUtil.showToast(this, "邀请码填写成功");
        // 1001 is a plain int handed to whichever activity started this one for a result; it is
        // not RESULT_OK.
        setResult(1001);
        finish();
    }
}
