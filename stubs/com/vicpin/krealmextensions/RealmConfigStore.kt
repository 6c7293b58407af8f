// Stand-in for krealmextensions' RealmConfigStore: the Realm configuration kept for a model class.
package com.vicpin.krealmextensions

import io.realm.RealmConfiguration

class RealmConfigStore {
    companion object {
        private val configMap = HashMap<Class<*>, RealmConfiguration>()

        @JvmStatic
        fun init(modelClass: Class<*>, realmCfg: RealmConfiguration) {
            synchronized(configMap) { configMap[modelClass] = realmCfg }
        }

        @JvmStatic
        fun fetchConfiguration(modelClass: Class<*>): RealmConfiguration? =
            synchronized(configMap) { configMap[modelClass] }
    }
}
