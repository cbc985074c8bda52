/*
 * Enters one user's invite code as another user through InvitationCodeActivity. The inviter logs
 * in only to read its code. The invitee then logs in, and the code is placed on the clipboard with
 * a lowercase "dx" prefix. The screen fills the field from the clipboard and empties the
 * clipboard. Submitting gives result 1001, and the server receives the request as JSON.
 */
package com.jalterel.browser.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvitationCodeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCopiedCodeIsFilledInAndAccepted() throws Exception {
        // Logging in only reads the inviter's code. The next login makes the invitee the current
        // session, so the code is entered by someone else.
        String inviterCode = Launch.logIn("union-inviter").getInvitecode();
        Launch.logIn("union-invitee");

        // The lowercase prefix is still accepted, which result 1001 below confirms.
        InvitationCodeActivity accepted = submitCopied("dx" + inviterCode);
        Await.until(accepted::isFinishing);
        assertEquals(1001, shadowOf(accepted).getResultCode());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("user/invite"));
    }

    /** Copies the text, opens the screen, which fills it in, and submits it. */
    private static InvitationCodeActivity submitCopied(String text) {
        // The clipboard is reached through UserSession.context before the screen exists, so the
        // screen must read the same clipboard when it starts.
        ClipboardManager clipboard = (ClipboardManager) UserSession.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        assertEquals(text, ((EditText) screen.findViewById(R.id.et_invite_code)).getText().toString());
        // After copying the code into the field, the screen replaces the clip with empty text.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
        // The screen is returned straight after the click, and the caller waits for it to finish.
        screen.findViewById(R.id.btn_sumbit).performClick();
        return screen;
    }
}
