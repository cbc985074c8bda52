/*
 * Binds CollectionFragment's layout views to its fields and routes clicks on the select-all,
 * delete and edit buttons to chooseAll, deleteCollection and editCollection; unbind reverses all
 * of it. Each view is looked up by id and cast to its field's type. The three button views are
 * kept so their listeners can be removed later.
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

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  /**
   * Kept only for unbind, which clears their click listeners.
   */
  private View chooseAllView;
  private View deleteView;
  private View editView;

  @UiThread
  public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field and method in its message, when the id is
    // absent from the layout; the cast also fails if the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_all, "field 'btnChooseAll' and method 'chooseAll'");
    target.btnChooseAll = Utils.castView(view, R.id.btn_choose_all, "field 'btnChooseAll'", TextView.class);
    chooseAllView = view;
    // The debounced listener ignores a second click that arrives before the first is handled, so a
    // fast double tap does not run chooseAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteCollection'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'editCollection'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCollection();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so nothing keeps pointing into the torn-down layout.
    target.mRecyclerView = null;
    target.btnChooseAll = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.rlBottom = null;

    // Clearing the listeners removes the views' references to the fragment held by the anonymous
    // listener classes.
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
