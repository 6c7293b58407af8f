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
        deviceManager.sportState = 2;
        // The live distance, calories and steps are copied into the paused fields only
        // when sportSteps is positive.
        if (deviceManager.sportSteps > 0) {
            deviceManager.pausedDistance = deviceManager.sportDistance;
            deviceManager.pausedCalories = deviceManager.sportCalories;
            deviceManager.pausedSteps = deviceManager.sportSteps;
        }
    }
}
