/*
 * Singleton reply handler for the history sport sync. It turns the result map into
 * YCSportResponseData with Gson and saves one daily step entry per sport record through
 * HealthDataStore.Recorder. It then logs the list. A null map is logged as a failure.
 */
package app.device.sync;

import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.YCSportBaseInfo;
import com.dradanor.orunningplus.bean.YCSportResponseData;
import app.util.AppUtils;
import app.util.AppLogger;
import app.util.DateUtils2;
import app.ble.sdk.listener.DataResponse;

import java.util.Date;
import java.util.HashMap;

public final class SyncHistorySportCallback implements DataResponse {
    public static final SyncHistorySportCallback INSTANCE = new SyncHistorySportCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        if (resultMap != null) {
            // Parsing depends on resultMap.toString() producing text Gson can read.
            YCSportResponseData responseData = new Gson().fromJson(resultMap.toString(), YCSportResponseData.class);
            if (responseData != null) {
                Iterable<YCSportBaseInfo> data = responseData.getData();
                if (data != null) {
                    for (YCSportBaseInfo next : data) {
                        Date parseDate = DateUtils2.instance.parseDate(String.valueOf(next.getSportStartTime()));
                        float distance = 0.0F;
                        // Distance is divided by 1000, so 2500 becomes 2.5; a zero or negative
                        // distance is saved as 0.
                        if (next.getSportDistance() > 0) {
                            distance = ((float) next.getSportDistance()) / ((float) 1000);
                        }
                        HealthDataStore.Recorder.saveDailySteps(parseDate, next.getSportStep(), distance, next.getSportCalorie());
                    }
                }
            }
            AppLogger appLogger = AppLogger.instance;
            StringBuilder newBuilderString = AppUtils.newBuilderString("同步历史运动成功 ");
            // Success is logged even when parsing gave null, and in that case null is passed as
            // the list.
            AppUtils.appendListAndReport(newBuilderString, responseData != null ? responseData.getData() : null, appLogger);
            return;
        }
        AppLogger.instance.info("同步历史运动失败");
    }
}
