/*
 * A plain FrameLayout under its own type with no added behaviour; its one constructor serves
 * layout inflation.
 */
package com.jalterel.browser.weight.favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the home screen that holds the favourites workspace.
 */
public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
