/*
 * Carries a GATT client handle, the written descriptor and the result status to
 * OnBtBleListener.onDescriptorWrite whenever the manager calls onCallback for a listener.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record DescriptorWriteCallback(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor,
                                      int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtBleListener) callbackImpl).onDescriptorWrite(gatt, descriptor, status);
    }
}
