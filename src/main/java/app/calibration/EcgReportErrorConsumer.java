/*
 * Single shared instance that logs a thrown error with a fixed prefix through AppLogger; it does
 * not rethrow or change any screen state.
 */
package app.calibration;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import app.util.AndroidUtils;

public final class EcgReportErrorConsumer implements Consumer {
    public static final EcgReportErrorConsumer INSTANCE = new EcgReportErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable e = (Throwable) value;
        AndroidUtils.logPrefixWithError("\u6570\u636e\u5904\u7406\u51fa\u9519 ", e, AppLogger.INSTANCE);
    }
}
