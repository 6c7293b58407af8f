/*
 * Singleton error consumer for sending the automatic heart-rate test setting; it hands the
 * throwable to AppUtils.logFailure with a fixed prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class HeartRateTestErrorConsumer implements Consumer {
    public static final HeartRateTestErrorConsumer INSTANCE = new HeartRateTestErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure(" 心率自动检测发送失败  \n  ", error, AppLogger.instance);
    }
}
