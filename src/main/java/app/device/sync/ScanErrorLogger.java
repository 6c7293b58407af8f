/*
 * RxJava error consumer for the rescan subscription that logs only the current thread's name. The
 * Throwable is cast, but its message and stack trace are never written.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class ScanErrorLogger implements io.reactivex.functions.Consumer {

    // 属性
    public static final ScanErrorLogger INSTANCE = new ScanErrorLogger();

    public ScanErrorLogger() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        AppLogger.INSTANCE.log(AppUtils.newBuilderString("reScanDevice: onError scanDisposable thread : ")
                .append(Thread.currentThread().getName()).toString());
    }
}
