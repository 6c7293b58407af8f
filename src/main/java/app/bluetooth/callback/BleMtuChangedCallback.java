/*
 * Records an MTU value and status code for a device and forwards them to
 * OnBtBleListener.onBleMtuChanged in device, mtu, status order.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record BleMtuChangedCallback(BluetoothDevice device, int mtu, int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onBleMtuChanged(device, mtu, status);
    }
}
