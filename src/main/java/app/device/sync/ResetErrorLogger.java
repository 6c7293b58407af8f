package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class ResetErrorLogger implements m.d.p0.g_2 {

    // 属性
    public static final ResetErrorLogger INSTANCE = new ResetErrorLogger();

    public ResetErrorLogger() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        // Only reports the error; no retry or reconnect follows a failed reset.
        AppUtils.reportThrowable(" 重置手环错误  ",error,AppLogger.INSTANCE);
    }
}
