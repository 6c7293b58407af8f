/*
 * Holds the adapter's enabled and connected flags; each onCallback casts the listener to
 * IBluetoothEventCallback and passes both flags to onAdapterStatus.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record AdapterStatusEventCallback(boolean enabled, boolean connected)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onAdapterStatus(enabled, connected);
    }
}
