package app.alnolia.listener

import com.dradanor.orunningplus.bean.SportBean
import io.realm.RealmQuery
import java.util.Calendar
import app.util.DateUtils2

class DaySportQuery(private val calendar: Calendar) : Function1<RealmQuery<SportBean>, Unit> {

    override fun invoke(sportRealmQuery: RealmQuery<SportBean>) {
        sportRealmQuery.equalTo("model", 2)
        // The date is read from the calendar at invoke time, so later changes to the calendar
        // apply.
        sportRealmQuery.equalTo("year", DateUtils2.instance.getYear(calendar.time))
        sportRealmQuery.equalTo("month", DateUtils2.instance.getMonth(calendar.time))
        sportRealmQuery.equalTo("day", DateUtils2.instance.getDay(calendar.time))
    }
}
