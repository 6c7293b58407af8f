/*
 * Realm filter matching rows whose macAddress equals the current device's bleAddress, read on each
 * call, and whose date equals the given Date.
 */
package app.device.sync

import io.realm.RealmQuery
import java.util.Date

internal class QueryDeviceRecordsByDateQuery(
    private val date: Date
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("macAddress", UserDataStore.getInstance().deviceInfo.bleAddress)
        query.equalTo("date", date)
    }
}
