package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.realm.RealmQuery

// query on the "isGps" field, used when deleting stored weather records
object ClearGpsWeatherQuery : (RealmQuery<NewWeatherDataBean>) -> Unit {

    /**
     * Mutates the query passed in; it does not build a new one.
     */
    override fun invoke(query: RealmQuery<NewWeatherDataBean>) {
        query.equalTo("isGps", true)
    }
}
