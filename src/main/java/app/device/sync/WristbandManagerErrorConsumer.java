/*
 * Singleton error consumer for the wristband manager; it passes the throwable to
 * AppUtils.logError, not logFailure, with a fixed prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class WristbandManagerErrorConsumer implements Consumer {
    public static final WristbandManagerErrorConsumer INSTANCE = new WristbandManagerErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logError("wristbandManager error: ", error, AppLogger.instance);
    }
}
