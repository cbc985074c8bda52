/*
 * Runs one ad fetch with the right secret and prints its outcome rather than asserting it. It
 * reuses AdClientTest's proxiedServer and release, so the same seed, proxy and installed package
 * apply.
 */
package com.jalterel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ads.sdk.AdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import stubserver.StubServer;

/**
 * The README's ad example: AdClient.fetchAds against the replacement server, reached as the HTTP
 * proxy, with com.example.shop installed and com.example.game not. Prints the link started and the
 * stats reports the server recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchAds {

    @Test
    public void fetch() throws Exception {
        StubServer server = AdClientTest.proxiedServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdClient.fetchAds(app, AdClientTest.APP_ID, AdClientTest.SECRET);
            // Waits for both entries' log lines before reading anything.
            Await.until(() -> ShadowLog.getLogsForTag("AAMsg").size() == 2);
            // getNextStartedActivity removes each intent it returns, so the loop ends once every
            // started activity is printed.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("Started: " + started.getAction() + " " + started.getDataString());
            }
            for (Map<String, String> report : server.adReports()) {
                System.out.println("Stats report: " + report);
            }
        } finally {
            // Runs in finally, so the proxy settings are put back even when the wait times out.
            AdClientTest.release(server);
        }
    }
}
