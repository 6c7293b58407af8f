package app.device.sync

import io.realm.RealmQuery

internal class DeleteBleTypeTwoAddressQuery(
    private val address: String
): (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // Same call as DeleteBleTypeTwoQuery; only the parameter name differs.
        queryTwoFields(
            query,
            "bleMac",
            address,
            2,
            "type"
        )
    }
}
