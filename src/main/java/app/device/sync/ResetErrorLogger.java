/*
 * RxJava error consumer for band-reset failures. It casts the item to Throwable and reports it
 * with a fixed prefix through AppUtils.reportThrowable.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class ResetErrorLogger implements io.reactivex.functions.Consumer {

    // 属性
    public static final ResetErrorLogger INSTANCE = new ResetErrorLogger();

    public ResetErrorLogger() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        AppUtils.reportThrowable(" 重置手环错误  ",error,AppLogger.INSTANCE);
    }
}
