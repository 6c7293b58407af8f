package app.device.sync;

import app.util.AppLogger;

public final class AlarmQueryConsumer implements m.d.p0.g_2 {

    // 属性
    public static final AlarmQueryConsumer INSTANCE = new AlarmQueryConsumer();

    public AlarmQueryConsumer() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        // Only logs; the received value is cast but not stored or used.
        m.d.n0.c_2 disposable = (m.d.n0.c_2) value;
        AppLogger.INSTANCE.log(" 查询闹钟 ");
    }
}
