/*
 * Helpers that act as a signed-in user on the app's own screens after Launch.logIn. Each builds
 * the real activity with Robolectric, types into its fields and clicks its buttons. It then waits
 * until the change shows on UserSession's current user, or until the screen finishes. bindPhone
 * also needs the StubServer to read the SMS code it logged.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.jalterel.browser.Await;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.user.BindMobileActivity;
import com.jalterel.browser.ui.activity.user.BindMobileActivityTest;
import com.jalterel.browser.ui.activity.user.InvitationCodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What a signed-in user does on the app's own screens: binds a phone and an Alipay account, enters a friend's code. */
public final class MoneyCenterUser {

    /** A phone bound on BindMobileActivity: the slider at the gap sends the SMS, whose code the server logged is typed in. */
    public static void bindPhone(StubServer server, String phone) throws Exception {
        BindMobileActivity screen = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(phone);
        screen.findViewById(R.id.btn_verify_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The SMS is only sent once the captcha slider in the latest dialog reaches the gap.
        BindMobileActivityTest.slideToTheGap(ShadowDialog.getLatestDialog().findViewById(R.id.mSwipeCaptchaView));
        // smsCode stays null until the server has logged a code for this phone.
        Await.until(() -> server.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.et_verify_code)).setText(server.smsCode(phone));
        screen.findViewById(R.id.btn_sumbit).performClick();
        Await.until(() -> phone.equals(UserSession.getCurrentUser().getPhone()));
    }

    /** An Alipay account set on BindAliPayActivity. */
    public static void bindAlipay(String account) throws Exception {
        // bindAlipay returns only once the current user carries the account. alipayTypedIn stays
        // separate so a test can stop the server before submitting.
        alipayTypedIn(account).btnSumbit.performClick();
        Await.until(() -> account.equals(UserSession.getCurrentUser().getAlipayaccount()));
    }

    /** BindAliPayActivity with the account and a real name typed in, not yet submitted. */
    static BindAliPayActivity alipayTypedIn(String account) {
        BindAliPayActivity screen = Robolectric.buildActivity(BindAliPayActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_aliaccount)).setText(account);
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("张三");
        return screen;
    }

    /** A friend's invite code typed into InvitationCodeActivity, as the friend shares it: DX and the code. */
    public static void enterInviteCode(String code) throws Exception {
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText("DX" + code);
        screen.findViewById(R.id.btn_sumbit).performClick();
        // The screen finishing is taken as the sign that the code was accepted.
        Await.until(screen::isFinishing);
    }
}
