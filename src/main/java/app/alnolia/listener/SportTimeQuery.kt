/*
 * Builds a Realm filter that matches a sport record equal to the activity's current run: an empty
 * mac address, the run's duration, steps, calories and distance, and the given year, month and
 * day. The activity values are read when the filter is invoked, not when it is built.
 */
package app.alnolia.listener

import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity
import io.realm.RealmQuery

class SportTimeQuery(private val activity: GpsSportActivity, private val yearDate: Int, private val monthDate: Int, private val dayDate: Int) : Function1<RealmQuery<SportBean>, Unit> {

    override fun invoke(sportRealmQuery: RealmQuery<SportBean>) {
        sportRealmQuery.equalTo("macAddress", "")
        sportRealmQuery.equalTo("sportTime", activity.sportDuration)
        sportRealmQuery.equalTo("step", activity.totalStep)
        sportRealmQuery.equalTo("calories", activity.calories)
        sportRealmQuery.equalTo("distance", activity.totalDistance)
        sportRealmQuery.equalTo("year", yearDate)
        sportRealmQuery.equalTo("month", monthDate)
        sportRealmQuery.equalTo("day", dayDate)
    }
}
