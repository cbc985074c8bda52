/*
 * Connects a MenuPopuViewHolder to its popup layout. The constructor looks up each id, stores the
 * views in the holder's fields, and gives twelve of them a click listener that passes the tapped
 * view to the holder's onClick, which dispatches by id. Each clickable view is also remembered in
 * a private field so that unbind can detach its listener. unbind clears the holder's fields and
 * these references, and it can run only once.
 */
package com.jalterel.browser.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class MenuPopuViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MenuPopuViewHolder target;

    /**
     * One reference per view that gets a listener. These are needed because the share view has no
     * holder field, and the holder's public fields can be reassigned by other code.
     */
    private View viewIvHead;
    private View viewTvNickName;
    private View viewRlAcount;
    private View viewBtnHistory;
    private View viewBtnAddUrl;
    private View viewBtnDownloadRecord;
    private View viewBtnDayNight;
    private View viewBtnNoRecord;
    private View viewBtnRefresh;
    private View viewBtnDismissMenu;
    private View viewBtnSetting;
    private View viewBtnShare;

    /**
     * Sets listeners on views, so it must run on the main thread like any other view access.
     */
    @UiThread
    public MenuPopuViewHolder_ViewBinding(final MenuPopuViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. Its message names the field and the
        // method, so the failure points at the binding that broke. castView then throws if the
        // view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivHead' and method 'onClick'");
        target.ivHead = Utils.castView(view, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
        viewIvHead = view;
        // Each listener is a ButterKnife debouncing listener, which ignores a further click that
        // arrives before the first has been handled. It hands the view itself to onClick, so the
        // holder can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName' and method 'onClick'");
        target.tvNickName = Utils.castView(view, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        viewTvNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_account only fills a field. It is not in the holder's click list, so it gets no
        // listener and no saved reference.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_acount, "field 'rlAcount' and method 'onClick'");
        target.rlAcount = Utils.castView(view, R.id.rl_acount, "field 'rlAcount'", RelativeLayout.class);
        viewRlAcount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu_history, "field 'btnHistory' and method 'onClick'");
        target.btnHistory = Utils.castView(view, R.id.btn_menu_history, "field 'btnHistory'", TextView.class);
        viewBtnHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_url, "field 'btnAddUrl' and method 'onClick'");
        target.btnAddUrl = Utils.castView(view, R.id.btn_add_url, "field 'btnAddUrl'", TextView.class);
        viewBtnAddUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download_record, "field 'btnDownloadRecord' and method 'onClick'");
        target.btnDownloadRecord = Utils.castView(view, R.id.btn_download_record, "field 'btnDownloadRecord'", TextView.class);
        viewBtnDownloadRecord = view;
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
        view = Utils.findRequiredView(source, R.id.btn_no_record, "field 'btnNoRecord' and method 'onClick'");
        // The no-record view must be a CheckBox; a layout using another widget for this id fails
        // here at bind time.
        target.btnNoRecord = Utils.castView(view, R.id.btn_no_record, "field 'btnNoRecord'", CheckBox.class);
        viewBtnNoRecord = view;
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
        // No cast is needed because the holder's field is a plain View.
        view = Utils.findRequiredView(source, R.id.btn_hide_menu, "field 'btnDismissMenu' and method 'onClick'");
        target.btnDismissMenu = view;
        viewBtnDismissMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
        target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
        viewBtnSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_share gets a listener but no field, so viewBtnShare is the only reference to it.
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
        MenuPopuViewHolder target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the holder's view references means the holder no longer keeps the layout alive;
        // code that reads these fields after unbind gets null.
        target.ivHead = null;
        target.tvNickName = null;
        target.tvAccount = null;
        target.rlAcount = null;
        target.btnHistory = null;
        target.btnAddUrl = null;
        target.btnDownloadRecord = null;
        target.btnDayNight = null;
        target.btnNoRecord = null;
        target.btnRefresh = null;
        target.btnDismissMenu = null;
        target.btnSetting = null;

        // Removing each listener drops the listeners' references to the holder. Nulling the saved
        // views drops this object's references to the layout.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewTvNickName.setOnClickListener(null);
        viewTvNickName = null;
        viewRlAcount.setOnClickListener(null);
        viewRlAcount = null;
        viewBtnHistory.setOnClickListener(null);
        viewBtnHistory = null;
        viewBtnAddUrl.setOnClickListener(null);
        viewBtnAddUrl = null;
        viewBtnDownloadRecord.setOnClickListener(null);
        viewBtnDownloadRecord = null;
        viewBtnDayNight.setOnClickListener(null);
        viewBtnDayNight = null;
        viewBtnNoRecord.setOnClickListener(null);
        viewBtnNoRecord = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
        viewBtnDismissMenu.setOnClickListener(null);
        viewBtnDismissMenu = null;
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
    }
}
