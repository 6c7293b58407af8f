/*
 * Singleton error consumer for the connection-state observer; it passes the throwable to
 * AppUtils.logFailure with a fixed prefix and the shared AppLogger.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class ConnectionStateErrorConsumer implements Consumer {
    public static final ConnectionStateErrorConsumer INSTANCE = new ConnectionStateErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure(" observerConnectionState error  ", error, AppLogger.instance);
    }
}
