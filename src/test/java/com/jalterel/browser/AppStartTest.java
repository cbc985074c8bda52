package com.jalterel.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalterel.browser.ui.ElephantApplication;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestApplicationStartsThroughTinkerAndOpensTheDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ElephantApplication);
        // ElephantApplicationLike.onCreate ran: it set the session's context to the application.
        assertSame(RuntimeEnvironment.getApplication(), UserSession.context);
        assertTrue(Tinker.isTinkerInstalled());
        assertNotNull(DatabaseManager.getInstance(UserSession.context).getNavBars());
    }
}
