/*
 * Carries an SPP connection change, meaning the device, the UUID used and a status code, to
 * OnBtSppListener.onSppConnection when onCallback runs.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtSppListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

import java.util.UUID;

public record SppConnectionCallback(BluetoothDevice device, UUID uuid, int status)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtSppListener) callbackImpl).onSppConnection(device, uuid, status);
    }
}
