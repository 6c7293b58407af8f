/*
 * Holds the discovering and bleDiscovering flags and passes both, in that order, to
 * IBluetoothEventCallback.onDiscoveryStatus on each onCallback.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record DiscoveryStatusCallback(boolean discovering, boolean bleDiscovering)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((IBluetoothEventCallback) callbackImpl).onDiscoveryStatus(discovering, bleDiscovering);
    }
}
