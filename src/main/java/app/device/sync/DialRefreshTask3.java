/*
 * Singleton Runnable that posts the dial_main_fragment_refresh warning event on the default
 * EventBus each time it runs.
 */
package app.device.sync;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public final class DialRefreshTask3 implements Runnable {
    public static final DialRefreshTask3 INSTANCE = new DialRefreshTask3();

    @Override
    public final void run() {
        AppUtils.postWarningEvent("dial_main_fragment_refresh", EventBus.getDefault());
    }
}
