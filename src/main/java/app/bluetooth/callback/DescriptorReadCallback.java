/*
 * Wraps the result of a GATT descriptor read (the connection, the descriptor and a status) and
 * forwards all three to OnBtBleListener.onDescriptorRead.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DescriptorReadCallback implements BaseCbManager.CallbackImpl {

    public final BluetoothGatt gatt;
    /**
     * The descriptor is stored by reference, so the listener sees the value it holds when
     * onCallback runs.
     */
    public final BluetoothGattDescriptor descriptor;
    public final int status;

    public DescriptorReadCallback(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.gatt = gatt;
        this.descriptor = descriptor;
        this.status = status;
    }

    /**
     * The cast throws ClassCastException for other listener types.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onDescriptorRead(gatt, descriptor, status);
    }
}
