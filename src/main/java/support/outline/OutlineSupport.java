package support.outline;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.MessageEvent;
import app.util.AppLogger;

/**
 * Small shared pieces of the listeners' code: building a log line and writing it, posting a
 * message event, reading a list from its end.
 */
public final class OutlineSupport {
    private OutlineSupport() {}

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** first + a + second + b + third, ready for more to be appended. */
    public static StringBuilder builderOf(String first, int a, String second, int b, String third) {
        return new StringBuilder().append(first).append(a).append(second).append(b).append(third);
    }

    public static void appendIntPairs(StringBuilder sb, int a, String second, int b, String third) {
        sb.append(a).append(second).append(b).append(third);
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void appendAndLog(StringBuilder sb, Object value, AppLogger logger) {
        sb.append(value);
        logger.log(sb.toString());
    }

    public static void appendLongAndReport(StringBuilder sb, long value, AppLogger logger) {
        sb.append(value);
        logger.log(sb.toString());
    }

    public static void appendListSize(List<?> list, StringBuilder sb, AppLogger logger) {
        sb.append(list.size());
        logger.log(sb.toString());
    }

    public static void reportThrowable(String message, Throwable throwable, AppLogger logger) {
        logger.log(message + throwable);
    }

    /** The element [fromEnd] places from the end (1 = the last). */
    public static <T> T getFromEnd(List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static void postMessage(String messageType, EventBus eventBus) {
        eventBus.post(new MessageEvent(messageType));
    }
}
