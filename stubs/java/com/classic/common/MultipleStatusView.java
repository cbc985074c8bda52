// Stand-in for the MultipleStatusView library (com.classic.common, not served): a status view over content.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Over the content it holds, shows one of loading, empty, error or no network; error and no
 * network retry on a tap.
 */
public class MultipleStatusView extends RelativeLayout {
    private View statusView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showEmpty() {
        showStatus("暂无内容", false, false);
    }

    public void showError() {
        showStatus("加载失败，点击重试", false, true);
    }

    public void showLoading() {
        showStatus("加载中...", true, false);
    }

    public void showNoNetwork() {
        showStatus("网络连接失败，点击重试", false, true);
    }

    public void showContent() {
        removeStatus();
        setContentVisibility(VISIBLE);
    }

    private void showStatus(String text, boolean progress, boolean retry) {
        removeStatus();
        setContentVisibility(GONE);
        LinearLayout status = new LinearLayout(getContext());
        status.setOrientation(LinearLayout.VERTICAL);
        status.setGravity(Gravity.CENTER);
        if (progress) {
            status.addView(new ProgressBar(getContext()));
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        status.addView(textView);
        if (retry) {
            status.setOnClickListener(onRetryClickListener);
        }
        statusView = status;
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void removeStatus() {
        if (statusView != null) {
            removeView(statusView);
            statusView = null;
        }
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
