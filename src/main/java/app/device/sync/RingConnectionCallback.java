/*
 * Reports ring connection results to DeviceManager2. State 0 logs and sets CONNECTION_SUCCESS, and
 * every other value logs and sets CONNECTION_FAILED_RECONNECT.
 */
package app.device.sync;

import app.util.AppLogger;
import app.ble.sdk.listener.StateListener;

public final class RingConnectionCallback implements StateListener {
    public static final RingConnectionCallback instance = new RingConnectionCallback();

    @Override
    public final void onStateChanged(int state) {

        if (state == 0) {
            AppLogger.instance.log("指环连接成功");
            DeviceManager2.Companion.getInstance().setStatus("CONNECTION_SUCCESS");
        } else {
            AppLogger.instance.log("指环连接失败");
            DeviceManager2.Companion.getInstance().setStatus("CONNECTION_FAILED_RECONNECT");
       }

    }

}
