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
        AppLogger.INSTANCE.warn("暂停运动。。。。......" + code + " " + map);
        // Set to 2 on every callback, whatever the code.
        manager.sportState = 2;
        // The live distance, calories and steps are copied into the paused fields only
        // when sportSteps is positive.
        if (manager.sportSteps > 0) {
            manager.pausedDistance = manager.sportDistance;
            manager.pausedCalories = manager.sportCalories;
            manager.pausedSteps = manager.sportSteps;
        }
    }
}
