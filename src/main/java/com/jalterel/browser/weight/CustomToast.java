/*
 * Inflates a two-line layout with UserSession.context, fills in its title and message views, and
 * shows it as a toast centred on the screen for the given duration.
 */
package com.jalterel.browser.weight;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;

/**
 * A toast in the middle of the screen with a title over a larger line, such as a reward's coins.
 */
public class CustomToast {

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void show(String title, String message, int duration) {
        // UserSession.context must be set before the first call. The view is inflated without a
        // parent because the toast owns it.
        View view = View.inflate(UserSession.context, R.layout.layout_custom_toast, null);
        ((TextView) view.findViewById(R.id.tv_toast_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_toast_message)).setText(message);
        Toast toast = new Toast(UserSession.context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
