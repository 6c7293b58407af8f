// Stand-in for krealmextensions' RealmConfigStore: the Realm configuration kept for a model class.
// No caller registers one, so none is kept and each model uses the default Realm.
package com.vicpin.krealmextensions

import io.realm.RealmConfiguration

class RealmConfigStore {
    companion object {
        @JvmStatic
        fun fetchConfiguration(modelClass: Class<*>): RealmConfiguration? = null
    }
}
