/*
 * Holds a single ErrorInfo and forwards it to OnBtDiscoveryListener.onDiscoveryError. No device is
 * attached to the event.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDiscoveryListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DiscoveryErrorCallback implements BaseCbManager.CallbackImpl {
    public final ErrorInfo error;

    public DiscoveryErrorCallback(ErrorInfo error) {
        this.error = error;
    }

    /**
     * Other listener types throw ClassCastException at the cast.
     */
    @Override
    public void onCallback(Object listener) {
        ((OnBtDiscoveryListener) listener).onDiscoveryError(error);
    }
}
