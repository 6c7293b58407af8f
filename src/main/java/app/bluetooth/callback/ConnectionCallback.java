/*
 * Stores a connection state for a device and delivers it to IBluetoothEventCallback.onConnection,
 * unlike BleConnectionEventCallback, which calls onBleConnection.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ConnectionCallback  implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int state;

    public ConnectionCallback(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    /**
     * Throws ClassCastException for any other listener type.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback)listener).onConnection(device,state);
    }
}
