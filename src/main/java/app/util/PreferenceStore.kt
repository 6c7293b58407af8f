/*
 * Typed key-value storage over one SharedPreferences file named "OSport_config", opened lazily on
 * first use. For two specific package names it first tries an encrypted store with an AES256-GCM
 * master key. It falls back to the plain file if building the store or a test read throws. Reads
 * dispatch on the runtime type of the default value and cast the result back. Writes dispatch on
 * the value type and commit with apply. Any type other than Int, String, Long, Float or Boolean
 * throws IllegalArgumentException.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.dradanor.orunningplus.OSportApplication

object PreferenceStore {

    /** The store itself, as callers reach it: PreferenceStore.instance.getInt(..). */
    @JvmField
    val instance: PreferenceStore = this

    /** The same store, as Kotlin callers that ask for it by a getter reach it. */
    fun getInstance(): PreferenceStore = this

    /**
     * Built once on first access; Kotlin's lazy defaults to synchronized, so concurrent first
     * calls share one instance.
     */
    private val preferencesLazy: SharedPreferences by lazy {
        val packageName = AppUtils.getPackageName(OSportApplication.context)
        AppLogger.log("packageName : $packageName")
        if (packageName == "com.dradanor.silvercrestwatch" || packageName == "com.dradanor.gojiactive") {
            try {
                val masterKey = MasterKey.Builder(OSportApplication.context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                val sharedPreferences = EncryptedSharedPreferences.create(
                    OSportApplication.context,
                    "OSport_config",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                // Test access
                sharedPreferences.getBoolean("IS_FIRST", true)
                // The encrypted store is returned only if the test read succeeded. Any exception
                // from key creation, store creation or that read selects the plain file with the
                // same name.
                sharedPreferences
            } catch (e: Exception) {
                OSportApplication.context.getSharedPreferences(
                    "OSport_config",
                    Context.MODE_PRIVATE
                )
            }
        } else {
            OSportApplication.context.getSharedPreferences(
                "OSport_config",
                Context.MODE_PRIVATE
            )
        }
    }

    private fun readValue(
        key: String,
        defaultValue: Any
    ): Any {
        return with(getPrefs()) {
            // The default value picks the getter. For example, getInt("x", 0) takes the Int
            // branch. If "x" was stored as a String, SharedPreferences.getInt throws
            // ClassCastException.
            when (defaultValue) {
                is Int -> getInt(key, defaultValue)
                is String -> getString(key, defaultValue)!!
                is Long -> getLong(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                else -> throw IllegalArgumentException("SharedPreferences 类型错误")
            }
        }
    }

    /**
     * The cast cannot fail here, because readValue returns the same type as the default it was
     * given.
     */
    fun getBoolean(key: String, defaultValue: Boolean) = readValue(key, defaultValue) as Boolean

    fun getFloat(key: String, defaultValue: Float) = readValue(key, defaultValue) as Float

    fun getInt(key: String, defaultValue: Int) = readValue(key, defaultValue) as Int

    fun getLong(key: String, defaultValue: Long) = readValue(key, defaultValue) as Long

    fun getPrefs(): SharedPreferences {
        return preferencesLazy
    }

    fun getString(key: String, defaultValue: String) = readValue(key, defaultValue) as String

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a read
     * straight after putValue sees the new value.
     */
    fun putValue(
        key: String,
        value: Any
    ) {
        with(getPrefs().edit()) {
            when (value) {
                is Int -> putInt(key, value)
                is String -> putString(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("SharedPreferences 类型错误")
            }.apply()
        }
    }

    @JvmStatic
    fun put(key: String, value: Any) = putValue(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putValue(key, value)
}
