package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.realm.RealmQuery

/** Selects the stored weather city with the item's id (the row a delete removes). */
class WeatherItemQuery(private val item: NewWeatherDataBean) : (RealmQuery<NewWeatherDataBean>) -> Unit {
    override fun invoke(query: RealmQuery<NewWeatherDataBean>) {
        query.equalTo("id", item.id)
    }
}
