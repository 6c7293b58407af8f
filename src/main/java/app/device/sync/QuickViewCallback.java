/*
 * Stores the quick-view flag reported by the device under IS_WRIST. It then sends a quick-view
 * window covering the whole day, 00:00 to 23:59, over the manager's connection.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.PreferenceStore;
import app.util.AppUtils;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.callback.CRPDeviceQuickViewCallback;

public final class QuickViewCallback implements CRPDeviceQuickViewCallback {
    public final CRPManager owner;

    public QuickViewCallback(CRPManager service){
        this.owner=service;
    }
    @Override
    public final void onQuickView(boolean enable) {
        CRPManager manager= owner;
        AppUtils.reportBooleanConcat("抬手亮屏 ", enable, AppLogger.instance);
        PreferenceStore.instance.putValue("IS_WRIST", enable);
        CRPPeriodTimeInfo periodTimeInfo = new CRPPeriodTimeInfo();
        periodTimeInfo.setStartHour(0);
        periodTimeInfo.setStartMinute(0);
        periodTimeInfo.setEndHour(23);
        periodTimeInfo.setEndMinute(59);
        CRPBleConnection bleConnection = manager.getBleConnection();
        // The window is sent whether the flag is on or off, and it is skipped without error when
        // the manager has no connection.
        if (bleConnection != null) {
            bleConnection.sendQuickViewTime(periodTimeInfo);
        }

   }

}
