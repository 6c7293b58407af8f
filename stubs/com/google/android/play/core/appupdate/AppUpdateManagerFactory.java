// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory
// (Google Maven only, not served here).
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getPackageName());
    }
}
