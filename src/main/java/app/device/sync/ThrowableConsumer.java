/*
 * Singleton general-purpose error consumer that logs any throwable through AppUtils.logFailure
 * with a generic prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure("  throwable  ", error, AppLogger.instance);
    }
}
