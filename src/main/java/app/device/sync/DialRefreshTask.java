/*
 * Runnable that posts the dial_main_fragment_refresh key through AppUtils.postWarningEvent on the
 * default EventBus. Nothing else runs.
 */
package app.device.sync;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public final class DialRefreshTask implements Runnable {

    // 属性
    public static final DialRefreshTask INSTANCE = new DialRefreshTask();

    public DialRefreshTask() {
        super();
    }

    @Override  // java.lang.Runnable
    public void run() {
        AppUtils.postWarningEvent("dial_main_fragment_refresh", EventBus.getDefault());
    }
}
