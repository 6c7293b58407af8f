package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import app.util.AppLogger;

import java.util.HashMap;

/**
 * Logs whether the watch took the command (恢复出厂设置). Code 0 means success and any other code means
 * failure.
 */
public final class ResetWatchCallback implements DataResponse {
    @Override
    public void onDataResponse(int code, float ratio, HashMap resultMap) {
        if (code == 0) {
            AppLogger.instance.log("恢复出厂设置成功");
        } else {
            AppLogger.instance.log("恢复出厂设置失败");
        }
    }
}
