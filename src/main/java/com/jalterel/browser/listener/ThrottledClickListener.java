/*
 * Passes a click on to onThrottledClick only when more than THROTTLE_MILLIS have passed since the
 * last click it passed on.
 */
package com.jalterel.browser.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 将在1秒内按钮防抖动
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final int THROTTLE_MILLIS = 1000; // 1 second

    private long lastClickTime = 0l;


    @Override
    public void onClick(final View view) {
        // Ignored clicks leave lastClickTime alone, so with clicks at 0, 600 and 1001 ms only
        // those at 0 and 1001 get through; a gap of exactly 1000 ms is ignored.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        //判断当前时间与上次点击的时间差是否大于我们设置的时间差
        if (currentTime - lastClickTime > THROTTLE_MILLIS) {
            //更新最后一次点击时间
            lastClickTime = currentTime;
            onThrottledClick(view);
        }

    }

    public abstract void onThrottledClick(View view);
}
