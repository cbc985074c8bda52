/*
 * Gates Android log output behind one static level that starts at LEVEL_OFF, so nothing is logged
 * until setLevel is called. Each method logs only when the level is at least its own constant,
 * which makes higher levels more verbose. At LEVEL_WARN (3), debug, info and warn print while
 * error (4) and verbose (5) do not. LEVEL_VERBOSE enables all five.
 */
package com.jalterel.browser.util;

import android.util.Log;

public class Logger {

    private static int level = Logger.LEVEL_OFF;

    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_VERBOSE = 5;

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void debug(String tag, String msg) {
        if (getLevel() >= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (getLevel() >= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (getLevel() >= LEVEL_WARN) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (getLevel() >= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (getLevel() >= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }
}
