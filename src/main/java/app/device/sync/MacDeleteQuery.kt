/*
 * Builds its filter with AppUtils.queryTwoFields, passing bleMac, the address, 0 and type.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery

class MacDeleteQuery(private val address: String) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(query, "bleMac", address, 0, "type")
    }

}
