/*
 * Connects a NewsMenuPopuViewHolder to its layout. It looks up five ids, fills the holder's four
 * view fields, and gives all five views a debouncing click listener that passes the tapped view to
 * the holder's onClick. The views are also kept here so that unbind can remove the listeners.
 * unbind then clears everything, and a second call throws.
 */
package com.jalterel.browser.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class NewsMenuPopuViewHolder_ViewBinding implements Unbinder {
    private NewsMenuPopuViewHolder target;

    /**
     * One saved reference per view that gets a listener. This includes the share view, for which
     * the holder has no field.
     */
    private View viewBtnHistory;
    private View viewBtnDayNight;
    private View viewBtnRefresh;
    private View viewBtnDismissMenu;
    private View viewBtnShare;

    /**
     * Must run on the main thread, since it sets listeners on views.
     */
    @UiThread
    public NewsMenuPopuViewHolder_ViewBinding(final NewsMenuPopuViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks btn_menu_history, and castView throws if it is not a
        // TextView. A layout mismatch therefore fails at bind time, not at the first click.
        view = Utils.findRequiredView(source, R.id.btn_menu_history, "field 'btnHistory' and method 'onClick'");
        target.btnHistory = Utils.castView(view, R.id.btn_menu_history, "field 'btnHistory'", TextView.class);
        viewBtnHistory = view;
        // The listener forwards the tapped view itself, so the holder's switch on getId picks the
        // history callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_day_night, "field 'btnDayNight' and method 'onClick'");
        target.btnDayNight = Utils.castView(view, R.id.btn_day_night, "field 'btnDayNight'", TextView.class);
        viewBtnDayNight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No cast for the dismiss view, because the holder stores it as a plain View.
        view = Utils.findRequiredView(source, R.id.btn_hide_menu, "field 'btnDismissMenu' and method 'onClick'");
        target.btnDismissMenu = view;
        viewBtnDismissMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is set for btn_share; the lookup message names just the method because
        // no field receives this view.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsMenuPopuViewHolder target = this.target;
        // target is null after the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's view fields read null and no longer keep the layout alive.
        target.btnHistory = null;
        target.btnDayNight = null;
        target.btnRefresh = null;
        target.btnDismissMenu = null;

        // Detaching each listener drops its reference to the holder, and nulling the saved view
        // releases this object's hold on the layout.
        viewBtnHistory.setOnClickListener(null);
        viewBtnHistory = null;
        viewBtnDayNight.setOnClickListener(null);
        viewBtnDayNight = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
        viewBtnDismissMenu.setOnClickListener(null);
        viewBtnDismissMenu = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
    }
}
