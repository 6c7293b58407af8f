/*
 * Narrows a Realm query to future-forecast rows for one date and city; reading forecastDate throws
 * if that date is null.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.WeatherForecastEntiy
import io.realm.RealmQuery

class ForecastDayDeleteQuery(
    private val forecastDay: WeatherForecastEntiy.CityBean.ForecastBean.ForecastDayBean,
    private val cityId: Int,
) : (RealmQuery<*>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<*>) {
        realmQuery.equalTo("isfuture", true)
        realmQuery.equalTo("date", forecastDay.forecastDate!!)
        realmQuery.equalTo("cityId", cityId)
    }
}
