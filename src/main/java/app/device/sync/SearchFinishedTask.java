package app.device.sync;

import app.util.AppLogger;

public final class SearchFinishedTask implements m.d.p0.a {

    // 属性
    public static final SearchFinishedTask INSTANCE = new SearchFinishedTask();

    public SearchFinishedTask() {
        super();
    }

    @Override  // m.d.p0.a
    public void run() {
        // Only logs; no scanner state is stopped or cleared here.
        DeviceManager2 manager = DeviceManager2.INSTANCE;
        AppLogger.INSTANCE.log("搜索完毕");
    }
}
