package app.device.sync;

import ycbt.client.BleClient;

/**
 * Does nothing while sportState is 2, the value PauseSportCallback sets when its reply arrives.
 */
public final class AlnoLiaTask implements Runnable {
    public final DeviceManager deviceManager;

    public AlnoLiaTask(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public final void run() {
        if (deviceManager.sportState != 2) {
            BleClient.disconnect();
            BleClient.sendSettingCommand(2, deviceManager.getWorkMode(), new PauseSportCallback(deviceManager));
        }
    }
}
