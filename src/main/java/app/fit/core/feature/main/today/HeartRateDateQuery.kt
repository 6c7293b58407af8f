package app.fit.core.feature.main.today

import app.device.sync.UserDataStore
import io.realm.RealmQuery
import java.util.Date

/** The bound watch's heart-rate readings taken at that moment. */
class HeartRateDateQuery(private val date: Date?) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().getDeviceInfo().bleAddress)
        query.equalTo("date", date)
    }
}
