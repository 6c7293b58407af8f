/*
 * Reports that service discovery finished on a GATT connection, with a status code, to
 * OnBtBleListener.onServicesDiscovered.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ServicesDiscoveredCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothGatt gatt;
    public final int status;

    public ServicesDiscoveredCallback(BluetoothGatt gatt, int status) {
        this.gatt = gatt;
        this.status = status;
    }

    /**
     * Throws ClassCastException for any listener that is not an OnBtBleListener.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onServicesDiscovered(gatt, status);
    }
}
