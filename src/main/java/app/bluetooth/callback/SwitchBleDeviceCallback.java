/*
 * Carries only the device to switch to and passes it to OnBtBleListener.onSwitchBleDevice; the
 * listener must implement that interface or the cast throws.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record SwitchBleDeviceCallback(BluetoothDevice device)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onSwitchBleDevice(device);
    }
}
