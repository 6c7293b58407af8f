/*
 * Maps SDK connection-state codes to DeviceManager2 statuses. Code 3 and any unlisted code report
 * CONNECTION_FAILED_RECONNECT, 5 reports CONNECTIONNTING, and 10 reports CONNECTION_SUCCESS and
 * records a DFU address derived from the stored BLE address. Every state is first written to the
 * owning DeviceManager's connectionState.
 */
package app.device.sync;

import android.util.Log;
import app.event.MessageEvent;
import app.util.AppUtils;
import com.dradanor.orunningplus.bean.DeviceInfo;
import org.greenrobot.eventbus.EventBus;
import app.ble.sdk.listener.StateListener;

public final class GlobalConnectionCallback implements StateListener {
    public final DeviceManager owner;

  public GlobalConnectionCallback(DeviceManager service){
        this.owner=service;
    }
    @Override
    public final void onStateChanged(int state) {
        DeviceManager manager= owner;
        Log.e("deviceconnect", "全局监听返回=" + state);
        // This is stored before the switch, so even states 4 and 6 to 9, which change nothing
        // else, are kept.
        manager.connectionState = state;
        DeviceInfo deviceInfo = UserDataStore.getInstance().getDeviceInfo();
        String bleAddress;
        DeviceManager2 service;
        // Unlisted states such as 0, 1, 2 or 11 reach default and are treated as failure; cases 4
        // and 6 to 9 have their own empty branch, so the default above them does not touch them.
        switch(state) {
        case 3:
            service =DeviceManager2.Companion.getInstance();
            service.setStatus("CONNECTION_FAILED_RECONNECT");
             // The extra MessageEvent carrying 1 is posted only when the manager's connectedOnce
             // flag is set.
             if (manager.connectedOnce) {
                 EventBus.getDefault().post(new MessageEvent(Integer.valueOf(1)));
            }
            break;
        case 5:
            service =DeviceManager2.Companion.getInstance();
            service.setStatus("CONNECTIONNTING");
            break;
        case 10:
              service =DeviceManager2.Companion.getInstance();
            service.setStatus("CONNECTION_SUCCESS");
            bleAddress = deviceInfo.getBleAddress();
               // The derived DFU address is saved only when the stored BLE address is non-empty.
               if (bleAddress.length() > 0) {
               deviceInfo.setDfuBleAddress( AppUtils.Companion.incrementMacAddress(bleAddress));
                UserDataStore.getInstance().setDeviceInfo(deviceInfo);
            }
            break;
        default:
             service =DeviceManager2.Companion.getInstance();
             service.setStatus("CONNECTION_FAILED_RECONNECT");
           break;
        case 4:
        case 6:
        case 7:
        case 8:
        case 9:
          break;


        }


      }

}
