package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import app.util.AppLogger;

import java.util.HashMap;

/**
 * Logs whether the watch took the command (查找设备). Code 0 means success and any other code means
 * failure.
 */
public final class FindDeviceCallback implements DataResponse {
    @Override
    public void onDataResponse(int code, float ratio, HashMap resultMap) {
        if (code == 0) {
            AppLogger.instance.log("查找设备成功");
        } else {
            AppLogger.instance.log("查找设备失败");
        }
    }
}
