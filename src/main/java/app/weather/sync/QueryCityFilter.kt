/*
 * A query filter that matches stored city-name entries (isGps false) with the given weather's
 * cityId, so coordinate-based rows never match.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.realm.RealmQuery

internal class QueryCityFilter(
    private val weather: NewWeatherDataBean,
) : (RealmQuery<NewWeatherDataBean>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<NewWeatherDataBean>) {
        realmQuery.run {
            equalTo("cityId", weather.cityId)
            equalTo("isGps", false)
        }
    }
}
