/*
 * Singleton callback that receives the raise-to-wake period from the device and logs its type,
 * start time and end time as one line.
 */
package app.device.sync;

import app.util.AppLogger;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;

public final class WristRaiseScreenTimeCallback implements CRPDevicePeriodTimeCallback {
    public static final WristRaiseScreenTimeCallback INSTANCE = new WristRaiseScreenTimeCallback();

    @Override
    public final void onPeriodTime(int type, CRPPeriodTimeInfo crpPeriodTimeInfo) {

        // crpPeriodTimeInfo is dereferenced without a check, so a null argument throws before
        // anything is logged.
        int startHour = crpPeriodTimeInfo.getStartHour();
        int startMinute = crpPeriodTimeInfo.getStartMinute();
        int endHour = crpPeriodTimeInfo.getEndHour();
        int endMinute = crpPeriodTimeInfo.getEndMinute();
        AppLogger logger = AppLogger.instance;

        // For type 1 and 22:00–07:30 the tail reads " p0 1,startHour 22,startMinute 0,endHour
        // 7,endMinute 30,". The trailing comma is always present.
        StringBuilder builder = new StringBuilder();
        builder.append("抬手亮屏时间段 p0 ");
        builder.append(type);
        builder.append(",startHour ");
        // Values are appended as plain ints with no padding, so 7:05 shows as endHour 7,endMinute
        // 5.
        builder.append(startHour);
        builder.append(",startMinute ");
        builder.append(startMinute);
        builder.append(",endHour ");
        builder.append(endHour);
        builder.append(",endMinute ");
        builder.append(endMinute);
        builder.append(',');

        String message = builder.toString();
        logger.info(message);
    }
}
