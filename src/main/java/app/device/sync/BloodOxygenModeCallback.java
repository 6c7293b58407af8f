/*
 * Singleton reply handler for the blood-oxygen monitoring mode setting; it only logs whether the
 * setting worked.
 */
package app.device.sync;

import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public final class BloodOxygenModeCallback implements DataResponse {
    public static final BloodOxygenModeCallback INSTANCE = new BloodOxygenModeCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        // Only code 0 counts as success; every other code, negative ones included, is logged as a
        // failure.
        if (code == 0) {
            AppLogger.instance.info("血氧监测模式设置成功");
        } else {
            AppLogger.instance.info("血氧监测模式设置失败");
        }
    }
}
