/*
 * Forwards the result of an MTU change on a GATT connection (the new mtu and a status code) to
 * OnBtBleListener.onMtuChanged.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtBleListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class MtuChangedCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothGatt gatt;
    public final int mtu;
    public final int status;

    /**
     * mtu comes before status here and in the forwarded call. Both are int, so an ordering mistake
     * compiles without any warning.
     */
    public MtuChangedCallback(BluetoothGatt gatt, int mtu, int status) {
        this.gatt = gatt;
        this.mtu = mtu;
        this.status = status;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBtBleListener) listener).onMtuChanged(gatt, mtu, status);
    }
}
