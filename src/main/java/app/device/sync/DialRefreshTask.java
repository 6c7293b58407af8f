package app.device.sync;

import h.d.a.a.AppUtils;

public final class DialRefreshTask implements Runnable {

    // 属性
    public static final DialRefreshTask INSTANCE = new DialRefreshTask();

    public DialRefreshTask() {
        super();
    }

    @Override  // java.lang.Runnable
    public void run() {
        WristbandController controller = WristbandController.INSTANCE;
        // Only posts dial_main_fragment_refresh; the actual refresh happens wherever that event is
        // handled.
        AppUtils.postWarningEvent("dial_main_fragment_refresh", s.a.a.c_2.b());
    }
}
