/*
 * Realm-stored per-package notification switch; both constructor arguments have defaults, so Realm
 * can build it without arguments.
 */
package com.dradanor.orunningplus.bean

import io.realm.RealmObject

open class NotificationBean(pkg: String? = "",isOpen : Boolean? = true) : RealmObject() {
    var pkg: String? = pkg

    var isOpen  : Boolean? = isOpen

    override fun toString(): String {
        return "NotificationBean(pkg=$pkg, isOpen=$isOpen)"
    }
}
