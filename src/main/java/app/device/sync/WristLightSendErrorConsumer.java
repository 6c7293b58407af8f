/*
 * Singleton error consumer for sending the wrist-flip screen wake setting; it passes the throwable
 * to AppUtils.logFailure with a fixed prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class WristLightSendErrorConsumer implements Consumer {
    public static final WristLightSendErrorConsumer INSTANCE = new WristLightSendErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure(" 翻腕亮屏发送失败  ", error, AppLogger.instance);
    }
}
