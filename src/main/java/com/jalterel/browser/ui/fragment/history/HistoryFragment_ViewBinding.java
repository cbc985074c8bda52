/*
 * Looks up the history screen's list, three text buttons and bottom bar in an inflated view tree
 * and stores them in the fragment's fields. Clicks on the three buttons go through debouncing
 * listeners to the fragment's chooseAll, deleteHistory and editHistory. The constructor runs on
 * the UI thread once the layout exists. unbind nulls those fields and detaches the listeners, and
 * it may run only once.
 */
package com.jalterel.browser.ui.fragment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Button views kept here so unbind can remove their click listeners after the fragment's own
   * fields are nulled.
   */
  private View chooseAllView;

  private View deleteView;

  private View editView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // The "required" lookup fails with an exception naming this field if the layout has no view
    // with this id or it is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the cast below and the listener
    // act on the same view.
    view = Utils.findRequiredView(source, R.id.btn_choose_all, "field 'btnChooseAll' and method 'chooseAll'");
    target.btnChooseAll = Utils.castView(view, R.id.btn_choose_all, "field 'btnChooseAll'", TextView.class);
    this.chooseAllView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so chooseAll is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteHistory'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    this.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'editHistory'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    this.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editHistory();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A null target means unbind already ran; the second call throws rather than touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.btnChooseAll = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.rlBottom = null;

    // Listeners are detached from the kept views because the fragment's references are already
    // gone at this point.
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
