/*
 * Delegates filtering to a shared helper with the bleMac and type fields and the MAC address.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery

class BleMacDeleteQuery(private val macAddress: String) :
    (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(query, "bleMac", macAddress, 3, "type")
    }
}
