/*
 * Singleton error consumer for the notification setup step; it logs a fixed failure message and
 * drops the throwable itself.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class InitNotificationErrorConsumer implements Consumer {
    public static final InitNotificationErrorConsumer INSTANCE = new InitNotificationErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppLogger.instance.info("初始化通知设置失败");
    }
}
