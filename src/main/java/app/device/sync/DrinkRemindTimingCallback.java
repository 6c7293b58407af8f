/*
 * Callback that turns a timing-measure reply into a drink reminder record for one device address
 * and stores it in Realm. Before saving, it deletes any earlier record matched by
 * RemindDeleteQuery.
 */
package app.device.sync;

import app.util.AppLogger;
import com.crrepa.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.dradanor.orunningplus.bean.RemindBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

public final class DrinkRemindTimingCallback implements CRPDeviceTimingMeasureHeartRateCallback {
    public final String address;

    public DrinkRemindTimingCallback(String address) {
        this.address = address;
    }

    @Override
    public void onTimingMeasure(int value) {
        RemindBean remindBean = new RemindBean();
        remindBean.setBleMac(address);
        remindBean.setRemind(true);
        remindBean.setType(1);
        // Only a value of exactly 5 marks the reminder open; any other value, such as 4, stores it
        // as closed.
        remindBean.setOpen(value == 5);
        AppLogger.instance.info("保存喝水提醒 " + remindBean);
        // replace the stored reminder with the new one
        RealmExtensionsKt.delete(new RemindBean(), new RemindDeleteQuery(remindBean));
        RealmExtensionsKt.save(remindBean);
    }
}
