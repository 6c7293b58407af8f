/*
 * Generic RxJava error consumer. It casts the item to Throwable and reports it through
 * AppUtils.reportThrowable with a short fixed prefix and the shared logger.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class ErrorLogger implements io.reactivex.functions.Consumer {

    // 实例字段
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable) value;

        AppUtils.reportThrowable("出错 ", error, AppLogger.INSTANCE);
    }
}
