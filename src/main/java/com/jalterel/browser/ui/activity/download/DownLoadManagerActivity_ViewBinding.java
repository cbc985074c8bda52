/*
 * Binds the views of DownLoadManagerActivity by id and routes clicks on its five action buttons to
 * the matching activity methods. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind also nulls the activity's view fields, and it may be called only once.
 */
package com.jalterel.browser.ui.activity.download;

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

public class DownLoadManagerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the marker that bindings were
     * already cleared.
     */
    private DownLoadManagerActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View clearView;
    private View editView;
    private View chooseAllView;
    private View deleteView;
    private View finishView;

    @UiThread
    public DownLoadManagerActivity_ViewBinding(DownLoadManagerActivity target) {
        // When no view is given, lookups run against the window's decor view, so the layout must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownLoadManagerActivity_ViewBinding(final DownLoadManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // description string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llBottomDelete = Utils.findRequiredViewAsType(source, R.id.ll_bottom_delete, "field 'llBottomDelete'", LinearLayout.class);
        target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
        // A view that has both a field and a click method is found once as a plain View, then cast
        // for the field, and that same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.btn_download_manager_clear, "field 'btn_download_manager_clear' and method 'clearDownloadRecord'");
        target.btn_download_manager_clear = Utils.castView(view, R.id.btn_download_manager_clear, "field 'btn_download_manager_clear'", TextView.class);
        clearView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not, for example, build two clear popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearDownloadRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download_manager_edit, "field 'btn_download_manager_edit' and method 'editDownloadRecord'");
        target.btn_download_manager_edit = Utils.castView(view, R.id.btn_download_manager_edit, "field 'btn_download_manager_edit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editDownloadRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose_all, "field 'btnChooseAll' and method 'chooseAll'");
        target.btnChooseAll = Utils.castView(view, R.id.btn_choose_all, "field 'btnChooseAll'", TextView.class);
        chooseAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download_manager_delete, "field 'btn_download_manager_delete' and method 'deleteDownloadTask'");
        target.btn_download_manager_delete = Utils.castView(view, R.id.btn_download_manager_delete, "field 'btn_download_manager_delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteDownloadTask();
            }
        });
        // The finish button has no field in the activity, only a click method, so it is looked up
        // but never cast or assigned.
        view = Utils.findRequiredView(source, R.id.btn_download_manager_finish, "method 'finishEdit'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownLoadManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views; the listener removals
        // below then drop the views' references back to the activity.
        target.mRecyclerView = null;
        target.llBottomDelete = null;
        target.llBottomEdit = null;
        target.btn_download_manager_clear = null;
        target.btn_download_manager_edit = null;
        target.btnChooseAll = null;
        target.btn_download_manager_delete = null;

        clearView.setOnClickListener(null);
        clearView = null;
        editView.setOnClickListener(null);
        editView = null;
        chooseAllView.setOnClickListener(null);
        chooseAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
