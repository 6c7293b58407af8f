package app.device.sync;

import app.event.MessageEvent;
import app.util.AppLogger;

public final class BleScanErrorHandler implements io.reactivex.functions.Consumer {

    // 属性
    public static final BleScanErrorHandler INSTANCE = new BleScanErrorHandler();

    public BleScanErrorHandler() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;

        AppLogger.INSTANCE.log("ble 搜索蓝牙出错  "+error);
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        // Wraps the error in a SCAN_ERROR MessageEvent and posts it to EventBus; nothing else happens
        // here.
        eventBus.post(new MessageEvent("SCAN_ERROR",error));
    }
}
