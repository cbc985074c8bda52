/*
 * Forwards every scroll-position change of the WebView to one optional listener. Setting a new
 * listener replaces the old one, and setting null stops the calls.
 */
package com.jalterel.browser.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The article's WebView; it reports every change of its scroll position to a listener.
 */
public class NewsWebview extends WebView {

    private ScrollChangeListener scrollChangeListener;

    public NewsWebview(Context context) {
        super(context);
    }

    public NewsWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first lets the WebView finish its own handling before the listener runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangeListener {
        /**
         * The arguments follow View.onScrollChanged: the new left and top, then the old left and
         * top, in pixels.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
