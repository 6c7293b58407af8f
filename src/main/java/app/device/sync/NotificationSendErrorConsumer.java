/*
 * Singleton error consumer for notification sends; it passes the throwable with a fixed prefix to
 * AppUtils.logFailure, using the shared AppLogger.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class NotificationSendErrorConsumer implements Consumer {
    public static final NotificationSendErrorConsumer INSTANCE = new NotificationSendErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure(" notification send error  ", error, AppLogger.instance);
    }
}
