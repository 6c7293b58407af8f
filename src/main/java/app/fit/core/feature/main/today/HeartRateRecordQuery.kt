package app.fit.core.feature.main.today

import app.device.sync.UserDataStore
import app.util.DateUtils2
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import io.realm.RealmQuery
import java.util.Date

/** The bound watch's synced (history) heart-rate records of the day on screen. */
class HeartRateRecordQuery(private val fragment: IcTodaySpecificFragment) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().getDeviceInfo().bleAddress)
        query.equalTo("year", DateUtils2.getYear(fragment.selectedDate))
        query.equalTo("month", DateUtils2.getMonth(fragment.selectedDate))
        query.equalTo("day", DateUtils2.getDayOfMonth(fragment.selectedDate))
        query.equalTo("isHistory", true)
    }
}
