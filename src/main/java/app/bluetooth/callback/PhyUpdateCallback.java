/*
 * Has the same fields as PhyReadCallback but reports a PHY update, which is forwarded to
 * OnBtBleListener.onPhyUpdate.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class PhyUpdateCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothGatt gatt;
    public final int txPhy;
    public final int rxPhy;
    public final int status;

    /**
     * txPhy, rxPhy and status are all int and must be passed in that order, matching the listener
     * method's argument order.
     */
    public PhyUpdateCallback(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        this.gatt = gatt;
        this.txPhy = txPhy;
        this.rxPhy = rxPhy;
        this.status = status;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onPhyUpdate(gatt, txPhy, rxPhy, status);
    }
}
