/*
 * Shows a wheel of ages from the R.array.ages resource with cancel and confirm buttons, and tracks
 * the age the user scrolls to. The constructor binds the views, keeps the view's context and
 * builds the wheel. The wheel's scroll listener then updates selectedAge, and getSelectedAge
 * returns it to callers.
 */
package com.jalterel.browser.dialog.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.victor.library.wheelview.WheelView;
import com.victor.library.wheelview.IWheelviewAdapter;

import java.util.Arrays;

public class UpdateAgeViewHolder {

    @BindView(R.id.wheelview)
    WheelView wheelview;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Taken from the bound view and used only to read the ages resource.
     */
    Context context;
    /**
     * Title of the wheel item last reported by the scroll listener, or of the first item before
     * any scroll.
     */
    private String selectedAge;
    public UpdateAgeViewHolder(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
        // Must come after ButterKnife.bind and the context assignment, since setupWheel uses both
        // wheelview and context.
        setupWheel();
    }

    private void setupWheel() {
        String[] ages = context.getResources().getStringArray(R.array.ages);
        // The adapter is final so the anonymous scroll listener below can read it.
        final IWheelviewAdapter adapter = new StringWheelAdapter(Arrays.asList(ages));
        wheelview.setAdapter(adapter);
        wheelview.setVisiableItemSize(5);
        wheelview.setEachItemHeight(100);
        // The center mode instance is built from the same wheel it is then applied to.
        wheelview.setMode(WheelView.getCenterModeInstance(wheelview));
        wheelview.setWheelScrollListener(new WheelView.WheelScrollListener() {
            @Override
            public void changed(WheelView view, int position, Object bean) {
                Log.i(UpdateAgeViewHolder.class.getName(), "==========selected==" + position + "=======bean===" + bean);
                // position indexes the adapter, so selectedAge becomes that item's title; the bean
                // argument is only logged.
                selectedAge = adapter.getItemeTitle(position);
            }
        });
        // Seeds the selection with the first item, so getSelectedAge returns a value even if the
        // user confirms without scrolling.
        selectedAge = adapter.getItemeTitle(0);
    }


    public UpdateAgeViewHolder setCancelButton(String cancelTxt, View.OnClickListener listener) {
        btnCancel.setText(cancelTxt);
        btnCancel.setOnClickListener(listener);

        return this;
    }

    public UpdateAgeViewHolder setSureButton(String sureTxt, View.OnClickListener listener) {
        btnSure.setText(sureTxt);
        btnSure.setOnClickListener(listener);

        return this;
    }

    public String getSelectedAge() {
        return selectedAge;
    }
}
