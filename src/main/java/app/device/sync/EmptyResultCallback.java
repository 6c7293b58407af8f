/*
 * A response listener that discards every code, ratio and map; its single shared instance has no
 * state.
 */
package app.device.sync;

import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public final class EmptyResultCallback implements DataResponse {
    public static final EmptyResultCallback instance = new EmptyResultCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
    }

}
