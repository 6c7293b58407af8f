/*
 * Supplies the Realm filter that selects stored weather rows whose isCurrentSendWeather field is
 * true.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.realm.RealmQuery

object CurrentWeatherQuery : (RealmQuery<NewWeatherDataBean>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<NewWeatherDataBean>) {
        realmQuery.equalTo("isCurrentSendWeather",true)
    }
}
