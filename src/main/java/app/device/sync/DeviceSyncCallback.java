/*
 * DataResponse callback whose onDataResponse ignores its code, value and map, so the shared
 * instance reacts to nothing.
 */
package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import java.util.HashMap;

public final class DeviceSyncCallback implements DataResponse {

    // 属性
    public static final DeviceSyncCallback INSTANCE = new DeviceSyncCallback();

    public DeviceSyncCallback() {
        super();
    }

    @Override
    public void onDataResponse(int code, float value, HashMap map) {
    }
}
