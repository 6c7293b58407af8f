package app.device.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.UserInfo
import com.vicpin.krealmextensions.c
import com.vicpin.krealmextensions.l
import com.vicpin.krealmextensions.q

/**
 * Process-wide singleton; the lazy initializer is synchronized, so concurrent first calls share
 * one instance.
 */
class UserDataStore private constructor() {
    private var userInfo: UserInfo? = null
    private var menstruationBean: MenstruationBean? = null
    private var deviceInfo: DeviceInfo? = null

    private object UserDataStoreInitializer : () -> UserDataStore {
        override fun invoke(): UserDataStore = UserDataStore()
    }

    companion object {
        private val instance: Lazy<UserDataStore> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserDataStoreInitializer)

        fun getInstance(): UserDataStore = instance.value
    }

    /**
     * Unlike the other getters, this reads storage on every call and overwrites the cached field.
     */
    fun getDeviceInfo(): DeviceInfo {
        val deviceInfo = DeviceInfo().l()
        // With nothing stored, a new DeviceInfo is returned but not written back.
        if (deviceInfo == null) {
            this.deviceInfo = DeviceInfo()
        } else
            this.deviceInfo = deviceInfo
        return this.deviceInfo as DeviceInfo
    }

    fun getUserInfo(): UserInfo {
        // Storage is read only once; later calls return the cached object even if storage was
        // changed by another path.
        if (userInfo == null) {
            val userInfo = UserInfo().l()
            if (userInfo == null) {
                this.userInfo = UserInfo()
            } else this.userInfo = userInfo
        }
        return userInfo as UserInfo
    }

    fun getMenstruationBean(): MenstruationBean {
        if (menstruationBean == null) {
            val menstruation = MenstruationBean().l()
            if (menstruation == null) {
                this.menstruationBean = MenstruationBean()
            } else this.menstruationBean = menstruation
        }
        return this.menstruationBean as MenstruationBean
    }

    fun setDeviceInfo(device: DeviceInfo) {
        DeviceInfo().c()
        deviceInfo = device
        deviceInfo?.q()
    }

    fun saveUserInfo(userinfo: UserInfo) {
        AppLogger.log(
            "保存用户信息   $userinfo"
        )
        UserInfo().c()
        userInfo = userinfo
        userinfo.q()
        DeviceManager2.getInstance().el?.also {
            it.saveUserInfo(userinfo)
        }
    }

    fun saveUserInfoSafely(userinfo: UserInfo, isSaveBle: Boolean) {
        // Any exception, from storage or the band call, is swallowed, so the cache may already
        // hold the new value when a later step fails.
        runCatching {
            UserInfo().c()
            userInfo = userinfo
            userinfo.q()
            if (isSaveBle)
                DeviceManager2.getInstance().el?.also {
                    it.saveUserInfo(userinfo)
                }
        }
    }

    fun saveMenstruation(menstruationBean: MenstruationBean) {
        AppLogger.log(
            "保存用户月经信息   $menstruationBean"
        )
        MenstruationBean().c()
        this.menstruationBean = menstruationBean
        menstruationBean?.q()
        DeviceManager2.getInstance().el?.also {
            it.saveMenstruation(menstruationBean)
        }
    }
}
