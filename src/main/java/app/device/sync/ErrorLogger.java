package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class ErrorLogger implements m.d.p0.g_2 {

    // 实例字段
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        Throwable error = (Throwable) value;

        // Generic error sink: it reports with a fixed prefix and neither rethrows nor retries.
        AppUtils.reportThrowable("出错 ", error, AppLogger.INSTANCE);
    }
}
