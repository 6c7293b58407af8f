/*
 * Query filter that hands macAddress and the type value 1 to AppUtils.queryTwoFields for the
 * bleMac and type fields.
 */
package app.device.sync

import app.util.AppUtils
import io.realm.RealmQuery

internal class DeleteBleTypeOneQuery(
    private val macAddress: String
) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        AppUtils.queryTwoFields(
            query,
            "bleMac",
            macAddress,
            1,
            "type"
        )
    }
}
