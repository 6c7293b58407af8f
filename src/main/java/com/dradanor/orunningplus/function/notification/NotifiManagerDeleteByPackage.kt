package com.dradanor.orunningplus.function.notification

import io.realm.RealmQuery

/**
 * Restricts the query by the "pkg" field, using the package string given at construction.
 */
class NotifiManagerDeleteByPackage(private val pck: String) : (RealmQuery<NotificationData>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationData>) {
        query.g("pkg", pck)
    }
}
