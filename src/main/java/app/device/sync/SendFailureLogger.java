/*
 * RxJava error consumer for a failed do-not-disturb send. It casts the item to Throwable and
 * passes it, after a prefix containing a line break, to AppUtils.reportThrowable.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class SendFailureLogger implements io.reactivex.functions.Consumer {

    // 属性
    public static final SendFailureLogger INSTANCE = new SendFailureLogger();

    public SendFailureLogger() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        AppUtils.reportThrowable(" 勿扰发送失败  \n  ", error, AppLogger.INSTANCE);
    }
}
