/*
 * A query filter that limits a LocalWeatherBean query to rows whose isfuture field is false.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.LocalWeatherBean
import io.realm.RealmQuery

internal object DeleteFutureFilter : (RealmQuery<LocalWeatherBean>) -> Unit {
    override fun invoke(realmQuery: RealmQuery<LocalWeatherBean>) {
        realmQuery.equalTo("isfuture", false)
    }
}
