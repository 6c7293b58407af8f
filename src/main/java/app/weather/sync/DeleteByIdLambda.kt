/*
 * Adds an equality condition on the "id" field, matching the wrapped item's id, to any Realm query
 * it is applied to.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.realm.RealmQuery

class DeleteByIdLambda(private val item: NewWeatherDataBean) : (RealmQuery<NewWeatherDataBean>) -> Unit {
    override operator fun invoke(it: RealmQuery<NewWeatherDataBean>) {
        it.equalTo("id", item.id)
    }
}
