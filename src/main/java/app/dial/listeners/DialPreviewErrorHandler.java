/*
 * Rx error consumer that logs one fixed warning and does not inspect the throwable.
 */
package app.dial.listeners;

import app.util.AppLogger;

public final class DialPreviewErrorHandler implements io.reactivex.functions.Consumer {
    public static final DialPreviewErrorHandler INSTANCE = new DialPreviewErrorHandler();

    @Override
    public final void accept(Object throwable) {
        AppLogger.instance.warn("请求表盘预览图失败！！！");
    }
}
