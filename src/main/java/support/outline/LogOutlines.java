package support.outline;

import java.util.List;

import app.util.AppLogger;

/** Small shared pieces of the device code's log lines. */
public final class LogOutlines {
    private LogOutlines() {}

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builderWithInt(String first, int value, String second) {
        return new StringBuilder().append(first).append(value).append(second);
    }

    public static void appendIntPair(StringBuilder sb, int a, String second, int b, String third) {
        sb.append(a).append(second).append(b).append(third);
    }

    public static void appendSizeAndLog(List<?> list, StringBuilder sb, AppLogger logger) {
        sb.append(list.size());
        logger.log(sb.toString());
    }

    /** message + the list, as one line. */
    public static void logData(String message, List<?> data, AppLogger logger) {
        logger.log(message + data);
    }

    public static void logException(String message, Exception e, AppLogger logger) {
        logger.logError(message + e);
    }

    public static void logThrowable(String message, Throwable t, AppLogger logger) {
        logger.log(message + t);
    }
}
