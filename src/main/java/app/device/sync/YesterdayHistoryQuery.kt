package app.device.sync

import app.support.AndroidUtils
import app.util.DateUtils2
import io.realm.RealmQuery
import java.util.Date

class YesterdayHistoryQuery(
    private val macAddress: String,
    private val yesterday: Date,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // There is no isHistory condition, so both history and live rows of that device on the
        // given day match.
        query.equalTo("macAddress", macAddress)
        AndroidUtils.queryByDateYear(DateUtils2, yesterday, query, "year")
        AndroidUtils.queryByDateTotal(DateUtils2, yesterday, query, "month")
        AndroidUtils.queryByDateDay(DateUtils2, yesterday, query, "day")
    }
}
