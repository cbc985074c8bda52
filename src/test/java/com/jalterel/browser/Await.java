/*
 * Polls a condition every 10 ms for up to 15 s, running the main looper's due tasks between
 * checks, and fails with an AssertionError on timeout.
 */
package com.jalterel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the paused main looper until a reply from a background thread has been delivered. */
public final class Await {
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked first, so one that is already true returns without idling. An
        // exception it throws ends the wait.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
