package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class AlarmAddErrorLogger implements m.d.p0.g_2 {

    // 属性
    public static final AlarmAddErrorLogger INSTANCE = new AlarmAddErrorLogger();

    public AlarmAddErrorLogger() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        // Only reports the failure; the alarm is not retried or removed.
        AppUtils.reportThrowable("闹钟添加出错   ",error,AppLogger.INSTANCE);
    }
}
