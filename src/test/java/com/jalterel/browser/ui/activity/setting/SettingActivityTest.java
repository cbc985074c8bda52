/*
 * Checks two paths from SettingActivity. Logging out through its confirm dialog clears
 * UserSession, relabels the button and starts MainActivity. Tapping the user-agreement row opens a
 * fixed document address in MainActivity as an ACTION_VIEW intent.
 */
package com.jalterel.browser.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheSessionAndReturnsToTheHomeScreen() throws Exception {
        StubServer server = Launch.server();
        // The finally block stops the server even when an assertion fails, because this test
        // starts it by hand instead of in a setUp method.
        try {
            Launch.logIn("union-setting");
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("退出登录", activity.btnLogout.getText().toString());
            activity.btnLogout.performClick();
            // The confirm dialog must be a support AlertDialog for this cast and the button lookup
            // to work.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button's work is posted, so the looper is run before checking the
            // session.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(null, UserSession.getCurrentUser());
            // The same button instance now offers logging in, so the screen updates itself rather
            // than closing.
            assertEquals("立即登录", activity.btnLogout.getText().toString());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUserAgreementOpensInTheBrowser() {
        // No server or login is needed, because the agreement link is a fixed address opened
        // locally.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_user_agreement).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://docs.example/doc/user-agreement", opened.getDataString());
    }
}
