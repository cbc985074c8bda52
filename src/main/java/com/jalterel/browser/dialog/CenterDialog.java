/*
 * Dialog subclass that sets its content view and centers its window. The constructor that takes a
 * ratio also sets the window width to that fraction of the screen width: 0.8 on a 1080-pixel-wide
 * display gives 864 pixels.
 */
package com.jalterel.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenterDialog extends Dialog {
    private static int DEFAULT_WIDTH = 160;
    private static int DEFAULT_HEIGHT = 120;

    /**
     * Delegates to the five-argument constructor, passing the class defaults for width and height.
     */
    public CenterDialog(Context context, View view, int style) {
        this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, view, style);
    }


    public CenterDialog(Context context, int width, int height, View view, int style) {
        super(context, style);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The attributes are read, changed and then written back with setAttributes, so that the
        // window picks up the new gravity.
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public CenterDialog(Context context, View view, int style, float ratioWidth) {
        super(context, style);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width in pixels is the screen width times ratioWidth, truncated by the int cast: 1080 *
        // 0.8 = 864.0, so 864.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratioWidth);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }
}
