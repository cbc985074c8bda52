/*
 * Feedback form that sends the user's problem text and contact details through FeedbackPresenter.
 * A TextWatcher on the problem field disables the submit button whenever the trimmed text is
 * empty, enables it otherwise and shows the trimmed length out of 200. The throttled click calls
 * submitFeedback, which builds the request map with the session token. feedbackSuccess is the
 * FeedbackView callback: it shows a thank-you toast and closes the screen two seconds later.
 */
package com.jalterel.browser.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.listener.ThrottledClickListener;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.feedback.FeedbackPresenter;
import com.jalterel.browser.view.feedback.FeedbackView;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.UserSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 问题反馈界面
 */

public class ProblemFeedbackActivity extends BaseActivity implements FeedbackView {
    @BindView(R.id.et_problem)
    EditText etProblem;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.btn_sumbit)
    Button btnSubmit;

    /**
     * Created in initPresenter and returned by getPresenter; submitFeedback calls it directly.
     */
    FeedbackPresenter presenter;


    @Override
    public int getContentView() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    public void initView() {
        etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    btnSubmit.setEnabled(false);
                } else {
                    btnSubmit.setEnabled(true);
                }
                // Counts trimmed characters, so "  ab " shows 2/200 rather than 5/200. Locale.US
                // keeps the digits ASCII on every device locale.
                tv_number.setText(String.format(Locale.US, "%d/200", content.length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                submitFeedback();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public String setTitle() {
        return "问题反馈";
    }

    private void submitFeedback() {
        String problem = etProblem.getText().toString().trim();
        String lianxi = etContact.getText().toString().trim();

        // Empty or whitespace-only problem text is turned away with a toast. The contact field may
        // be empty and is then sent as an empty string.
        if (TextUtils.isEmpty(problem)) {
            ToastUtil.show(this, "请输入您要反馈的问题");
            return;
        }

        // With no logged-in user nothing is sent and no message appears. The request carries the
        // session token read on the next line.
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", UserSession.getUserToken());
        mapParams.put("feedbackcontent", problem);
        mapParams.put("contact", lianxi);
        presenter.submitFeedback(mapParams);
    }

    @Override
    public void feedbackSuccess() {
        ToastUtil.show(this,"您反馈的问题我们已经收到，会尽快处理，非常感谢您提出的宝贵意见！");
        // finish runs 2000 ms later, posted through btnSubmit's message queue, so the success
        // toast appears while the form is still open.
        btnSubmit.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }
}
