/*
 * Finds ProblemFeedbackActivity's four annotated views by id, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor searches from the activity window's
 * decor view, and the two-argument one accepts any root. findRequiredViewAsType throws, naming the
 * quoted field, if a view is missing or has the wrong type. This only works once the activity's
 * content view is in place.
 */
package com.jalterel.browser.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
    private ProblemFeedbackActivity target;

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target, View source) {
        this.target = target;

        target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_sumbit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemFeedbackActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and calling it again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProblem = null;
        target.etContact = null;
        target.tv_number = null;
        target.btnSubmit = null;
    }
}
