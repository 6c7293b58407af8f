// Stand-in for the Jieli OTA SDK: its log.
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public final class JL_Log {
    private JL_Log() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
