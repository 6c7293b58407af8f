/*
 * Rx error consumer that hands the throwable, a fixed prefix and the shared logger to
 * OutlineSupport.reportThrowable.
 */
package app.dial.listeners;

import app.util.AppLogger;
import support.outline.OutlineSupport;

public final class DialLoadErrorHandler implements io.reactivex.functions.Consumer {
    public static final DialLoadErrorHandler INSTANCE = new DialLoadErrorHandler();

    @Override
    public final void accept(Object throwable) {
        OutlineSupport.reportThrowable("请求海量表盘异常: ", (Throwable) throwable, AppLogger.instance);
    }
}
