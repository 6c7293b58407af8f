/*
 * Singleton error consumer for syncing the language code; it hands the throwable to
 * AppUtils.logFailure with a fixed prefix.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class SyncLanguageErrorConsumer implements Consumer {
    public static final SyncLanguageErrorConsumer INSTANCE = new SyncLanguageErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppUtils.logFailure("同步语言代码出错  ", error, AppLogger.instance);
    }
}
