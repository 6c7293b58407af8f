/*
 * Narrows a Realm query to records whose dialId matches and whose macAddress equals the current
 * device's bleAddress.
 */
package app.dial.custom

import com.dradanor.orunningplus.bean.DeviceInfo
import io.realm.RealmQuery

class DialDeleteQuery(
    private val dialId: Long,
    private val currDevice: DeviceInfo
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("dialId", dialId)
        query.equalTo("macAddress", currDevice.bleAddress)
    }
}
