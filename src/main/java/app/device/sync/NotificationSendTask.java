/*
 * A completion action that logs the string form of the WristbandNotification it was built with;
 * nothing else is read or changed.
 */
package app.device.sync;

import app.util.AppLogger;
import com.htsmart.wristband2.bean.WristbandNotification;
import io.reactivex.functions.Action;

public final class NotificationSendTask implements Action {
    public final WristbandNotification notification;

    public NotificationSendTask(WristbandNotification notification){
        this.notification=notification;;
    }
    @Override
    public final void run() {
      WristbandNotification notifi=notification;
        AppLogger.instance.log("通知发送  " + notifi);
    }

}
