package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class SendErrorLogger implements m.d.p0.g_2 {

    // 属性
    public static final SendErrorLogger INSTANCE = new SendErrorLogger();

    public SendErrorLogger() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        Throwable error = (Throwable)value;

        // Only reports the throwable with a fixed prefix; nothing is retried or rethrown.
        AppUtils.reportThrowable(" 和唐月经发送成功失败  \n  ",error,AppLogger.INSTANCE);
    }

}
