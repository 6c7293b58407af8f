/*
 * Logs a command's outcome: code 0 logs one fixed message and any other code logs another. The
 * ratio and result map are ignored.
 */
package app.device.sync;

import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public final class UnitSettingCallback implements DataResponse {
   public static final UnitSettingCallback instance = new UnitSettingCallback();
    @Override
    public final void onDataResponse(int code,  float ratio, HashMap resultMap) {
        if (code == 0) {
            AppLogger.instance.log("单位设置成功");
        } else {
            AppLogger.instance.log("单位设置失败");
        }
    }

}
