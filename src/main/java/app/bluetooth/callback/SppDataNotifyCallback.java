/*
 * Delivers a device, its SPP UUID and the received bytes to OnBtSppListener.onSppDataNotify,
 * passing the stored array as-is on each call.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtSppListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public record SppDataNotifyCallback(BluetoothDevice device, UUID uuid, byte[] data)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtSppListener) callbackImpl).onSppDataNotify(device, uuid, data);
    }
}
