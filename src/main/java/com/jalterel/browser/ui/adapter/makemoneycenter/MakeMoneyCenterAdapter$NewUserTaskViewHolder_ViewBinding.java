/*
 * Sets the new-user-task holder's one container field from its row and clears it on unbind; unbind
 * may run only once, as a second call finds no holder and throws.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class MakeMoneyCenterAdapter$NewUserTaskViewHolder_ViewBinding implements Unbinder {

   private MakeMoneyCenterAdapter.NewUserTaskViewHolder target;

   @UiThread
   public MakeMoneyCenterAdapter$NewUserTaskViewHolder_ViewBinding(MakeMoneyCenterAdapter.NewUserTaskViewHolder target, View view) {
      this.target = target;
      // The adapter fills this container with one inflated entry per new task, so it must exist
      // before any bind.
      target.ll_new_task = Utils.findRequiredViewAsType(view, R.id.ll_new_task, "field 'll_new_task'",  LinearLayout.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      MakeMoneyCenterAdapter.NewUserTaskViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ll_new_task = null;
   }
}
