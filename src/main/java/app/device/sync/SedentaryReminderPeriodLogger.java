/*
 * Stateless callback, shared through INSTANCE, that writes one log line with the start hour, end
 * hour, period and steps of a reported sedentary-reminder period, and stores or forwards nothing.
 * The values are bytes, and StringBuilder appends a byte through its int overload, so they appear
 * as signed decimal numbers.
 */
package app.device.sync;

import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.callback.CRPDeviceSedentaryReminderPeriodCallback;

import app.util.AppLogger;
import support.outline.OutlineSupport;

public final class SedentaryReminderPeriodLogger implements CRPDeviceSedentaryReminderPeriodCallback {
    public static final SedentaryReminderPeriodLogger INSTANCE = new SedentaryReminderPeriodLogger();

    @Override
    public final void onSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo periodInfo) {
        byte startHour = periodInfo.getStartHour();
        byte endHour = periodInfo.getEndHour();
        byte period = periodInfo.getPeriod();
        byte steps = periodInfo.getSteps();
        AppLogger.instance.log(OutlineSupport.builderOf("SedentaryReminder startHour ", startHour, ",endHour ", endHour, ",period ")
                .append(period).append(",steps ").append(steps).toString());
    }
}
