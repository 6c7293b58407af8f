package app.device.sync;

import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Reply handler for the pause-sport command.
 */
public final class PauseSportCallback implements DataResponse {
    public final DeviceManager deviceManager;

    public PauseSportCallback(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        AppLogger.instance.debug(Intrinsics.stringPlus("暂停运动。。。。......", Integer.valueOf(code)));
        // AlnoLiaTask checks for this value of 2. While sportState is 2, a later AlnoLiaTask
        // run does nothing.
        deviceManager.sportState = 2;
        int steps = deviceManager.sportSteps;
        // Only a positive sportSteps is copied into the paused fields. Zero or a negative value
        // leaves them unchanged.
        if (steps > 0) {
            deviceManager.pausedDistance = deviceManager.sportDistance;
            deviceManager.pausedCalories = deviceManager.sportCalories;
            deviceManager.pausedSteps = steps;
        }
    }
}
