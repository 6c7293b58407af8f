/*
 * Query hook that passes the Realm query, "bleMac" with the stored address, and type 13 to
 * AppUtils.queryTwoFields.
 */
package app.advanced.listeners

import app.util.AppUtils
import io.realm.RealmQuery

class BleMacDeleteQuery13(private val macAddress: String) :
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(query, "bleMac", macAddress, 13, "type")
    }
}
