package app.device.sync

import io.realm.RealmQuery

internal class DeleteBleTypeOneAddressQuery(
    private val address: String
): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // Same call as DeleteBleTypeOneQuery; only the parameter name differs.
        queryTwoFields(
            query,
            "bleMac",
            address,
            1,
            "type"
        )
    }
}
