/*
 * Holds a BLE bond state for one device and forwards both values to OnBtBleListener.onBleBond when
 * onCallback runs.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class BleBondCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final int bondState;

    public BleBondCallback(BluetoothDevice device, int bondState) {
        this.device = device;
        this.bondState = bondState;
    }

    /**
     * The cast has no type check, so a listener that is not an OnBtBleListener raises
     * ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onBleBond(device, bondState);
    }
}
