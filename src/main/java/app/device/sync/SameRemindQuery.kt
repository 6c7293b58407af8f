/*
 * Matches reminders that equal item on BLE address, type, start hour, start minute and repeat
 * value.
 */
package app.device.sync

import com.dradanor.orunningplus.bean.RemindBean
import io.realm.RealmQuery

class SameRemindQuery(val item: RemindBean): (RealmQuery<RemindBean>) -> Unit {
    override fun invoke(query: RealmQuery<RemindBean>) {
        query.equalTo("bleMac", item.bleMac)
        query.equalTo("type", item.type)
        query.equalTo("startHour", item.startHour)
        query.equalTo("startMinute", item.startMinute)
        query.equalTo("repeat", item.repeat)
    }

}
