package app.device.sync;

import h.d.a.a.AppUtils;
import s.a.a.c_2;

/**
 * Posts the dial_main_fragment_refresh event, the same as DialRefreshTask3.
 */
public final class DialRefreshNotifyTask implements Runnable {
    public static final DialRefreshNotifyTask INSTANCE = new DialRefreshNotifyTask();

    @Override
    public final void run() {
        AppUtils.postWarningEvent("dial_main_fragment_refresh", c_2.b());
    }
}
