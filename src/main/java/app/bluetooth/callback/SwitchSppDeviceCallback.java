/*
 * Carries a single device and passes it to OnBtSppListener.onSwitchSppDevice when onCallback is
 * invoked with an SPP listener.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtSppListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record SwitchSppDeviceCallback(BluetoothDevice device)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtSppListener) callbackImpl).onSwitchSppDevice(device);
    }
}
