/*
 * Looks up the six views of the search layout and stores them in the fragment's fields. Only the
 * clear button gets a click binding here, routed through a debouncing listener to clearSearch; the
 * search button, keyboard action and suggestion taps are wired in the fragment's own initView. The
 * constructor runs on the UI thread once the layout is inflated. unbind nulls the fields and
 * detaches the listener, and a second call throws.
 */
package com.jalterel.browser.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The clear button view is kept so unbind can remove its click listener after the fragment's
   * field is nulled.
   */
  private View clearSearchView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One lookup feeds both the btnClear field and the click binding, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clearSearch'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    this.clearSearchView = view;
    // Fast repeated taps are merged, so clearSearch runs once per tap burst; it only empties the
    // box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearch();
      }
    });
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.mHistoryList, "field 'mHistoryList'", RecyclerView.class);
    target.lvSuggest = Utils.findRequiredViewAsType(source, R.id.lv_suggest, "field 'lvSuggest'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A null target means this binding was already cleared; the second call throws instead of
    // acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchIcon = null;
    target.etSearch = null;
    target.btnClear = null;
    target.btnSearch = null;
    target.mHistoryList = null;
    target.lvSuggest = null;

    // Detaching the listener stops a late tap from calling clearSearch on a fragment whose views
    // are already null.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
