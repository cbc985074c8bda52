/*
 * Connects the views of EditBookmarkActivity to its fields by id and routes taps on the right
 * button to editBookMark through a debouncing listener. unbind reverses this by nulling the fields
 * and the listener, and it may be called only once.
 */
package com.jalterel.browser.ui.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class EditBookmarkActivity_ViewBinding implements Unbinder {
  private EditBookmarkActivity target;

  private View btnRightView;

  @UiThread
  public EditBookmarkActivity_ViewBinding(EditBookmarkActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBookmarkActivity_ViewBinding(final EditBookmarkActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_right is missing; the description string names the field and the method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'editBookMark'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editBookMark();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookmarkActivity target = this.target;
    // A second unbind fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRight = null;
    target.etTitle = null;
    target.etUrl = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
