package support.outline;

import java.util.List;

import app.util.AppLogger;

/** Small shared pieces of the device code's log lines. */
public final class LogOutlines {
    private LogOutlines() {}

    public static StringBuilder builderWithInt(String first, int value, String second) {
        return new StringBuilder().append(first).append(value).append(second);
    }

    /** message + the list, as one line. */
    public static void logData(String message, List<?> data, AppLogger logger) {
        logger.log(message + data);
    }

    public static void logException(String message, Exception e, AppLogger logger) {
        logger.logError(message + e);
    }
}
