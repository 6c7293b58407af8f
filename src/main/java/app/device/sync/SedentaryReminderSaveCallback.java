/*
 * Persists the reminder state the device reports for one MAC as a RemindBean of type 0 with remind
 * true and open set to that state. Records chosen by RemindDeleteQuery are deleted before the new
 * bean is saved.
 */
package app.device.sync;

import app.util.AppLogger;
import com.crrepa.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.dradanor.orunningplus.bean.RemindBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

public final class SedentaryReminderSaveCallback implements CRPDeviceSedentaryReminderCallback {
    public final String address;

    public SedentaryReminderSaveCallback(String address){
        this.address=address;
    }
    @Override
    public final void onSedentaryReminder(boolean state) {
      String bleMac=address;
        RemindBean remindBean = new RemindBean() ;
         remindBean.setBleMac(bleMac);
             remindBean.setRemind( true);
             remindBean.setType( 0);
             remindBean.setOpen( state);
        AppLogger.instance.log("保存喝水提醒 " + remindBean);
           RealmExtensionsKt.delete(new RemindBean(),new RemindDeleteQuery(remindBean));
           RealmExtensionsKt.save(remindBean);

    }

}
