/*
 * Makes the same helper call as MacDeleteQuery, with 3 in place of 0.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery

class MacTypeDeleteQuery(private val address: String) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(query, "bleMac", address, 3, "type")
    }

}
