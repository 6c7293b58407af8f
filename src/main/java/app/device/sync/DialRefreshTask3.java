package app.device.sync;

import h.d.a.a.AppUtils;
import s.a.a.c_2;

/**
 * Posts the dial_main_fragment_refresh event, with the same effect as DialRefreshNotifyTask.
 */
public final class DialRefreshTask3 implements Runnable {
    public static final DialRefreshTask3 INSTANCE = new DialRefreshTask3();

    @Override
    public final void run() {
        AppUtils.postWarningEvent("dial_main_fragment_refresh", c_2.b());
    }
}
