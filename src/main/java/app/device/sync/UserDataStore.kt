/*
 * Keeps one shared store of the user profile, menstruation settings and device record, read from
 * Realm with queryFirst and replaced by deleteAll followed by save. User and menstruation values
 * are cached after the first read and reused until clearCache runs or a save replaces them. The
 * device record is queried again on every read. When nothing is stored, the getters return a new
 * default object that is not saved, never null. Saving user or menstruation data also pushes it to
 * DeviceManager2's current manager when one exists.
 */
package app.device.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.UserInfo
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

class UserDataStore private constructor() {
    private var cachedUserInfo: UserInfo? = null
    private var cachedMenstruation: MenstruationBean? = null
    private var cachedDeviceInfo: DeviceInfo? = null

    // Kotlin callers read these as properties, Java and Kotlin callers also call the getters.
    val deviceInfo: DeviceInfo @JvmName("deviceInfo") get() = getDeviceInfo()
    val userInfo: UserInfo @JvmName("userInfo") get() = getUserInfo()
    val menstruationBean: MenstruationBean @JvmName("menstruationBean") get() = getMenstruationBean()

    private object UserDataStoreInitializer : () -> UserDataStore {
        override fun invoke(): UserDataStore = UserDataStore()
    }

    companion object {
        /**
         * SYNCHRONIZED runs the initializer only once, even when several threads ask for the store
         * at the same moment.
         */
        private val lazyInstance: Lazy<UserDataStore> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserDataStoreInitializer)

        @JvmStatic
        fun getInstance(): UserDataStore = lazyInstance.value

        val instance: UserDataStore @JvmName("instance") get() = lazyInstance.value

        /**
         * Reading lazyInstance.value here creates the store as soon as the companion is
         * initialized. getInstance, instance and INSTANCE all return that one object.
         */
        @JvmField
        val INSTANCE: UserDataStore = lazyInstance.value
    }

    /**
     * There is no cache check here, so every call queries Realm and overwrites cachedDeviceInfo.
     */
    fun getDeviceInfo(): DeviceInfo {
        val deviceInfo = DeviceInfo().queryFirst()
        if (deviceInfo == null) {
            this.cachedDeviceInfo = DeviceInfo()
        } else
            this.cachedDeviceInfo = deviceInfo
        return this.cachedDeviceInfo as DeviceInfo
    }

    /**
     * A default UserInfo created on an empty store is cached too. Later calls return it without
     * querying, even after a record is written elsewhere, until clearCache or a save runs.
     */
    fun getUserInfo(): UserInfo {
        if (cachedUserInfo == null) {
            val userInfo = UserInfo().queryFirst()
            if (userInfo == null) {
                this.cachedUserInfo = UserInfo()
            } else this.cachedUserInfo = userInfo
        }
        return cachedUserInfo as UserInfo
    }

    fun getMenstruationBean(): MenstruationBean {
        if (cachedMenstruation == null) {
            val menstruation = MenstruationBean().queryFirst()
            if (menstruation == null) {
                this.cachedMenstruation = MenstruationBean()
            } else this.cachedMenstruation = menstruation
        }
        return this.cachedMenstruation as MenstruationBean
    }

    /** The stored data was wiped (withdraw): the cached user and period go with it. */
    fun clearCache() {
        // cachedDeviceInfo is left alone because getDeviceInfo re-reads Realm on every call
        // anyway.
        cachedUserInfo = null
        cachedMenstruation = null
    }

    fun setDeviceInfo(device: DeviceInfo) {
        // Every stored DeviceInfo is deleted first, so the one saved next is what queryFirst
        // finds.
        DeviceInfo().deleteAll()
        cachedDeviceInfo = device
        cachedDeviceInfo?.save()
    }

    fun saveUserInfo(userinfo: UserInfo) {
        AppLogger.log(
            "保存用户信息   $userinfo"
        )
        UserInfo().deleteAll()
        cachedUserInfo = userinfo
        userinfo.save()
        // With no current manager, the profile is only stored locally.
        DeviceManager2.getInstance().currentManager?.also {
            it.saveUserInfo(userinfo)
        }
    }

    fun saveUserInfoSafely(userinfo: UserInfo, isSaveBle: Boolean) {
        // runCatching swallows any failure from the delete, the save or the device push, and its
        // result is dropped. If save throws, cachedUserInfo already holds the new object while the
        // old record may already be gone.
        runCatching {
            UserInfo().deleteAll()
            cachedUserInfo = userinfo
            userinfo.save()
            // When isSaveBle is false, the band is not updated.
            if (isSaveBle)
                DeviceManager2.getInstance().currentManager?.also {
                    it.saveUserInfo(userinfo)
                }
        }
    }

    fun saveMenstruation(menstruationBean: MenstruationBean) {
        AppLogger.log(
            "保存用户月经信息   $menstruationBean"
        )
        MenstruationBean().deleteAll()
        this.cachedMenstruation = menstruationBean
        menstruationBean.save()
        DeviceManager2.getInstance().currentManager?.also {
            it.saveMenstruation(menstruationBean)
        }
    }
}
