/*
 * A response listener that logs any non-null result map through AppUtils.reportMap, whatever the
 * code is. A null map is skipped and the ratio is ignored.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.AppUtils;
import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public final class ResultPrintCallback implements DataResponse {
    public static final ResultPrintCallback instance = new ResultPrintCallback();
    @Override
    public final void onDataResponse(int code,  float ratio, HashMap resultMap) {
       if (resultMap != null) {
            AppUtils.reportMap("输出resultMap=",resultMap, AppLogger.instance);
        }

    }

}
