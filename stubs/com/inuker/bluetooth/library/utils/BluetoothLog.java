// Stand-in for the inuker BluetoothKit: its log (logcat, tag "BluetoothKit").
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public final class BluetoothLog {
    private static final String TAG = "BluetoothKit";

    private BluetoothLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
