/*
 * Checks that Robolectric creates the application class the manifest names, and that starting it
 * also installed Tinker.
 */
package com.jalterel.browser;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalterel.browser.ui.ElephantApplication;
import com.jalterel.browser.ui.UserSession;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestApplicationStartsThroughTinker() {
        // Robolectric builds the application from the manifest before the test runs, so this
        // checks the class it picked.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ElephantApplication);
        // ElephantApplicationLike.onCreate ran: it set the session's context to the application.
        assertSame(RuntimeEnvironment.getApplication(), UserSession.context);
        // Shows the Tinker install step ran as part of start-up.
        assertTrue(Tinker.isTinkerInstalled());
    }
}
