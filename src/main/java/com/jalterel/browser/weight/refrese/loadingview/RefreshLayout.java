/*
 * Builds its header from layout_refresh, pinned to the bottom of this frame, and shows a fixed tip
 * for each phase: pull, release and loading. A frame animation from progress_refresh plays while
 * refreshing, and reset and onComplete stop it and show the still xiala01 image.
 */
package com.jalterel.browser.weight.refrese.loadingview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalterel.browser.R;

public class RefreshLayout extends RefreshView {

	FrameLayout header;
	ImageView loadingImage;
	TextView tipView;
	CharSequence pullTip, loadingTip, releaseTip;
	private AnimationDrawable animationDrawable;

	public RefreshLayout(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.layout_refresh, this);
		header = findViewById(R.id.ll_refresh_header);
		loadingImage = header.findViewById(R.id.img_loading);
		tipView = header.findViewById(R.id.tv_loading_tip);
		pullTip = "下拉推荐";
		releaseTip = "松开推荐";
		loadingTip = "正在努力加载";
		((FrameLayout.LayoutParams)header.getLayoutParams()).gravity = Gravity.BOTTOM;
		// Puts the header in its idle look before any phase callback arrives.
		reset();
	}

	@Override
	public void reset() {
		if(animationDrawable != null){
			animationDrawable.stop();
			animationDrawable = null;
		}
		loadingImage.setImageResource(R.drawable.xiala01);
	}

	@Override
	public void onPull(float downRate) {
		tipView.setText(pullTip);
	}

	@Override
	public void onRelease() {
		tipView.setText(releaseTip);
	}

	@Override
	public void onRefreshing() {
		tipView.setText(loadingTip);
		// animationDrawable is null after each reset, so every refresh reloads progress_refresh,
		// whose drawable must be an AnimationDrawable for the cast to hold.
		if (animationDrawable == null) {
			loadingImage.setImageResource(R.drawable.progress_refresh);
			animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
		}
		animationDrawable.start();
	}

	@Override
	public void onComplete() {
		reset();
	}
}
