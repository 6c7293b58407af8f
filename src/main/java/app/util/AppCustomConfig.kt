package app.util

import com.dradanor.orunningplus.OSportApplication
import java.util.Properties

// 应用自定管理
class AppCustomConfig {

    var properties: Properties = Properties()
    var initialized = false
    var gpsCalorieEnabled = false

    companion object {

        val INSTANCE: AppCustomConfig? = null

        /**
         * getInstance() builds the single instance lazily under a lock, and properties load once
         * from that constructor.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppCustomConfig() }

        fun getInstance() = instance.value

    }

    init {
        AppCustomConfig::class.java.getResourceAsStream("/assets/appCustom.properties").use { properties.load(it) }
        initialized = true
        gpsCalorieEnabled = true
    }

    /**
     * 是否自定刷新控件头部颜色
     */
    fun isRefreshHeaderColorCustom(): Boolean {
        // Only the exact value "1" enables this. A missing key defaults to "0".
        return properties.getProperty("isCustomRefreshHeaderColor", "0").equals("1")
    }

    /**
     * 是否自定义主题色
     */
    fun isThemeColorCustom(): Boolean {
        return properties.getProperty("isCustomThemeColor", "0").equals("1")
    }

    /** The same as a property, the form many Kotlin screens read. */
    val isThemeColorCustom: Boolean @JvmName("themeColorCustomValue") get() = isThemeColorCustom()

    /**
     * 是否自定义首页卡片背景
     */
    fun isRemoteThemeHomeCardColor(): Boolean {
        return properties.getProperty("isRemoteThemeHomeCardColor", "0").equals("1")
    }

    /** The blood oxygen circle stays off on the circle home page (config "isShowBloodOxygenPcOff" = 1). */
    val isShowBloodOxygenPcOff: Boolean get() = properties.getProperty("isShowBloodOxygenPcOff", "0").equals("1")

    /**
     * GPS里程热量赋能
     */
    fun isGpsCalorieEnabled(): Boolean {
        // Only the first call after construction reads Remote Config. Because initialized is then
        // cleared, later calls return the cached value.
        if (initialized) {
            val key = "gps_calorie_status"
            var status: String = OSportApplication.remoteConfig.getString(key)
            // An empty status counts as enabled. Any other value must parse as an int or toInt()
            // throws, and only 1 enables.
            gpsCalorieEnabled = if (status.isEmpty()) {
                true
            } else {
                status.toInt() == 1
            }
        }
        initialized = false
        return gpsCalorieEnabled
    }

    /** The toolbar keeps its layout colours in the white theme (config "isShowLogoUpperOrLower" = 1). */
    val isShowLogoUpperOrLower: Boolean get() = properties.getProperty("isShowLogoUpperOrLower", "0").equals("1")
}
