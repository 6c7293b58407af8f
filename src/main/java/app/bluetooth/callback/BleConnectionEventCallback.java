/*
 * Stores a BLE connection state for a device and delivers it unchanged to
 * IBluetoothEventCallback.onBleConnection once onCallback is invoked.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class BleConnectionEventCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int state;

    public BleConnectionEventCallback(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    /**
     * A listener of any other type fails at the cast with ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onBleConnection(device, state);
    }
}
