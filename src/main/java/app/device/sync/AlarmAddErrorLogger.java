/*
 * RxJava error consumer for adding an alarm. It casts the item to Throwable and passes it, with a
 * fixed prefix, to AppUtils.reportThrowable through the shared logger.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class AlarmAddErrorLogger implements io.reactivex.functions.Consumer {

    // 属性
    public static final AlarmAddErrorLogger INSTANCE = new AlarmAddErrorLogger();

    public AlarmAddErrorLogger() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        AppUtils.reportThrowable("闹钟添加出错   ",error,AppLogger.INSTANCE);
    }
}
