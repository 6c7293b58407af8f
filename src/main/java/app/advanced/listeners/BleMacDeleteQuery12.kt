/*
 * Query hook that passes the Realm query, "bleMac" with the stored address, and type 12 to
 * AppUtils.queryTwoFields.
 */
package app.advanced.listeners

import app.util.AppUtils
import io.realm.RealmQuery

class BleMacDeleteQuery12(private val macAddress: String) :
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(query, "bleMac", macAddress, 12, "type")
    }
}
