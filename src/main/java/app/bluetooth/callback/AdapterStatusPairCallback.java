/*
 * Carries the same two adapter flags as the event variant, but delivers them to an
 * OnBtDevicePairListener's onAdapterStatus; any other listener type fails the cast.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtDevicePairListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public record AdapterStatusPairCallback(boolean enabled, boolean connected)
        implements BaseCbManager.CallbackImpl {

    @Override
    public void onCallback(Object callbackImpl) {
        ((OnBtDevicePairListener) callbackImpl).onAdapterStatus(enabled, connected);
    }
}
