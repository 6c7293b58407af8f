package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import java.util.HashMap;

import app.util.AppLogger;

/**
 * Logs the reply code only; whatever the code, the owner's sportState is reset to 3.
 */
public final class ContinueSportCallback implements DataResponse {
    public final DeviceManager owner;

    @Override
    public final void onDataResponse(int code, float ratio, HashMap map) {
        AppLogger.instance.warn("继续运动。。。。......" + code);
        owner.sportState = 3;
    }

    public ContinueSportCallback(DeviceManager deviceManager) {
        this.owner = deviceManager;
    }
}
