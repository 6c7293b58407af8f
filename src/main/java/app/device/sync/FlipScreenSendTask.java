/*
 * RxJava completion action that logs a fixed message joined with the wristScreenOn value captured
 * at construction, using AppUtils.reportBooleanConcat. It sends nothing itself.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;

public final class FlipScreenSendTask implements io.reactivex.functions.Action {

    // 属性
    public final boolean wristScreenOn;

    public FlipScreenSendTask(boolean wristScreenOn) {
        super();
        this.wristScreenOn = wristScreenOn;
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppUtils.reportBooleanConcat("翻腕亮屏发送成功 ", wristScreenOn, AppLogger.INSTANCE);
    }
}
