/*
 * Logs a command's outcome: code 0 logs one fixed message and any other code logs another. The
 * ratio and result map are never read.
 */
package app.device.sync;

import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public final class HeartRateModeCallback implements DataResponse {
    public static final HeartRateModeCallback instance = new HeartRateModeCallback();
    @Override
    public final void onDataResponse(int code,  float ratio, HashMap resultMap) {
        if (code == 0) {
            AppLogger.instance.log("心率监测模式设置成功");
        } else {
            AppLogger.instance.log("心率监测模式设置失败");
        }
    }

}
