/*
 * Singleton reply handler for the end-sport command; it only writes a debug log with the reply
 * code and ignores ratio and the result map.
 */
package app.device.sync;

import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class EndSportCallback implements DataResponse {
    public static final EndSportCallback INSTANCE = new EndSportCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        AppLogger.instance.debug(Intrinsics.stringPlus("结束运动。。。。......", Integer.valueOf(code)));
    }
}
