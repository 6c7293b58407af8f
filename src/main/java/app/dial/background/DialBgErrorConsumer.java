/*
 * Reports a failed dial background request. The error arrives as Object, is cast to Throwable, and
 * is logged with a fixed prefix through the shared logger.
 */
package app.dial.background;

import com.dradanor.orunningplus.function.dialBg.DialBgActivity;

import app.util.AndroidUtils;
import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class DialBgErrorConsumer implements Consumer {
    public static final DialBgErrorConsumer INSTANCE = new DialBgErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        AndroidUtils.reportWithThrowable("请求壁纸失败 ", throwable, AppLogger.INSTANCE);
    }
}
