/*
 * Rx completion action kept as one shared instance; it only logs a fixed message.
 */
package app.dial.listeners;

import app.util.AppLogger;

public final class DialRequestDoneAction implements io.reactivex.functions.Action {
    public static final DialRequestDoneAction INSTANCE = new DialRequestDoneAction();

    @Override
    public final void run() {
        AppLogger.instance.info("表盘请求完成");
    }
}
