/*
 * Narrows a Realm query on WorldClockBean to records whose isOpen field is true.
 */
package com.dradanor.orunningplus.function.worldClock

import io.realm.RealmQuery

object OpenClockQuery : (RealmQuery<WorldClockBean>) -> Unit {
    override operator fun invoke(query: RealmQuery<WorldClockBean>) {
        query.equalTo("isOpen", true)
    }
}
