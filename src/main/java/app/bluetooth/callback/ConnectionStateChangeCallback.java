/*
 * Captures a GATT connection state change as two integers, the operation status and the new state,
 * and forwards them in that order to OnBtBleListener.onConnectionStateChange.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ConnectionStateChangeCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothGatt gatt;
    public final int status;
    public final int newState;

    /**
     * status comes before newState in both the constructor and the forwarded call. Both are int,
     * so the compiler cannot catch them being swapped.
     */
    public ConnectionStateChangeCallback(BluetoothGatt gatt, int status, int newState) {
        this.gatt = gatt;
        this.status = status;
        this.newState = newState;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onConnectionStateChange(gatt, status, newState);
    }
}
