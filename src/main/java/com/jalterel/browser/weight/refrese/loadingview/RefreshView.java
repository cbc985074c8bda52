/*
 * Abstract frame that refresh headers extend; subclasses draw the five phases: reset, pull with a
 * rate, release, refreshing and complete.
 */
package com.jalterel.browser.weight.refrese.loadingview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 刷新View的基类
 */
public abstract class RefreshView extends FrameLayout {
	private Context context;

	public RefreshView(Context context){
		super(context);
		this.context=context;
	}

	public abstract void reset();

	public abstract void onPull(float downRate);

	public abstract void onRelease();

	public abstract void onRefreshing();

	public abstract void onComplete();

}
