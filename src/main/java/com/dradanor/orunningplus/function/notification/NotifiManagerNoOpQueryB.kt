package com.dradanor.orunningplus.function.notification

import io.realm.RealmQuery

/**
 * Leaves the query it is handed untouched, so every record still matches.
 */
object NotifiManagerNoOpQueryB : (RealmQuery<NotificationData>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationData>) {
    }
}
