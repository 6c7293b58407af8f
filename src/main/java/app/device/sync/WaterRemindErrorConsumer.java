/*
 * Singleton error consumer for sending the drink reminder; it hands the throwable to
 * AppUtils.logFailure with a fixed prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class WaterRemindErrorConsumer implements Consumer {
    public static final WaterRemindErrorConsumer INSTANCE = new WaterRemindErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure(" 喝水提醒发送失败   ", error, AppLogger.instance);
    }
}
