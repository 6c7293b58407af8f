package app.device.sync

import com.dradanor.orunningplus.bean.RemindBean
import io.realm.RealmQuery
import kotlin.jvm.internal.Lambda

class RemindDeleteQuery(
    val remindBean: RemindBean
) : Lambda<Unit>(1), (RealmQuery<RemindBean>) -> Unit {

    /**
     * Matches every stored reminder with this bleMac and type, not just this bean.
     */
    override fun invoke(query: RealmQuery<RemindBean>) {
        query.g("bleMac", remindBean.bleMac)
        query.e("type", remindBean.type)
    }
}
