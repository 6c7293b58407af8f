package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import app.util.AppLogger;

import java.util.HashMap;

public final class PauseMotionCallback implements DataResponse {

    // 属性
    public final DeviceManager manager;

    public PauseMotionCallback(DeviceManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onDataResponse(int code, float value, HashMap map) {
        DeviceManager deviceManager = this.manager;
        AppLogger.INSTANCE.warn("暂停运动。。。。......" + code + " " + map);
        // Set to 2 on every callback, whatever the code.
        deviceManager.maxRetries = 2;
        // The pending command, retry count and progress are copied into the active fields only
        // when queryCallback is positive.
        if (deviceManager.queryCallback > 0) {
            deviceManager.measureCallback = deviceManager.pendingCommand;
            deviceManager.syncStep = deviceManager.retryCount;
            deviceManager.syncProgress = deviceManager.queryCallback;
        }
    }
}
