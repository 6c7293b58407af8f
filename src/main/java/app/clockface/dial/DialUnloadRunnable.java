/*
 * Shared stateless Runnable (one INSTANCE) that asks the current device manager to request the
 * dial version from the watch.
 */
package app.clockface.dial;

import app.device.sync.DeviceManager2;

public final class DialUnloadRunnable implements Runnable {
    public static final DialUnloadRunnable INSTANCE = new DialUnloadRunnable();

    @Override
    public final void run() {
        DeviceManager2.getInstance().requestDialVersion();
    }
}
