/*
 * Sets up process-wide state when the app starts and exposes it through static accessors for code
 * that has no Context of its own. attachBaseContext wraps the base context for locale first.
 * onCreate then stores the instance and context, binds BleService, opens the encrypted Realm,
 * seeds the theme and notification tables, starts the Bluetooth SDKs, and configures Firebase,
 * Maps and the notification listener. Order inside onCreate matters: the companion fields are set
 * before anything reads them, and the default Realm configuration is set before the first
 * queryAll. Many companion members are aliases that read the same instance, sContext,
 * remoteConfig, analytics or serverParameter.
 */
package com.dradanor.orunningplus

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.htsmart.wristband2.WristbandApplication
import com.valbelia.bluetooth.KCTBluetoothManager
import com.dradanor.orunningplus.bean.CommonServerParameter
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.bean.NotificationBean
import com.dradanor.orunningplus.service.BleService
import com.dradanor.orunningplus.service.NotificationReceiverService
import com.polidea.rxandroidble2.LogOptions
import com.polidea.rxandroidble2.RxBleClient
import com.evmero.protocol.VPOperateManager
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.save
import app.core.AppForegroundListener
import app.core.RemoteConfigListener
import app.db.migration.AppRealmMigration
import app.crypto.BleManagerHolder
import app.googlefit.HealthConnectManager
import core.oplayer.app.fit.google.GoogleFitHelper
import core.oplayer.app.notification.NotificationConstants
import core.oplayer.app.notification.NotificationPackages
import core.oplayer.app.utils.ActivityLifecycleTracker
import app.util.AppUtils
import app.util.Logger
import app.util.PreferenceStore
import app.util.ThemeColors
import core.oplayer.app.utils.audio.AudioHelper
import core.oplayer.app.utils.locale.LocaleActivityCallbacks
import core.oplayer.app.utils.locale.LocaleComponentCallbacks
import core.oplayer.app.utils.locale.LocaleHelper
import app.crypto.BleManager
import h.y.a.ble.CommandQueue
import h.y.a.ble.BleConnection
import app.util.date.Slog
import app.bluetooth.manager.FundoBluetoothManager
import ycbt.client.BleClient
import ext.ble.session.BleHelper
import ext.ble.session.BleSession
import io.realm.Realm
import io.realm.RealmConfiguration
import org.xmlpull.v1.XmlPullParser
import java.util.Random
import kotlin.properties.Delegates

/**
 * Registered as the Maps SDK callback in onCreate, so the renderer result comes back to
 * onMapsSdkInitialized.
 */
open class OSportApplication : Application(), OnMapsSdkInitializedCallback {

    /**
     * Null until the asynchronous bind started in onCreate completes, and null again after
     * onServiceDisconnected, so every reader must check for null.
     */
    var bleService: BleService? = null

    // Defer initialization of the helper.
    private val googleFitHelper: GoogleFitHelper by lazy { GoogleFitHelper(this) }
    /**
     * The lazy delegate creates the GoogleFitHelper on the first call and returns that same object
     * afterwards. getGoogleServiceManager in the companion goes through here.
     */
    fun getManager(): GoogleFitHelper {
        return googleFitHelper
    }

    // The Health Connect link (steps, heart rate written to Health Connect).
    val healthConnectManager: HealthConnectManager by lazy { HealthConnectManager(this) }

    companion object {
        /**
         * Set in onCreate; the notNull delegate throws IllegalStateException if this is read
         * earlier. The JvmName is needed because the plain getter would compile to getInstance,
         * which clashes with the getInstance() function below.
         */
        @get:JvmName("instanceValue")
        var instance: OSportApplication by Delegates.notNull()

        /**
         * Assigned in onCreate by RxBleClient.create; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var rxBleClient: RxBleClient

        var bleHelper: BleHelper? = null
        var bleSession: BleSession? = null

        var startTimeMillis: Long = 0

        /**
         * Assigned at the top of onCreate. getContext, context, appContext and getAppContext all
         * read it and throw if it is not yet set.
         */
        lateinit var sContext: Context

        /**
         * Created once, on the first read from any thread, under the lazy lock. The renamed getter
         * keeps it from clashing with getAnalytics() on the JVM.
         */
        @get:JvmName("analyticsValue")
        val analytics: FirebaseAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Firebase.analytics
        }

