/*
 * RxJava error consumer that casts the item to Throwable and reports it through
 * AppUtils.reportThrowable and the shared logger, using a fixed prefix that contains a line break.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class SendErrorLogger implements io.reactivex.functions.Consumer {

    // 属性
    public static final SendErrorLogger INSTANCE = new SendErrorLogger();

    public SendErrorLogger() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;

        AppUtils.reportThrowable(" 和唐月经发送成功失败  \n  ",error,AppLogger.INSTANCE);
    }

}
