/*
 * Checks AdClient end to end under Robolectric. proxiedServer starts the stub server, points the
 * JVM's HTTP proxy at it and installs a fake package, and release undoes those steps, so the two
 * must run in pairs. The test calls first with a bad secret, then with the right one, waiting on
 * the client's log lines after each call because its results arrive off the main thread.
 */
package com.jalterel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ads.sdk.AdClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * AdClient as written, against the replacement server, which it reaches as its HTTP proxy: the
 * seed's app ak-demo has two entries, for com.example.shop (marked installed) and com.example.game.
 */
@RunWith(RobolectricTestRunner.class)
public class AdClientTest {
    public static final String APP_ID = "ak-demo";
    public static final String SECRET = "d3m0-s3cret";

    /**
     * The proxy values in force before proxiedServer, as System.setProperty returned them; null
     * means unset. They are shared with release, so a second proxiedServer before release would
     * lose them.
     */
    private static String proxyHost;
    private static String proxyPort;

    private StubServer server;

    /** Starts the server, makes it the JVM's HTTP proxy and marks com.example.shop installed. */
    public static StubServer proxiedServer() {
        StubServer server = StubServer.start(0);
        proxyHost = System.setProperty("http.proxyHost", "127.0.0.1");
        proxyPort = System.setProperty("http.proxyPort", String.valueOf(server.port()));
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shop";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(shop);
        return server;
    }

    /** Puts the proxy settings back as they were and stops the server. */
    public static void release(StubServer server) {
        restore("http.proxyHost", proxyHost);
        restore("http.proxyPort", proxyPort);
        server.stop();
    }

    private static void restore(String key, String value) {
        // A null old value clears the key instead of being passed on, since setProperty rejects a
        // null value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Before
    public void setUp() {
        server = proxiedServer();
    }

    @After
    public void tearDown() {
        release(server);
    }

    @Test
    public void opensTheInstalledPackagesLinkAndReportsEveryEntryButNothingOnAWrongSecret() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdClient.fetchAds(app, APP_ID, "wrong");
        // The client's else branch logs the refused call.
        Await.until(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("ERROR CONNECTED")));
        // Nothing opened and nothing reported: a refused call must stop before any entry is
        // handled.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(server.adReports().isEmpty());

        AdClient.fetchAds(app, APP_ID, SECRET);
        // One AAMsg line per seeded entry, so a count of two means both have been handled.
        Await.until(() -> ShadowLog.getLogsForTag("AAMsg").size() == 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example.com/deal/9001", opened.getDataString());
        // The link opens in the installed package the entry names, not in whatever app claims it.
        assertEquals("com.example.shop", opened.getPackage());
        // The second entry's package is not installed, so only one activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Each report goes out on its own thread, so they may arrive in either order.
        List<Map<String, String>> reports = server.adReports();
        assertEquals(Arrays.asList("9001", "9002"),
                reports.stream().map(r -> r.get("adid")).sorted().collect(Collectors.toList()));
        // Both reports carry the same app id, so the first one serves whatever the arrival order.
        assertEquals(APP_ID, reports.get(0).get("appid"));
    }
}
