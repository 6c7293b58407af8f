package app.device.sync;

import ycbt.client.callback.BleCallback;

import java.util.HashMap;

/**
 * Shared callback that ignores every result, including failures.
 */
public final class EmptyResultCallback implements BleCallback {
    public static final EmptyResultCallback instance = new EmptyResultCallback();

    @Override
    public final void onResult(int code, float rssiOrMtu, HashMap resultMap) {
    }

}
