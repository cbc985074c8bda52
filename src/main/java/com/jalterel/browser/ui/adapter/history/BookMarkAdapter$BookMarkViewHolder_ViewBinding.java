/*
 * Connects the bookmark row holder's five view fields to the views with matching ids in the row,
 * and releases them again. ButterKnife.bind in BookMarkAdapter.BookMarkViewHolder's constructor
 * creates this object. Each lookup throws if the id is missing or the view has a different type,
 * and the quoted field name goes into that error. unbind works only once: it clears target first
 * and then nulls every field it set, so the holder no longer refers to its views.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class BookMarkAdapter$BookMarkViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound, or null after unbind; a second unbind uses this null to detect the
     * repeat.
     */
    private BookMarkAdapter.BookMarkViewHolder target;

    @UiThread
    public BookMarkAdapter$BookMarkViewHolder_ViewBinding(BookMarkAdapter.BookMarkViewHolder bookMarkViewHolder, View view) {
        this.target = bookMarkViewHolder;
        bookMarkViewHolder.cbChoose = Utils.findRequiredViewAsType(view, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
        bookMarkViewHolder.tvIcon = Utils.findRequiredViewAsType(view, R.id.tv_icon, "field 'tvIcon'", TextView.class);
        bookMarkViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        bookMarkViewHolder.tvUrl = Utils.findRequiredViewAsType(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
        bookMarkViewHolder.btnEdit = Utils.findRequiredViewAsType(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BookMarkAdapter.BookMarkViewHolder bookMarkViewHolder = this.target;
        if (bookMarkViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        bookMarkViewHolder.cbChoose = null;
        bookMarkViewHolder.tvIcon = null;
        bookMarkViewHolder.tvTitle = null;
        bookMarkViewHolder.tvUrl = null;
        bookMarkViewHolder.btnEdit = null;
    }
}
