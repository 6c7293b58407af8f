/*
 * Carries only the GATT connection whose services changed and forwards it to
 * OnBtBleListener.onServiceChanged. No status comes with it.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ServiceChangedCallback implements BaseCbManager.CallbackImpl {

    public final BluetoothGatt gatt;

    public ServiceChangedCallback(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * Other listener types fail at the cast with ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onServiceChanged(gatt);
    }
}
