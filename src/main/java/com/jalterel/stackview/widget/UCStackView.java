package com.jalterel.stackview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The stack of open tabs' cards in the tab switcher.
 */
public class UCStackView extends FrameLayout {
    public UCStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class StackViewHolder {
        public final View itemView;

        public StackViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
