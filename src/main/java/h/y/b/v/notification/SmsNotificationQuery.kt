package h.y.b.v.notification

import app.util.AppUtils
import com.dradanor.orunningplus.bean.NotificationBean
import io.realm.RealmQuery

/**
 * The SMS switch: the NotificationBean stored under the phone's SMS app (as the notification
 * settings screen stores it).
 */
object SmsNotificationQuery : (RealmQuery<NotificationBean>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationBean>) {
        query.equalTo("pkg", AppUtils.getSmsAppPackage())
    }
}
