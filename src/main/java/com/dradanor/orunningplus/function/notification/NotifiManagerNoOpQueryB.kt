package com.dradanor.orunningplus.function.notification

import com.dradanor.orunningplus.bean.NotificationBean
import io.realm.RealmQuery

/**
 * Leaves the query it is handed untouched, so every record still matches.
 */
object NotifiManagerNoOpQueryB : (RealmQuery<NotificationBean>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationBean>) {
    }
}
