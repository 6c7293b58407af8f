/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    private static boolean debug;

    private RtkDfu() {
    }

    public static void initialize(Context context, boolean debugEnabled) {
        debug = debugEnabled;
    }
}
