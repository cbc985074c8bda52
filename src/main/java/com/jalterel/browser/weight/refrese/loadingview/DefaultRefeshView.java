/*
 * Draws a pull-to-refresh header as an arrow icon beside a 12sp tip text, centred in a horizontal
 * row, and changes both on each phase callback from RefreshView. The flipped flag links onRelease
 * and onPull: onRelease turns the arrow to 180 degrees and sets it, and a later onPull animates
 * the arrow back to 0 and clears it. onRefreshing swaps in the loading image and spins it without
 * end, and reset drops that animation and restores the arrow.
 */
package com.jalterel.browser.weight.refrese.loadingview;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalterel.browser.R;

/**
 * 默认的刷新View
 */
public class DefaultRefeshView extends RefreshView {

	private RotateAnimation rotateAnimation;
	/**
	 * True while onRelease's animation holds the arrow at 180 degrees; reset and onPull clear it.
	 */
	private boolean flipped;
	private TextView tipText;
	private LinearLayout container;
	private ImageView arrowIcon;


	public DefaultRefeshView(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		arrowIcon = new ImageView(context);
		tipText = new TextView(context);
		tipText.setTextSize(12);
		tipText.setTextColor(getResources().getColor(R.color.color_515151));
		container.addView(arrowIcon);
		container.addView(tipText);
		addView(container);
	}

	@Override
	public void reset() {
		arrowIcon.setRotation(0);
		flipped = false;
		arrowIcon.setImageResource(R.drawable.ic_default_refresh);
		tipText.setText("下拉可刷新");
		arrowIcon.clearAnimation();
	}

	@Override
	public void onPull(float downRate) {
		Log.d("TAG", "downRate=" + downRate);
		if (flipped){
			flipped = false;
			// The pivot is given in pixels from the icon's current width and height, so the icon
			// turns about its centre, and fillAfter keeps it at 0 once done.
			rotateAnimation = new RotateAnimation(180,0, arrowIcon.getWidth() / 2, arrowIcon.getHeight() / 2);
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			arrowIcon.startAnimation(rotateAnimation);
		}
		tipText.setText("继续下拉可刷新");
	}

	@Override
	public void onRelease() {
		rotateAnimation = new RotateAnimation(0,180,arrowIcon.getWidth()/2,arrowIcon.getHeight()/2);
		rotateAnimation.setDuration(500);
		rotateAnimation.setFillAfter(true);
		arrowIcon.startAnimation(rotateAnimation);
		flipped = true;
		tipText.setText("松开手指即可刷新");
	}

	@Override
	public void onRefreshing() {
		arrowIcon.setImageResource(R.drawable.ic_default_loading);
		rotateAnimation = new RotateAnimation(0, 359, arrowIcon.getWidth() / 2, arrowIcon.getHeight() / 2);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		arrowIcon.startAnimation(rotateAnimation);

		tipText.setText("正在刷新");
	}

	@Override
	public void onComplete() {
		// This clears the image but not the spin started by onRefreshing; only reset calls
		// clearAnimation.
		arrowIcon.setImageResource(0);
		tipText.setText("刷新完成");
	}
}
