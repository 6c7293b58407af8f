package h.y.b.v.notification

import com.dradanor.orunningplus.bean.NotificationBean
import io.realm.RealmQuery

/** The stored switch of one app (its package), which a new state replaces. */
class NotificationPkgQuery(private val bean: NotificationBean) : (RealmQuery<NotificationBean>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationBean>) {
        query.equalTo("pkg", bean.pkg)
    }
}
