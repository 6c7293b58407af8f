package com.dradanor.orunningplus.function.notification

import com.dradanor.orunningplus.bean.NotificationBean
import io.realm.RealmQuery

/**
 * Restricts the query by the "pkg" field, using the package string given at construction.
 */
class NotifiManagerDeleteByPackage(private val pck: String) : (RealmQuery<NotificationBean>) -> Unit {
    override fun invoke(query: RealmQuery<NotificationBean>) {
        query.equalTo("pkg", pck)
    }
}
