/*
 * Holds a device and its bond status code and relays them to IBluetoothEventCallback.onBondStatus
 * whenever the manager invokes onCallback with a listener.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record BondStatusCallback(BluetoothDevice device, int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onBondStatus(device, status);
    }
}
