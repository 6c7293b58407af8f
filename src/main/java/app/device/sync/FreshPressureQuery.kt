package app.device.sync

import io.realm.RealmQuery
import java.util.Date

/**
 * Matches a stored stress reading taken in the same second with the same value, so a reading the
 * watch sends again is not stored twice. The calendar fields are matched when the watch gave them.
 */
class FreshPressureQuery(
    private val date: Date,
    private val year: Int?,
    private val month: Int?,
    private val day: Int?,
    private val hour: Int?,
    private val minute: Int?,
    private val pressureValue: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        val second = date.time - date.time % 1000
        query.between("date", Date(second), Date(second + 999))
        query.equalTo("pressureValue", pressureValue)
        year?.let { query.equalTo("year", it) }
        month?.let { query.equalTo("month", it) }
        day?.let { query.equalTo("day", it) }
        hour?.let { query.equalTo("hour", it) }
        minute?.let { query.equalTo("minute", it) }
    }
}
