/*
 * Defers each click by 200 ms through the clicked view's message queue, then calls onDelayedClick
 * with that same view.
 */
package com.jalterel.browser.listener;

import android.view.View;

/**
 * 延迟200毫秒响应点击
 */
public abstract class DelayedClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedClick(view);
            }
        }, 200);
    }

    public abstract void onDelayedClick(View view);
}
