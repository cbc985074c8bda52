/*
 * A plain FrameLayout under its own type with no added behaviour; its constructor serves layout
 * inflation.
 */
package com.jalterel.browser.weight.favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The favourites area inside the DragLayer.
 */
public class FavoriteWorkspace extends FrameLayout {
    public FavoriteWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
