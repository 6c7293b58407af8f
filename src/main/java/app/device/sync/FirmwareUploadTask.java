/*
 * Prepares a firmware update by creating an OtaManager with the application context and keeping it
 * in the BleManager's otaCallback field. It then initialises that manager's DFU manager with a
 * FirmwareDfuCallback carrying the device, the manager and the firmware file path, so each run
 * replaces any earlier otaCallback.
 */
package app.device.sync;

import app.firmware.ota.OtaManager;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DeviceInfo;

public final class FirmwareUploadTask implements Runnable {
    public final BleManager service;
    public final DeviceInfo device;
    public final String filePath;

    public FirmwareUploadTask(BleManager service,DeviceInfo device, String filePath){
        this.service=service;
        this.device=device;
        this.filePath=filePath;
    }
    @Override
    public final void run() {
        BleManager manager=service;
        DeviceInfo deviceInfo=device;
        String path=filePath;
        OtaManager otaManager = manager.otaCallback=new OtaManager(OSportApplication.Companion.getContext());
     otaManager.getDfuManager().initialize(new FirmwareDfuCallback(deviceInfo, manager, path));
 }
}
