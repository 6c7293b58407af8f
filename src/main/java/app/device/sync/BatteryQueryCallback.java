package app.device.sync;

import app.ble.command.BleCommandQueue;
import app.util.AppLogger;
import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public final class BatteryQueryCallback implements DataResponse {
public final DeviceManager owner;

    public BatteryQueryCallback(DeviceManager service){
        this.owner=service;
    }
    @Override
    public final void onDataResponse(int code, float ratio, HashMap resultMap) {
        DeviceManager manager= owner;
        // On success with a map, the queue's eventListener becomes a listener holding that map. Code 0
        // with a null map does nothing. Failure only logs.
        if (code == 0) {
         if (resultMap != null) {
                AppLogger.instance.warn("resultMap=" + resultMap);
                CameraResultListener sessionInfo = new CameraResultListener(manager, resultMap);
                BleCommandQueue.getInstance().eventListener = sessionInfo;
           }
       } else {
            AppLogger.instance.warn("resultMap=。。。电量获取失败");
      }

      }

}
