/*
 * An error handler that reports a Throwable with a fixed prefix through AppUtils.reportThrowable
 * and does nothing else; a non-Throwable argument fails the cast.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class SportTargetErrorConsumer implements Consumer {
    public static final SportTargetErrorConsumer instance = new SportTargetErrorConsumer();

    @Override
    public final void accept(Object any) {
        Throwable throwable = (Throwable) any;
        AppUtils.reportThrowable("运动目标发送失败  ", throwable, AppLogger.instance);
    }

}
