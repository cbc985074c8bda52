/*
 * Fills the daily-task holder's five view fields from its row by id, and empties them again on
 * unbind. The constructor must run before the adapter binds a task, since binding reads all five
 * fields.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class MakeMoneyCenterAdapter$EveryDayTaskViewHolder_ViewBinding implements Unbinder {

   private MakeMoneyCenterAdapter.EveryDayTaskViewHolder target;

   @UiThread
   public MakeMoneyCenterAdapter$EveryDayTaskViewHolder_ViewBinding(MakeMoneyCenterAdapter.EveryDayTaskViewHolder target, View view) {
      this.target = target;
      // Each lookup fails at once, naming the quoted field, if the id is missing or the view has
      // another type.
      target.tvTaskTitle = Utils.findRequiredViewAsType(view, R.id.tv_task_title, "field 'tvTaskTitle'",  TextView.class);
      target.btnTask = Utils.findRequiredViewAsType(view, R.id.btn_task, "field 'btnTask'",  Button.class);
      target.rlTaskDesc = Utils.findRequiredViewAsType(view, R.id.rl_task_desc, "field 'rlTaskDesc'",  RelativeLayout.class);
      target.tvTaskDesc = Utils.findRequiredViewAsType(view, R.id.tv_task_desc, "field 'tvTaskDesc'",  TextView.class);
      target.ivArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'ivArrow'",  ImageView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      // Copying the reference and nulling it first makes a second unbind throw instead of silently
      // doing nothing.
      MakeMoneyCenterAdapter.EveryDayTaskViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTaskTitle = null;
      target.btnTask = null;
      target.rlTaskDesc = null;
      target.tvTaskDesc = null;
      target.ivArrow = null;
   }
}
