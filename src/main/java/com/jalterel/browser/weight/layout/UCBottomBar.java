/*
 * A BaseLayout under its own type that adds only the constructor used by layout inflation.
 */
package com.jalterel.browser.weight.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.jalterel.browser.base.BaseLayout;

/**
 * A page's bottom bar: back, forward, menu, home and the tab count.
 */
public class UCBottomBar extends BaseLayout {
    public UCBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
