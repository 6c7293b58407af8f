/*
 * Realm query filter that matches reminders sharing the given RemindBean's bleMac and type, both
 * read each time it is invoked.
 */
package app.device.sync

import com.dradanor.orunningplus.bean.RemindBean
import io.realm.RealmQuery
import kotlin.jvm.internal.Lambda

class RemindDeleteQuery(
    val remindBean: RemindBean
) : Lambda<Unit>(1), (RealmQuery<RemindBean>) -> Unit {

    override fun invoke(query: RealmQuery<RemindBean>) {
        query.equalTo("bleMac", remindBean.bleMac)
        query.equalTo("type", remindBean.type)
    }
}
