// Stand-in for krealmextensions (com.vicpin:krealmextensions, not served here): Kotlin extension
// functions that open the Realm registered for a model class (RealmConfigStore, else the default
// one), run a query or a write in it, and hand back detached copies.
package com.vicpin.krealmextensions

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.annotations.PrimaryKey

typealias Query<T> = RealmQuery<T>.() -> Unit

private fun realmFor(modelClass: Class<*>): Realm {
    val config = RealmConfigStore.fetchConfiguration(modelClass)
    return if (config != null) Realm.getInstance(config) else Realm.getDefaultInstance()
}

private fun <T : RealmModel, R> T.read(block: (Realm) -> R): R = realmFor(javaClass).use(block)

fun <T : RealmModel> T.queryFirst(): T? = read { realm ->
    realm.where(javaClass).findFirst()?.let { realm.copyFromRealm(it) }
}

fun <T : RealmModel> T.queryFirst(query: Query<T>): T? = read { realm ->
    realm.where(javaClass).apply(query).findFirst()?.let { realm.copyFromRealm(it) }
}

fun <T : RealmModel> T.queryLast(query: Query<T>): T? = read { realm ->
    realm.where(javaClass).apply(query).findAll().lastOrNull()?.let { realm.copyFromRealm(it) }
}

fun <T : RealmModel> T.queryAll(): List<T> = read { realm ->
    realm.copyFromRealm(realm.where(javaClass).findAll())
}

fun <T : RealmModel> T.query(query: Query<T>): List<T> = read { realm ->
    realm.copyFromRealm(realm.where(javaClass).apply(query).findAll())
}

fun <T : RealmModel> T.querySorted(fieldName: String, order: Sort): List<T> = read { realm ->
    realm.copyFromRealm(realm.where(javaClass).sort(fieldName, order).findAll())
}

fun <T : RealmModel> T.querySorted(fieldName: String, order: Sort, query: Query<T>): List<T> = read { realm ->
    realm.copyFromRealm(realm.where(javaClass).apply(query).sort(fieldName, order).findAll())
}

/** Stores this object: updates the row with the same primary key, or adds a row. */
fun <T : RealmModel> T.save() {
    realmFor(javaClass).transaction { realm ->
        if (isAutoIncrementPK()) listOf(this).initPk(realm)
        if (hasPrimaryKey(realm)) realm.copyToRealmOrUpdate(this) else realm.copyToRealm(this)
    }
}

fun <T : RealmModel> T.delete(query: Query<T>) {
    realmFor(javaClass).transaction { realm ->
        realm.where(javaClass).apply(query).findAll().deleteAllFromRealm()
    }
}

fun <T : RealmModel> T.deleteAll() {
    realmFor(javaClass).transaction { realm ->
        realm.where(javaClass).findAll().deleteAllFromRealm()
    }
}

/** Runs action in one write transaction, then closes the Realm. */
fun Realm.transaction(action: (Realm) -> Unit) {
    use { executeTransaction { action(it) } }
}

fun <T : RealmModel> T.hasPrimaryKey(realm: Realm): Boolean =
    javaClass.declaredFields.any { it.isAnnotationPresent(PrimaryKey::class.java) }

fun <T : RealmModel> T.isAutoIncrementPK(): Boolean =
    javaClass.declaredFields.any { it.isAnnotationPresent(AutoIncrementPK::class.java) }

/** Gives each object whose auto-increment key is unset (null or 0) the next free key. */
fun <T : RealmModel> Collection<T>.initPk(realm: Realm) {
    val first = firstOrNull() ?: return
    val field = first.javaClass.declaredFields.first { it.isAnnotationPresent(AutoIncrementPK::class.java) }
    field.isAccessible = true
    var next = (realm.where(first.javaClass).max(field.name)?.toLong() ?: 0L) + 1
    forEach { obj ->
        val current = field.get(obj) as Number?
        if (current == null || current.toLong() == 0L) {
            when (field.type) {
                java.lang.Long.TYPE, java.lang.Long::class.java -> field.set(obj, next)
                else -> field.set(obj, next.toInt())
            }
            next++
        }
    }
}
