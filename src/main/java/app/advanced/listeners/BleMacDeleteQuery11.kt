/*
 * Query hook that passes the Realm query, "bleMac" with the stored address, and type 11 to
 * AppUtils.queryTwoFields.
 */
package app.advanced.listeners

import app.util.AppUtils
import io.realm.RealmQuery

class BleMacDeleteQuery11(private val macAddress: String) :
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(query, "bleMac", macAddress, 11, "type")
    }
}
