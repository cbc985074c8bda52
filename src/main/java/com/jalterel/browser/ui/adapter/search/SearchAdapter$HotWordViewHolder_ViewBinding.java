/*
 * Copies the replace button and the FlowLayout of words from a hot-word row's view into that
 * holder's fields, and later sets them back to null. ButterKnife.bind in the holder's constructor
 * finds this class by its name.
 */
package com.jalterel.browser.ui.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.jalterel.browser.weight.FlowLayout;

public class SearchAdapter$HotWordViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.HotWordViewHolder target;

  @UiThread
  public SearchAdapter$HotWordViewHolder_ViewBinding(SearchAdapter.HotWordViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the ID is missing from source or
    // the view has another type.
    target.btnReplace = Utils.findRequiredViewAsType(source, R.id.btn_replace, "field 'btnReplace'", TextView.class);
    target.flHotword = Utils.findRequiredViewAsType(source, R.id.fl_hotword, "field 'flHotword'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.HotWordViewHolder target = this.target;
    // The field is copied to a local and set to null before the views are cleared, so a second
    // unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReplace = null;
    target.flHotword = null;
  }
}
