/*
 * Carries a single device and hands it to IBluetoothEventCallback.onSwitchConnectedDevice, the
 * event-callback form of the device switch notification.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record SwitchConnectedDeviceCallback(BluetoothDevice device)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onSwitchConnectedDevice(device);
    }
}
