/*
 * DataResponse callback that saves historical blood-oxygen values, ignoring its code and value. A
 * present map is turned into text and parsed by Gson, and each entry's OOValue is saved with its
 * start time under the current BLE address. The list is then logged. A null map only logs a
 * failure line.
 */
package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import app.util.AppUtils;
import app.util.AppLogger;
import app.util.DateUtils2;
import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.YCCombinationBaseInfo;
import com.dradanor.orunningplus.bean.YCCombinationResponseData;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class SyncCombinationHistoryCallback implements DataResponse {

    // 属性
    public static final SyncCombinationHistoryCallback INSTANCE = new SyncCombinationHistoryCallback();

    public SyncCombinationHistoryCallback() {
        super();
    }

    @Override
    public void onDataResponse(int code, float value, HashMap map) {

        if (map != null) {

            YCCombinationResponseData response = new Gson().fromJson(map.toString(), YCCombinationResponseData.class);
            if (response != null) {
                Iterable dataList = response.getData();
                if (dataList != null) {
                    Iterator iterator = dataList.iterator();

                    while (iterator.hasNext()) {
                        YCCombinationBaseInfo combinationBaseInfo = (YCCombinationBaseInfo) iterator.next();

                        // getStartTime is converted to a string before parsing, and the BLE
                        // address is fetched again for every entry.
                        Date date = DateUtils2.INSTANCE.parseDate(String.valueOf(combinationBaseInfo.getStartTime()));
                        String address = AppUtils.getBleAddress2();
                        HealthDataStore.Recorder.saveHistoryBloodOxygenByMac(address, combinationBaseInfo.getOOValue(), date);
                    }
                }
            }

            // This runs whenever the map is present, even if Gson returned null; in that case null
            // is passed as the list.
            AppUtils.appendListAndReport(AppUtils.newBuilderString("同步历史组合数据成功$ "),
                    response != null ? response.getData() : null, AppLogger.INSTANCE);
        } else {
            AppLogger.INSTANCE.log("同步历史组合数据失败");
        }
    }
}
