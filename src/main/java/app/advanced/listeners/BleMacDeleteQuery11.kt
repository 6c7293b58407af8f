package app.advanced.listeners

import common.support.util.shared.AndroidUtils
import io.realm.RealmQuery

class BleMacDeleteQuery11(private val macAddress: String) :
    Function1<RealmQuery<*>, Unit> {
    override fun invoke(query: RealmQuery<*>) {
        // Filters on bleMac and type. Only the type constant 11 differs from the sibling queries.
        AndroidUtils.queryTwoFields(query, "bleMac", macAddress, 11, "type")
    }
}
