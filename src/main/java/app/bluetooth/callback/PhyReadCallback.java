/*
 * Records the transmit and receive PHY values read from a GATT connection, plus a status code, and
 * replays them to OnBtBleListener.onPhyRead.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class PhyReadCallback implements BaseCbManager.CallbackImpl {

    public final BluetoothGatt gatt;
    public final int txPhy;
    public final int rxPhy;
    public final int status;

    /**
     * The three int parameters come in the order tx, rx, status, and the compiler cannot detect
     * them being swapped.
     */
    public PhyReadCallback(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        this.gatt = gatt;
        this.txPhy = txPhy;
        this.rxPhy = rxPhy;
        this.status = status;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onPhyRead(gatt, txPhy, rxPhy, status);
    }
}
