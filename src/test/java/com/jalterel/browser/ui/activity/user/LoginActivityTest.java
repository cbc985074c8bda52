/*
 * Drives the login screen's WeChat button under Robolectric against the local stub server, with
 * the WeChat profile injected through UMShareAPI.setPlatformInfo so each test picks what the share
 * SDK hands back. setUp starts the server and tearDown clears the injected profile, puts
 * UserSession.mode back to 2 and stops the server, so static state changed by one test does not
 * reach the next. The three tests cover a successful sign-in (session, result code, next screen,
 * stored account), a server that cannot be reached, and no WeChat profile at all.
 */
package com.jalterel.browser.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.makemoneycenter.MakeMoneyCenterActivity;
import com.jalterel.browser.util.DatabaseManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        // Every test starts with no profile unless it sets one; the no-WeChat test sets none and
        // relies on that.
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, null);
        // The first test expects a sign-in to move the mode to 1, so it is reset here.
        UserSession.mode = 2;
        server.stop();
    }

    @Test
    public void aWeChatProfileSignsInANewUserAndOpensTheMoneyCentre() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "wx-union-1");
        profile.put("screen_name", "微信用户");
        profile.put("gender", "女");
        // Points the avatar URL at the stub server's own port rather than an outside host.
        profile.put("profile_image_url", "http://127.0.0.1:" + server.port() + "/files/none.png");
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, profile);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.btn_login).performClick();

        // The screen finishes itself once sign-in succeeds, so the assertions wait for that.
        Await.until(screen::isFinishing);
        // The login request body must have been posted as UTF-8 JSON.
        assertEquals("application/json; charset=utf-8", server.receivedContentType("user/login"));
        UserEntity user = UserSession.getCurrentUser();
        assertEquals("微信用户", user.getNickname());
        // The profile's gender value ends up as sex 2 on the stored user.
        assertEquals(2, user.getSex());
        assertEquals(1, UserSession.mode);
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertEquals(MakeMoneyCenterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The account row may land after the screen finishes, so this polls the database by the
        // user's id.
        Await.until(() -> DatabaseManager.getInstance(screen).getAccount(user.get_id()) != null);
    }

    @Test
    public void aSignInThatCannotReachTheServerTakesTheLoadingDialogDown() throws Exception {
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, Collections.singletonMap("unionid", "wx-union-2"));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Stopped after the screen is built, so setup is untouched and only the login call fails.
        server.stop();
        // As the test name states, false here means the loading dialog was taken down after the
        // failed call.
        assertFalse(Launch.loadingAfterNetworkError(() -> screen.findViewById(R.id.btn_login).performClick()));
        assertNull(UserSession.getCurrentUser());
    }

    @Test
    public void withoutWeChatTheScreenSaysSoAndNobodySignsIn() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.btn_login).performClick();
        // Runs the toast the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getCurrentUser());
        assertFalse(screen.isFinishing());
    }
}
