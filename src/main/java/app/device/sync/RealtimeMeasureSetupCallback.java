/*
 * Singleton reply handler for the real-time measurement setup command; it logs the outcome and, on
 * failure, notifies listeners through EventBus.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class RealtimeMeasureSetupCallback implements DataResponse {
    public static final RealtimeMeasureSetupCallback INSTANCE = new RealtimeMeasureSetupCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        boolean success;
        // Only code 0 is success, and it returns early; any other code is logged as a failure and
        // also posts END_TYPE_SETUP_FAILURE on the default EventBus.
        if (code == 0) {
            success = true;
        } else {
            success = false;
        }
        if (success) {
            AppLogger.instance.info("实时测量设置成功");
            return;
        }
        AppLogger.instance.info("实时测量设置失败");
        AppUtils.postMessage("END_TYPE_SETUP_FAILURE", EventBus.getDefault());
    }
}
