package com.dradanor.orunningplus.function.notification

import com.dradanor.orunningplus.bean.NotificationBean
import io.realm.RealmQuery

/**
 * Adds no conditions, so the query it is handed stays unrestricted.
 */
object NotifiManagerNoOpQueryA : (RealmQuery<NotificationBean>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationBean>) {
    }
}
