/*
 * Sends a problem report from ProblemFeedbackActivity to a StubServer, with a user logged in
 * before each test and logged out after it. The first test checks that the report is trimmed, that
 * content and contact arrive as JSON, that a toast is shown and that the screen closes after a
 * delay. The other tests cover a server that can't be reached and a blank report.
 */
package com.jalterel.browser.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.ui.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {
    /**
     * This is a new server for each test. It is stopped in tearDown after the session is cleared.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
        Launch.logIn("union-feedback");
    }

    @After
    public void tearDown() {
        // Logging out before stopping keeps one test's user from leaking into the next test's
        // session.
        UserSession.logout();
        server.stop();
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        ProblemFeedbackActivity activity = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
        activity.etProblem.setText("  页面打不开  ");
        activity.etContact.setText("qq 10001");
        // The counter shows 5 although the field holds 9 characters, so it counts the text after
        // trimming the surrounding spaces.
        assertEquals("5/200", activity.tv_number.getText().toString());
        activity.btnSubmit.performClick();
        // The submit runs off the main thread, so the test polls until the latest toast begins
        // with the success text.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您反馈的问题我们已经收到"));
        Map<String, Object> received = server.feedbacks().get(0);
        // The server receives the content without the surrounding spaces, so it is trimmed before
        // sending. The contact is sent exactly as typed.
        assertEquals("页面打不开", received.get("content"));
        assertEquals("qq 10001", received.get("contact"));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("feedback"));
        // Moving the main looper's clock forward 2 seconds runs the delayed finish that follows
        // the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackThatCannotReachTheServerTakesTheLoadingDialogDown() throws Exception {
        ProblemFeedbackActivity activity = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
        activity.etProblem.setText("页面打不开");
        // The server is stopped only after the screen is built, so the page opens normally and
        // only the submit request fails.
        server.stop();
        // Launch.loadingAfterNetworkError runs the click around the failed request, and the test
        // passes only when it returns false.
        assertFalse(Launch.loadingAfterNetworkError(activity.btnSubmit::performClick));
    }

    @Test
    public void anEmptyFeedbackIsRefused() throws Exception {
        ProblemFeedbackActivity activity = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
        activity.etProblem.setText("   ");
        // The button is disabled for whitespace-only text. performClick still calls the listener,
        // which is why the listener's own check and its toast can be tested.
        assertFalse(activity.btnSubmit.isEnabled());
        activity.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您要反馈的问题", ShadowToast.getTextOfLatestToast());
        // No feedback entry reached the server, so the refusal happens before any request.
        assertTrue(server.feedbacks().isEmpty());
    }
}
