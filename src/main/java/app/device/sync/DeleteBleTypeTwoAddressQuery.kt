/*
 * Query filter that passes the caller's address and the type value 2 to AppUtils.queryTwoFields
 * for the bleMac and type fields.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery

internal class DeleteBleTypeTwoAddressQuery(
    private val address: String
): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(
            query,
            "bleMac",
            address,
            2,
            "type"
        )
    }
}
