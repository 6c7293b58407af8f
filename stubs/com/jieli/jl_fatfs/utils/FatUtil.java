// Stand-in for the Jieli FAT file-system SDK: watch paths and error texts.
package com.jieli.jl_fatfs.utils;

public final class FatUtil {
    private FatUtil() {
    }

    /** The watch-side path of a local file: "/" and its name in upper case. */
    public static String getFatFilePath(String localPath) {
        int i = localPath.lastIndexOf('/');
        return "/" + (i < 0 ? localPath : localPath.substring(i + 1)).toUpperCase();
    }

    public static String getFatFsErrorCodeMsg(int code) {
        return code == 0 ? "ok" : "fat error " + code;
    }
}
