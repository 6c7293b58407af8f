/*
 * Singleton error consumer for notification sends; it logs the throwable through
 * AppUtils.logFailure with the same fixed prefix and the shared AppLogger.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class NotificationSendErrorLogger implements Consumer {
    public static final NotificationSendErrorLogger INSTANCE = new NotificationSendErrorLogger();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure(" notification send error  ", error, AppLogger.instance);
    }
}
