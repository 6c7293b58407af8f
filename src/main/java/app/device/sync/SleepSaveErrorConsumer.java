/*
 * Singleton error consumer for saving segmented sleep data; it reports the throwable through
 * AppUtils.reportThrowable with a fixed prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class SleepSaveErrorConsumer implements Consumer {
    public static final SleepSaveErrorConsumer INSTANCE = new SleepSaveErrorConsumer();

    @Override
    public final void accept(Object value) {
        AppUtils.reportThrowable("保存分段睡眠异常：", (Throwable) value, AppLogger.instance);
    }
}
