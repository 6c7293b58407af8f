// Stand-in for the Jieli OTA SDK: deletes a file or a folder with its content.
package com.jieli.jl_bt_ota.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
