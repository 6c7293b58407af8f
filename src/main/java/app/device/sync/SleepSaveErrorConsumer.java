package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

/**
 * Shared error handler for saving sleep data. It logs through logError and swallows the throwable.
 */
public final class SleepSaveErrorConsumer implements Consumer {
    public static final SleepSaveErrorConsumer INSTANCE = new SleepSaveErrorConsumer();

    @Override
    public final void accept(Object obj) {
        AppUtils.logError("保存分段睡眠异常：", (Throwable) obj, AppLogger.instance);
    }
}
