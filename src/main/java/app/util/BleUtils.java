package app.util;

import android.util.Log;

import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ycbt.client.BleClient;
import ycbt.client.data.LogFileManager;

/**
 * Helpers of the BLE protocol code: its log (while BleClient.isDebug, to logcat and, once
 * BleClient.init has set up the YCLog file, to that file), the frame CRC and byte handling.
 */
public final class BleUtils {
    private static final String TAG = "YCBT";

    private BleUtils() {
    }

    public static void log(String message) {
        if (BleClient.isDebug) {
            Log.d(TAG, message);
        }
    }

    /** Logs the line and appends it, time-stamped, to the log file set up by BleClient.init. */
    public static void writeLogToFile(String message) {
        log(message);
        if (!BleClient.isDebug || LogFileManager.logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(LogFileManager.logFile, true)) {
            writer.write(time + " " + message + "\n");
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the first length bytes. */
    public static int computeCrc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** The longest prefix of text whose UTF-8 form fits in maxBytes, never splitting a character. */
    public static String truncateUtf8(String text, int maxBytes) {
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int codePoint = text.codePointAt(end);
            int size = new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end += Character.charCount(codePoint);
        }
        return text.substring(0, end);
    }

    /** The language a configuration shows. */
    public static Locale getLocale(android.content.res.Configuration config) {
        return config.getLocales().get(0);
    }

    /** Makes these resources show [locale]. */
    @SuppressWarnings("deprecation")
    public static void setResourcesLocale(android.content.res.Resources res, Locale locale) {
        android.content.res.Configuration config = new android.content.res.Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** The JVM's default locale becomes the one this context shows. */
    public static void setDefaultLocaleFromContext(android.content.Context context) {
        Locale.setDefault(getLocale(context.getResources().getConfiguration()));
    }
}
