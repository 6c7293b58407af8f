/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.listener;

/** The app implements onTakePhoto alone in one place, so the other two have empty defaults. */
public interface CRPCameraOperationListener {
    void onTakePhoto();

    default void onShutter() {
    }

    default void onExitCamera() {
    }
}
