/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2;

import android.content.Context;

/** Set up once by the app: holds the context and the one WristbandManager. */
public final class WristbandApplication {
    private static Context context;
    private static boolean debugEnable;
    private static WristbandManager manager;

    private WristbandApplication() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static synchronized WristbandManager getWristbandManager() {
        if (manager == null) {
            manager = new WristbandManager();
        }
        return manager;
    }
}
