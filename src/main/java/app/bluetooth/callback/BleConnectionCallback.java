/*
 * Packages a BLE connection change, meaning the device and its status code, and replays it to an
 * OnBtBleListener through onBleConnection each time onCallback runs.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record BleConnectionCallback(BluetoothDevice device, int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onBleConnection(device, status);
    }
}
