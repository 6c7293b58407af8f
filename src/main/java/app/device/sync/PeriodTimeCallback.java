/*
 * Period-time callback that turns the reported start and end hours and minutes into a RemindBean
 * for the address given at construction. The bean is logged. Records matched by a
 * RemindDeleteQuery built from it are then deleted through Realm, and the bean is saved
 * afterwards.
 */
package app.device.sync;

import app.util.AppLogger;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.dradanor.orunningplus.bean.RemindBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

public final class PeriodTimeCallback implements CRPDevicePeriodTimeCallback {

    public PeriodTimeCallback(String address) {
        super();
        this.address = address;
    }

    @Override  // com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback
    public void onPeriodTime(int type, CRPPeriodTimeInfo info) {
        int startHour = info.getStartHour();
        int startMinute = info.getStartMinute();
        int endHour = info.getEndHour();
        int endMinute = info.getEndMinute();

        // The type argument is unused. Every bean is stored as type 3, with both remind and open
        // set to true.
        RemindBean remindBean = new RemindBean();
        remindBean.setBleMac(address);
        remindBean.setRemind(true);
        remindBean.setType(3);
        remindBean.setStartHour(startHour);
        remindBean.setStartMinute(startMinute);
        remindBean.setEndHour(endHour);
        remindBean.setEndMinute(endMinute);
        remindBean.setOpen(true);

        AppLogger.INSTANCE.log("保存喝水提醒 "+remindBean);
        RealmExtensionsKt.delete(new RemindBean(),new RemindDeleteQuery(remindBean));
        RealmExtensionsKt.save(remindBean);
    }

    // 属性
    public final String address;
}
