package com.evmero.protocol.util;

import android.util.Log;

/** The protocol's log: written to logcat while logEnabled is set. */
public final class LogUtils {
    public static boolean logEnabled = false;
    public static boolean consoleEnabled = false;
    private static final String TAG = "VpProtocol";

    private LogUtils() {
    }

    public static void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
        if (consoleEnabled) {
            System.out.println(TAG + ": " + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
