/*
 * Scheduled task for Countdown, shared as one stateless INSTANCE. When run, it asks
 * DeviceManager2's current instance to send sport status 2.
 */
package app.alnolia.listener;

import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;

import app.device.sync.DeviceManager2;
import app.util.Countdown;

public final class GpsStopRunnable implements Countdown.ScheduledTask {
    public static final GpsStopRunnable INSTANCE = new GpsStopRunnable();

    @Override // app.util.Countdown.ScheduledTask
    public final void run() {
        DeviceManager2.getInstance().sendSportStatus(2);
    }
}
