/*
 * Binds a phone number to a logged-in user through BindMobileActivity and a StubServer. Requesting
 * a code opens a slide captcha. Dragging it to its gap sends the SMS and starts a countdown. The
 * code the server records is then submitted after an empty code and a wrong code are first
 * refused. slideToTheGap drives the captcha by reading the gap position from the view itself.
 */
package com.jalterel.browser.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
    /**
     * The same number is used to read back the code the server recorded for it.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
        Launch.logIn("union-bind");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSliderAtTheGapSendsTheSmsAndTheLoggedCodeBindsThePhone() throws Exception {
        BindMobileActivity screen = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(PHONE);
        screen.findViewById(R.id.btn_verify_code).performClick();
        // The captcha dialog is shown by posted work, so the looper is run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog check = ShadowDialog.getLatestDialog();
        View captcha = check.findViewById(R.id.mSwipeCaptchaView);
        // The captcha must already be laid out, or the height used for the touch row and the gap
        // position would mean nothing.
        assertTrue(captcha.getWidth() > 0);

        slideToTheGap(captcha);
        // Solving the captcha closes its dialog.
        assertFalse(check.isShowing());
        // The SMS send finishes in the background, so the test waits for the server to hold a code
        // for this number.
        Await.until(() -> server.smsCode(PHONE) != null);
        TextView countdown = screen.findViewById(R.id.btn_verify_code);
        Await.until(() -> countdown.getText().toString().startsWith("倒计时"));
        // The code button stays disabled while the countdown label is shown.
        assertFalse(countdown.isEnabled());

        View submit = screen.findViewById(R.id.btn_sumbit);
        EditText code = screen.findViewById(R.id.et_verify_code);
        submit.performClick();
        // The empty-code check gives its toast at once, without any server request.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Each further submit comes 1.1 s after the one before, and the checks after it rely on
        // that click being acted upon.
        Thread.sleep(1100);
        // The real code is replaced with one that is sure to differ from it: 111111 if the server
        // sent 000000, otherwise 000000.
        code.setText(server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        submit.performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the user's phone unset.
        assertNull(UserSession.getCurrentUser().getPhone());

        Thread.sleep(1100);
        code.setText(server.smsCode(PHONE));
        submit.performClick();
        Await.until(() -> UserSession.getCurrentUser().getPhone() != null);
        // The screen finishes after a delay, so the clock is moved forward 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        // 1001 is the result code this screen sets after a successful bind.
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertEquals(PHONE, UserSession.getCurrentUser().getPhone());
        // SignIn.onServer reads the user as the server stores it, which shows the bind was saved
        // on the server and not only in UserSession.
        assertEquals(PHONE, SignIn.onServer().getPhone());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("sms/send"));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("user/mobile"));
    }

    /** Drags the captcha's piece from the left edge to the gap. */
    public static void slideToTheGap(View captcha) throws Exception {
        long time = SystemClock.uptimeMillis();
        float y = captcha.getHeight() / 2f;
        captcha.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
        Field gap = captcha.getClass().getDeclaredField("gapLeft");
        gap.setAccessible(true);
        float x = gap.getFloat(captcha);
        captcha.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        captcha.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
