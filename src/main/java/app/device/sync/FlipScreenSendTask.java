package app.device.sync;

import h.d.a.a.AppUtils;
import app.util.AppLogger;

public final class FlipScreenSendTask implements m.d.p0.a {

    // 属性
    public final boolean wristScreenOn;

    public FlipScreenSendTask(boolean wristScreenOn) {
        super();
        this.wristScreenOn = wristScreenOn;
    }

    @Override  // m.d.p0.a
    public void run() {
        // Logs the flag value passed at construction; no state is changed.
        AppUtils.reportBooleanConcat("翻腕亮屏发送成功 ", wristScreenOn, AppLogger.INSTANCE);
    }
}
