/*
 * Shows a loading icon and a tip text, empty by default, in a centred horizontal row with 20px of
 * padding before the text, and keeps the icon spinning. The spin is built in onLayout after
 * super.onLayout, where the icon's laid-out size gives a pivot at its centre.
 */
package com.jalterel.browser.weight.refrese.loadingview;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalterel.browser.R;

public class PullView extends LinearLayout {

    private Context context;
    private ImageView loadingIcon;
    private TextView tipText;
    private RotateAnimation rotateAnimation;

    public PullView(Context context){
        super(context);
        initView(context);

    }

    private void initView(Context context){
        this.context=context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        loadingIcon=new ImageView(context);
        loadingIcon.setImageResource(R.drawable.ic_default_loading);
        tipText=new TextView(context);
        tipText.setText("");
        tipText.setTextSize(12);
        tipText.setPadding(20,0,0,0);
        addView(loadingIcon);
        addView(tipText);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each layout pass replaces rotateAnimation and restarts the spin from 0, at one turn
        // every 800ms with linear speed and no end.
        rotateAnimation = new RotateAnimation(0, 359, loadingIcon.getWidth()/2, loadingIcon.getHeight()/2);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingIcon.startAnimation(rotateAnimation);
    }
}
