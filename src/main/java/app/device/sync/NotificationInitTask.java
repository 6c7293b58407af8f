/*
 * A completion action that only writes one fixed log line; the shared instance holds no state.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class NotificationInitTask implements Action {
    public static final NotificationInitTask instance = new NotificationInitTask();
    @Override
    public final void run() {
        AppLogger.instance.log("初始化通知设置");

    }

}
