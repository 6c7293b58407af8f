/*
 * RxJava completion action, used through its single INSTANCE, that only logs that the dial request
 * has finished.
 */
package app.clockface.dial.remind;

import app.util.AppLogger;

import io.reactivex.functions.Action;

public final class CloudWatchfaceCompleteAction implements Action {
    public static final CloudWatchfaceCompleteAction INSTANCE = new CloudWatchfaceCompleteAction();

    @Override
    public final void run() {
        AppLogger.logger.log("表盘请求完成");
    }
}
