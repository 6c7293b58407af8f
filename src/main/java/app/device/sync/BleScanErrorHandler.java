package app.device.sync;

import app.event.MessageEvent;
import app.util.AppLogger;

public final class BleScanErrorHandler implements m.d.p0.g_2 {

    // 属性
    public static final BleScanErrorHandler INSTANCE = new BleScanErrorHandler();

    public BleScanErrorHandler() {
        super();
    }

    @Override  // m.d.p0.g_2
    public void accept(Object value) {
        Throwable error = (Throwable)value;

        DeviceManager2 manager = DeviceManager2.INSTANCE;
        AppLogger.INSTANCE.log("ble 搜索蓝牙出错  "+error);
        s.a.a.c_2 eventBus = s.a.a.c_2.b();
        // Wraps the error in a SCAN_ERROR MessageEvent and passes it to g(); nothing else happens
        // here.
        eventBus.g(new MessageEvent("SCAN_ERROR",error));
    }
}
