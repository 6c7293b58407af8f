package app.device.sync

import io.realm.RealmQuery

/**
 * It holds no state, so one shared instance serves every caller.
 */
object EmptyQuery : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        // No condition: matches every record.
    }
}
