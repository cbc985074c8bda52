/*
 * A plain CheckBox under its own type with no added behaviour; its one constructor serves layout
 * inflation.
 */
package com.jalterel.browser.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A home tab (news, video) that shows whether it is the one on screen.
 */
public class HomeCheckBox extends CheckBox {
    public HomeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
