/*
 * Carries two booleans, discovering and status, and forwards them in that order to
 * OnBtDiscoveryListener.onDiscoveryStatusChange.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.interfaces.listener.OnBtDiscoveryListener;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class DiscoveryStatusChangeCallback implements BaseCbManager.CallbackImpl {
    public final boolean discovering;
    public final boolean status;

    /**
     * Both parameters are boolean, so the compiler cannot catch a swapped argument order at
     * construction.
     */
    public DiscoveryStatusChangeCallback(boolean discovering, boolean status) {
        this.discovering = discovering;
        this.status = status;
    }

    @Override
    public void onCallback(Object listener) {
        ((OnBtDiscoveryListener) listener).onDiscoveryStatusChange(discovering, status);
    }
}
