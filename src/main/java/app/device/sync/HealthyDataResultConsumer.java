/*
 * Singleton consumer for the latest healthy-data result from the wristband. It logs the result and
 * records each reading in HealthDataStore.Recorder when that reading holds a positive value.
 */
package app.device.sync;

import app.util.AppLogger;
import com.htsmart.wristband2.bean.HealthyDataResult;
import io.reactivex.functions.Consumer;

public final class HealthyDataResultConsumer implements Consumer {
    public static final HealthyDataResultConsumer INSTANCE = new HealthyDataResultConsumer();

    @Override
    public final void accept(Object value) {
        HealthyDataResult healthyDataResult = (HealthyDataResult) value;
        // i is a flag for blood pressure: it becomes 1 only when both systolic and diastolic are
        // positive, so a reading of 120/0 is not saved.
        int i = 0;
        int heartRate = healthyDataResult.getHeartRate();
        int oxygen = healthyDataResult.getOxygen();
        float temperatureBody = healthyDataResult.getTemperatureBody();
        int diastolicPressure = healthyDataResult.getDiastolicPressure();
        int systolicPressure = healthyDataResult.getSystolicPressure();
        AppLogger.instance.info("同步最后一次数据  " + healthyDataResult + "  temp " + temperatureBody + "   ");
        // Each reading is checked on its own, so a zero in one value is skipped without blocking
        // the others from being saved.
        if (heartRate > 0) {
            HealthDataStore.Recorder.saveHeartRate(heartRate);
        }
        if (oxygen > 0) {
            HealthDataStore.Recorder.saveBloodOxygen(oxygen);
        }
        if (temperatureBody > 0.0F) {
            HealthDataStore.Recorder.saveCurrentTemp(temperatureBody);
        }
        if (systolicPressure > 0 && diastolicPressure > 0) {
            i = 1;
        }
        if (i != 0) {
            HealthDataStore.Recorder.saveBloodPressure(systolicPressure, diastolicPressure);
        }
    }
}
