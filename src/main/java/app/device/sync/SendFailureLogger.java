package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class SendFailureLogger implements m.d.p0.g_2 {

    // 属性
    public static final SendFailureLogger INSTANCE = new SendFailureLogger();

    public SendFailureLogger() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        // The error is only reported; it is not rethrown and nothing is retried.
        AppUtils.reportThrowable(" 勿扰发送失败  \n  ", error, AppLogger.INSTANCE);
    }
}
