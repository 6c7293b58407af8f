/*
 * Receives the device's blood pressure history as a map, turns the map's text into a response
 * object with Gson, and records each reading's systolic and diastolic values with a start time
 * parsed from that reading's timestamp. One shared instance serves as the listener, and a null map
 * is only logged.
 */
package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.YCBloodBaseInfo;
import com.dradanor.orunningplus.bean.YCBloodResponseData;

import app.util.AppLogger;
import app.util.DateUtils2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class BloodPressureHistoryCallback implements DataResponse {
    public static final BloodPressureHistoryCallback INSTANCE = new BloodPressureHistoryCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        if (resultMap != null) {
            // Gson reads the map's toString() text as JSON, so readings are recovered only when
            // that text is JSON that Gson can parse into the response type.
            YCBloodResponseData responseData = new Gson().fromJson(resultMap.toString(), YCBloodResponseData.class);
            if (responseData != null) {
                List<YCBloodBaseInfo> data = responseData.getData();
                if (data != null) {
                    for (YCBloodBaseInfo bloodInfo : data) {
                        // The start time is converted to a string first, so parseTimestamp gets
                        // the same input whatever numeric type the getter returns.
                        Date startTime = DateUtils2.instance.parseTimestamp(String.valueOf(bloodInfo.getBloodStartTime()));
                        HealthDataStore.Recorder.saveHistoryBloodPressure(bloodInfo.getBloodSBP(), bloodInfo.getBloodDBP(), startTime);
                    }
                }
            }
            AppLogger.instance.log("\u540c\u6b65\u5386\u53f2\u8840\u538bhashMap==" + resultMap + "+");
        } else {
            AppLogger.instance.log("\u540c\u6b65\u5386\u53f2\u8840\u538b\u5931\u8d25");
        }
    }
}
