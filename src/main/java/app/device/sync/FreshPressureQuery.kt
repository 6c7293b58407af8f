package app.device.sync

import io.realm.RealmQuery
import java.util.Date

class FreshPressureQuery(
    private val date: Date,
    private val year: Int?,
    private val month: Int?,
    private val day: Int?,
    private val hour: Int?,
    private val minute: Int?,
    private val value: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // The device address is read from UserDataStore when invoke runs, not at construction;
        // nullable date parts go to equalTo unchanged.
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
            .equalTo(
                "date",
                date
            )
            .equalTo("year", year)
            .equalTo("month", month)
            .equalTo("day", day)
            .equalTo("hour", hour)
            .equalTo("minute", minute)
            .equalTo("pressureValue", value)
    }
}
