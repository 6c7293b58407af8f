/*
 * An error handler that reports a Throwable with a fixed prefix through AppUtils.reportThrowable
 * and takes no other action; a non-Throwable argument fails the cast.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class SitReminderErrorConsumer implements Consumer {
    public static final SitReminderErrorConsumer instance = new SitReminderErrorConsumer();

    @Override
    public final void accept(Object any) {
        Throwable throwable = (Throwable) any;
        AppUtils.reportThrowable(" 久坐提醒发送失败  \n  ", throwable, AppLogger.instance);
    }

}
