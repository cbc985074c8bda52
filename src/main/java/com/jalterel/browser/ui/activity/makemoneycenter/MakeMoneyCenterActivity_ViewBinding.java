/*
 * Wires MakeMoneyCenterActivity to its layout in the Butter Knife binder style. The constructor
 * looks up the status spacer, title bar and recycler view by id under the given root and assigns
 * them to the activity's fields. It also routes btn_setting clicks to openSetting through a
 * debouncing listener. unbind reverses all of this, and calling it a second time throws.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class MakeMoneyCenterActivity_ViewBinding implements Unbinder {
    private MakeMoneyCenterActivity target;

    private View settingButton;

    @UiThread
    public MakeMoneyCenterActivity_ViewBinding(MakeMoneyCenterActivity target) {
        // Uses the window's decor view as the root, so all ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeMoneyCenterActivity_ViewBinding(final MakeMoneyCenterActivity target, View source) {
        this.target = target;

        // Required lookups fail with an error naming the field or method if the id is absent, so
        // the layout must contain all four views.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'",
                RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'openSetting'");
        // Kept so that unbind can detach the click listener from this view.
        settingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSetting(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeMoneyCenterActivity target = this.target;
        // A null target marks bindings that were already cleared, so a second unbind fails instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.rlTitle = null;
        target.mRecyclerView = null;

        settingButton.setOnClickListener(null);
        settingButton = null;
    }
}
