/*
 * Holds a GATT client handle, an RSSI reading and a status, and forwards the three to
 * OnBtBleListener.onReadRemoteRssi on each onCallback.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record RemoteRssiCallback(BluetoothGatt gatt, int rssi, int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onReadRemoteRssi(gatt, rssi, status);
    }
}