        /**
         * Created lazily in the same way. onCreate sets its fetch interval, defaults and update
         * listener. The renamed getter avoids a clash with getRemoteConfig().
         */
        @get:JvmName("remoteConfigValue")
        val remoteConfig: FirebaseRemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FirebaseRemoteConfig.getInstance()
        }


        fun getContext(): Context {
            return sContext
        }

        // The names the callers use for the members above.
        @JvmField val companion = this
        /**
         * Without these JvmNames, context and appContext would compile to getContext and
         * getAppContext, which already exist as functions.
         */
        @get:JvmName("contextValue") val context: Context get() = sContext
        @get:JvmName("appContextValue") val appContext: Context get() = sContext
        fun context(): Context = sContext
        fun getAppContext(): Context = sContext
        fun getInstance(): OSportApplication = instance
        fun getOSportApplication(): OSportApplication = instance
        fun getApplication(): OSportApplication = instance
        @get:JvmName("firebaseRemoteConfigValue") val firebaseRemoteConfig: FirebaseRemoteConfig get() = remoteConfig
        fun getFirebaseRemoteConfig(): FirebaseRemoteConfig = remoteConfig
        fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfig
        /**
         * Reads straight from the shared instance, so the XML defaults apply only after
         * setDefaultsAsync in onCreate has completed.
         */
        fun getString(key: String): String = remoteConfig.getString(key)
        fun getAnalytics(): FirebaseAnalytics = analytics
        fun getFirebaseAnalytics(): FirebaseAnalytics = analytics
        fun getGoogleServiceManager(): GoogleFitHelper = instance.getManager()
        fun app(): OSportApplication = instance
        val mAppContext: OSportApplication get() = instance
        fun getAppContainer(): OSportApplication = instance
        fun getHealthConnectManager(): HealthConnectManager = instance.healthConnectManager
        val isAppForeground: Boolean get() = ActivityLifecycleTracker.isForeground
        var isConnecting = false

        /**
         * Reads the IS_NIGHT preference, which is false when never stored, and makes it the
         * app-wide default night mode. onCreate calls this before any screen is created.
         */
        fun applyNightMode() {
            val isNight = PreferenceStore.getBoolean("IS_NIGHT", false)
            if (isNight) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                // 关闭夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        var debugEnabled: Boolean = false

        /**
         * The renamed getter avoids a clash with getServerParameter(). appInfo and deviceConfig
         * return this same object, so replacing it through the setter changes what all three
         * return.
         */
        @get:JvmName("serverParameterValue")
        var serverParameter = CommonServerParameter()
            get() {
                return field
            }
            set(value) {
                field = value
            }
        fun getServerParameter(): CommonServerParameter = serverParameter
        val appInfo: CommonServerParameter get() = serverParameter
        val deviceConfig: CommonServerParameter get() = serverParameter

        /**
         * Picks an api_key entry at a uniform random index from 0 to size minus 1; for example,
         * three entries give nextInt(3), which returns 0, 1 or 2. An empty array makes nextInt(0)
         * throw IllegalArgumentException.
         */
        fun pickRandomApiKey() {
            val apiArr = getContext().resources.getStringArray(com.benda.fitpro.R.array.api_key)
            Logger.log("imei 为空 随机返回  ")
            val apiKey: String = apiArr[Random().nextInt(apiArr.size)]
        }
        fun switchApiKey() = pickRandomApiKey()
    }

    /**
     * The locale wrap happens before anything reads resources, so the application context uses the
     * chosen locale. MultiDex.install runs once the base context is attached.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(base))
        MultiDex.install(this)
    }

    /**
     * Requests the FCM registration token asynchronously and logs only whether the request
     * succeeded.
     */
    private fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            Logger.log("fetchFcmToken: ${task.isSuccessful}")
        }
    }

    /**
     * Runs once the renderer request from onCreate is resolved. LATEST was asked for, and the log
     * shows whether the SDK granted it or fell back to LEGACY.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("MapsDemo", "The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("MapsDemo", "The legacy version of the renderer is used.")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion accessors work for every step below.
        instance = this
        sContext = this

        // True only for a debuggable build, and any failure reading the flags counts as not
        // debuggable. It later turns Crashlytics collection off for debuggable builds.
        var iszLog: Boolean
        try {
            iszLog = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            iszLog = false
        }

        // 获取资源
        val resources: Resources = getContext().resources
        val xml: XmlResourceParser = resources.getXml(com.benda.fitpro.R.xml.remote_config_default)

        // 迭代解析 XML 文档
        var event = xml.eventType
        var isGetName = false
        // Walks the parser events looking for the TEXT node equal to google_maps_key. The next
        // TEXT node after it is the value, which goes into mapsKey before the loop breaks. Without
        // a match, the loop ends at END_DOCUMENT.
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.TEXT) {
                if (isGetName) {
                    val mapsKey: String = xml.text
                    break
                }
                if (xml.text == "google_maps_key") {
                    isGetName = true
                }
            }
            event = xml.next()
        }
        xml.close()

        // GET_META_DATA is needed here, or the returned ApplicationInfo carries no metaData
        // bundle.
        var ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        var app = ai.metaData;
        val key = "Google Map Key：" + app.getString("com.google.android.geo.API_KEY")
        println(key)

        // Set the map renderer as soon as possible.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)

        // BIND_AUTO_CREATE starts BleService if it is not running. The bind is asynchronous, so
        // bleService stays null until onServiceConnected runs.
        bindService(Intent(this, BleService::class.java), bleServiceConnection, Context.BIND_AUTO_CREATE)

        Realm.init(this)

        // Pad the key with "0" up to the 64 bytes Realm requires
        var key1 = "com.dradanor.comm"
        // Appends one "0" per pass until the string is 64 characters long, so the 17-character
        // prefix gains 47 zeros. Every character is ASCII, so the UTF-8 conversion below yields
        // exactly 64 bytes.
        while (key1.length < 64) {
            key1 = StringBuffer().append(key1).append("0").toString()
        }

        val newKey = key1.toByteArray(Charsets.UTF_8)

        //配置数据库
        val config = RealmConfiguration.Builder()
            .name("oplayer.realm")
            .encryptionKey(newKey)
            .schemaVersion(26)
            .allowWritesOnUiThread(true)
            .migration(AppRealmMigration())
            .build()
        // Set before the queryAll and save calls below, so they open the database with this name,
        // key, schema version and migration.
        Realm.setDefaultConfiguration(config)

        // The app's themes (and THEME from appCustom.properties' themeName), stored at the first start,
        // before any screen reads them; a later start keeps them and the user's THEME.
        if (DataColorBean().queryAll().isEmpty()) ThemeColors.applyThemeColors()

        applyNightMode()

        Slog.enabled = true
        Logger.logEnabled = true
        Logger.consoleEnabled = true

        // Seeds one NotificationBean per package name when the table is empty or add_notification
        // is still true, its default. Storing false afterwards means later starts seed again only
        // if the table is found empty.
        if (NotificationBean().queryAll().isEmpty() || PreferenceStore.getBoolean("add_notification", true)) {
            NotificationPackages.APP_STRINGLIST.forEach {
                Logger.log("initNotifiCation  $it")
                // Every entry is stored enabled except APP_PACKAGE_OTHEER, which is stored
                // disabled.
                val notificationBean = NotificationBean(it, it.equals("APP_PACKAGE_OTHEER").not())
                notificationBean.save()
            }
            PreferenceStore.put("add_notification", false)
        }

        rxBleClient = RxBleClient.create(this)

        RxBleClient.updateLogOptions(LogOptions.Builder()
            .setLogLevel(4)
            .setMacAddressLogSetting(2)
            .setUuidsLogSetting(2)
            .setShouldLogAttributeValues(true)
            .build());

        KCTBluetoothManager.getInstance().init(this)

        val fundoManager = FundoBluetoothManager.getInstance()
        // A BleConnection and CommandQueue are created only when the manager has no connection
        // yet. initialize runs either way, and a false result is only logged.
        if (fundoManager.bleConnection == null) {
            fundoManager.bleConnection = BleConnection(this)
            Log.d("[FundoBluetoothManager]", "init Oplayer Bluetooth ")
            fundoManager.commandQueue = CommandQueue(fundoManager.bleConnection)
        }
        if (!fundoManager.bleConnection.initialize()) {
            Log.e("[FundoBluetoothManager]", "Local Bluetooth adapter initialize fail.")
        }

        WristbandApplication.init(this)
        WristbandApplication.setDebugEnable(false)

        val bleClient = BleManagerHolder.getInstance()
        val bleManager = BleManager.instance
        bleClient.bleManager = bleManager
        BluetoothAdapter.getDefaultAdapter()
        bleManager.context = this

        //威凡连接的蓝牙管理器的实例
        VPOperateManager.getMangerInstance(this)

        // Exceptions from this SDK are caught and printed, so they do not stop the rest of
        // onCreate.
        try {
            BleClient.init(this, false, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        LocaleHelper.application = this
        registerComponentCallbacks(LocaleComponentCallbacks())

        AppUtils.init(this)

        this.registerActivityLifecycleCallbacks(LocaleActivityCallbacks())

        // Collection is on for non-debuggable builds and off for debuggable ones, using the flag
        // computed at the top.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!iszLog)

        //远程配置数据拉取
        val configuration = remoteConfig
        val requestTime = configuration.getString("remote_config_request_time")
        // The value is in hours. Empty gives 12 * 60 * 60 = 43200 seconds, and "6" gives 21600. A
        // non-numeric value makes toLong throw.
        val fetchInterval: Long =
            if (requestTime.isEmpty()) 12 * 60 * 60L else requestTime.toLong() * 60 * 60
        val settings = remoteConfigSettings { minimumFetchIntervalInSeconds = fetchInterval }
        configuration.setConfigSettingsAsync(settings)
        // 拉取数据并设置默认值
        configuration.setDefaultsAsync(com.benda.fitpro.R.xml.remote_config_default)
        // The fetch reaches the server only when cached values are older than the interval above,
        // and then activates them. The result is only logged.
        configuration.fetchAndActivate().addOnCompleteListener { task ->
            Logger.log("fetchAndActivate: ${task.isSuccessful}")
        }

        // 添加配置更新监听器
        configuration.addOnConfigUpdateListener(RemoteConfigListener(configuration))

        // Toggle the listener component off and on so the system rebinds it
        val enabledListeners = Settings.Secure.getString(
            this.getContentResolver(),
            "enabled_notification_listeners"
        )
        // getString returns null when the setting is absent. The toggle runs only when the
        // enabled-listener string contains this app's listener name.
        if (enabledListeners != null) {
            if (enabledListeners.contains(NotificationConstants.KEY_LISTENER_NAME)) {
                // DONT_KILL_APP keeps this process running through both state changes.
                var thisComponentName = ComponentName(this, NotificationReceiverService::class.java)
                val pm = this.getPackageManager()
                pm.setComponentEnabledSetting(
                    thisComponentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                pm.setComponentEnabledSetting(
                    thisComponentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                Log.i("TAG", "setComponentEnabledSetting");
            }
        }

        // The tracker receives every activity lifecycle event. Its callback is an
        // AppForegroundListener with a main-looper Handler and an empty action.
        val lifecycleTracker = ActivityLifecycleTracker()
        val handler = Handler(Looper.getMainLooper())
        lifecycleTracker.callback = AppForegroundListener(handler) { }
        registerActivityLifecycleCallbacks(lifecycleTracker.lifecycleCallbacks)

        val audioHelper = AudioHelper.getInstance()
        audioHelper.audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 获取推送token
        fetchFcmToken()
    }

    /**
     * Created with the instance, so it already exists when onCreate passes it to bindService. It
     * sets bleService on connect and clears it on disconnect.
     */
    val bleServiceConnection = object : ServiceConnection {
        // Called when the service's hosting process dies or crashes, not when the app unbinds.
        // Readers then see null until the service reconnects.
        override fun onServiceDisconnected(name: ComponentName) {
            Logger.log("onServiceConnected: 服务被解绑")
            bleService = null
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.log("onServiceConnected: 服务绑定成功")
            // The cast expects BleService's LocalBinder; any other binder type throws
            // ClassCastException.
            bleService = (service as BleService.LocalBinder).service
        }

    }

    // The usage log (pages and features used), written under the Log folder.
    val logRepository: app.log.LogRepository by lazy { app.log.LogRepository() }
}
