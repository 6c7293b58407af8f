/*
 * Narrows a Realm query to non-future rows on the forecast day's date; it throws when forecastDate
 * is null.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.WeatherForecastEntiy
import io.realm.RealmQuery

class LastForecastQuery(
    private val forecastDay: WeatherForecastEntiy.CityBean.ForecastBean.ForecastDayBean,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<*>) {
        realmQuery.equalTo("isfuture", false)
        realmQuery.equalTo("date", forecastDay.forecastDate!!)
    }
}
