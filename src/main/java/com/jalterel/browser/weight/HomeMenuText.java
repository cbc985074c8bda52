/*
 * A plain TextView under its own type with no added behaviour; its one constructor serves layout
 * inflation.
 */
package com.jalterel.browser.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text entry of the home screen's tab row, such as the coin centre.
 */
public class HomeMenuText extends TextView {
    public HomeMenuText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
