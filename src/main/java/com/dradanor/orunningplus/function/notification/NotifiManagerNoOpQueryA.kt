package com.dradanor.orunningplus.function.notification

import io.realm.RealmQuery

/**
 * Adds no conditions, so the query it is handed stays unrestricted.
 */
object NotifiManagerNoOpQueryA : (RealmQuery<NotificationData>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationData>) {
    }
}
