package app.device.sync

import io.realm.RealmQuery

internal class DeleteHistoryOnDayQuery(
    private val macAddress: String,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.g("macAddress", macAddress)
        // isHistory is passed false here, while the hour-level delete passes true.
        query.c("isHistory", false)
        query.e("year", year)
        query.e("month", month)
        query.e("day", day)
    }
}
