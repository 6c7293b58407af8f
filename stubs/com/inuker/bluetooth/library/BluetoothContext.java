// Stand-in for the inuker BluetoothKit: the application context the kit keeps (set by BluetoothClient).
package com.inuker.bluetooth.library;

import android.content.Context;

public final class BluetoothContext {
    private static Context context;

    private BluetoothContext() {
    }

    public static void set(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static Context get() {
        return context;
    }
}
