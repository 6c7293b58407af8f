package app.device.sync;

import app.util.AppLogger;

public final class ResetBandTask implements io.reactivex.functions.Action {

    // 实例字段
    public static final ResetBandTask INSTANCE = new ResetBandTask();

    public ResetBandTask() {
        super();
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppLogger.INSTANCE.log("重置手环  ");
        DeviceManager2 manager = DeviceManager2.INSTANCE;
        // Resetting here only logs and then reconnects the watch in use.
        manager.connect();
    }
}
