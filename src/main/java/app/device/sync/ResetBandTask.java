package app.device.sync;

import app.util.AppLogger;

public final class ResetBandTask implements m.d.p0.a {

    // 实例字段
    public static final ResetBandTask INSTANCE = new ResetBandTask();

    public ResetBandTask() {
        super();
    }

    @Override  // m.d.p0.a
    public void run() {
        AppLogger.INSTANCE.log("重置手环  ");
        DeviceManager2 manager = DeviceManager2.INSTANCE;
        // Resetting here only logs and then reconnects to the address returned by getBleAddress().
        DeviceManager2.reconnect(DeviceManager2.getBleAddress(), false, 1);
    }
}
