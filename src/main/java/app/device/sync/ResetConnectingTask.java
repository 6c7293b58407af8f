/*
 * Runnable that clears the connecting flag on the given DeviceManager2 when it runs.
 */
package app.device.sync;

public final class ResetConnectingTask implements Runnable {
    public final DeviceManager2 manager;

    public ResetConnectingTask(DeviceManager2 deviceManager2) {
        this.manager = deviceManager2;
    }

    @Override
    public final void run() {
        manager.connecting = false;
    }
}
