/*
 * A centred horizontal row holding a small spinner and a text label, whose look follows one State
 * value. setState is the only place where the spinner, the text, the row's visibility and its
 * click listener change.
 */
package com.jalterel.browser.weight.loadrecycleview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row after a list's items that tells whether more is loading, all is shown, or loading
 * failed (tap to retry).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts twelve density-independent pixels to device pixels and truncates the result.
        // Density 2.0 gives 24 and 1.5 gives 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(progressBar);
        addView(textView);
        // Starts in Normal, which keeps the footer GONE until a caller sets another state.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Every state change clears any retry listener, so a caller that wants taps, as for
        // NetWorkError, must attach the listener after this call.
        setOnClickListener(null);
        progressBar.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        switch (state) {
            case Loading:
                textView.setText("正在加载...");
                break;
            case TheEnd:
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                textView.setText("网络不给力，点击重试");
                break;
            default:
                textView.setText("");
                break;
        }
        // Normal hides the whole row, and the default branch that Normal reaches gives it empty
        // text.
        setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
    }
}
