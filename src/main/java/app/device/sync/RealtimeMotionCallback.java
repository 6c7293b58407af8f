/*
 * DataResponse callback that only logs the response code and map at warn level. The float value is
 * ignored and nothing is stored.
 */
package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import app.util.AppLogger;

import java.util.HashMap;

public final class RealtimeMotionCallback implements DataResponse {

    // 实例字段
    public static final RealtimeMotionCallback INSTANCE = new RealtimeMotionCallback();

    public RealtimeMotionCallback() {
        super();
    }

    @Override
    public void onDataResponse(int code, float value, HashMap map) {
        AppLogger.INSTANCE.warn("读取手环运动实时数据回调。。。。...."+code+".."+map);
    }
}
