/*
 * Reports the completion of a GATT reliable write, with its status code, to
 * OnBtBleListener.onReliableWriteCompleted.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class ReliableWriteCompletedCallback implements BaseCbManager.CallbackImpl {

    public final BluetoothGatt gatt;
    public final int status;

    public ReliableWriteCompletedCallback(BluetoothGatt gatt, int status) {
        this.gatt = gatt;
        this.status = status;
    }

    /**
     * The cast throws ClassCastException when the listener is not an OnBtBleListener.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onReliableWriteCompleted(gatt, status);
    }
}
