package app.util

import io.realm.RealmQuery

/**
 * A query block that passes "lang" and the language to equalTo(), as OsdResponseCallback does inline.
 */
class LanguageQuery constructor(private val language: String) : (RealmQuery<*>) -> Unit {
    override fun invoke(query: RealmQuery<*>) {
        query.equalTo("lang", language)
    }
}
