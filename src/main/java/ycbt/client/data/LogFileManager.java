package ycbt.client.data;

import android.content.Context;

import java.io.File;

/**
 * The BLE log file (YCLog/yclogs.txt), set up by BleClient.init and written by
 * BleUtils.writeLogToFile.
 */
public class LogFileManager {
    public static Context context;
    public static LogFileManager instance;
    public static File logFile;
}
