/*
 * RxJava Action that only logs the WristbandNotification given at construction, in its string
 * form; it sends nothing, and each run logs that same notification again.
 */
package app.device.sync;

import com.htsmart.wristband2.bean.WristbandNotification;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class NotificationLogger implements Action {
    public final WristbandNotification notification;

    @Override
    public final void run() {
        AppLogger.instance.log("通知发送  " + notification);
    }

    public NotificationLogger(WristbandNotification wristbandNotification) {
        this.notification = wristbandNotification;
    }
}
