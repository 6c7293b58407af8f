package com.inuker.bluetooth.library.jieli.dial;

import android.content.Context;

import java.io.File;

/** Folders of the Jieli files (OTA firmware, watch faces) under the app's external files folder. */
public final class AppUtil {
    private AppUtil() {
    }

    /** The folder made of dirs under the app's files folder, created if missing. */
    public static String createFilePath(Context context, String... dirs) {
        File base = context.getExternalFilesDir(null);
        File dir = base != null ? base : context.getFilesDir();
        for (String d : dirs) {
            dir = new File(dir, d);
        }
        dir.mkdirs();
        return dir.getPath();
    }
}
