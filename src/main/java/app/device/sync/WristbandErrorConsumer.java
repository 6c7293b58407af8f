/*
 * Error consumer for the wristband search stream. It casts the value to Throwable and reports it
 * through the app logger with a fixed prefix.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import support.outline.OutlineSupport;

public final class WristbandErrorConsumer implements Consumer {
    public static final WristbandErrorConsumer INSTANCE = new WristbandErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        OutlineSupport.reportThrowable("findWristband\uff1a ", error, AppLogger.instance);
    }
}
