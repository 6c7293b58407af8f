/*
 * Runs as the app's bound Android service that keeps the link to a paired device alive and routes
 * work to it. Other code talks to it mostly through EventBus: onGetEvent receives MessageEvent
 * types for firmware checks, device commands, connection states, SMS forwarding and
 * contact-support checks, and often answers with further events. Connection states flow from
 * BLUETOOTH_MESSAGE into connectionState, the foreground notification text and the reconnect
 * timer, which system Bluetooth on/off broadcasts also start and stop. onCreate registers the
 * receivers, listeners and EventBus subscription and sets the static Instance that MyWorker reads;
 * onDestroy undoes them, so the two lists must be kept in step.
 */
package com.dradanor.orunningplus.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.ble.command.BleCommandQueue
import app.core.constants.BluetoothMessageTypes
import app.core.notification.NotificationFilter
import app.event.MessageEvent
import h.y.b.v.notification.CallStateListener
import app.sport.core.function.drive.DriveManager
import app.drive.DriveHelper
import app.drive.startSynData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.firmware.api.FirmwareApi
import app.sport.core.function.sound.AlarmSoundPlayer
import app.device.sync.BleManager
import app.device.sync.DeviceManager
import app.device.sync.DeviceManager2
import app.device.sync.CRPManager
import app.device.sync.FitCloudManager
import app.device.sync.FundoManager
import app.device.sync.UserDataStore
import app.service.BleKeepAliveTimer
import app.util.ApiClient
import app.util.AppCustomConfig
import app.util.BluetoothFlags
import app.util.Countdown
import app.util.Logger
import app.util.PreferenceStore
import app.sport.core.utils.UrlCodec
import core.oplayer.app.utils.locale.LocaleHelper
import app.sport.core.utils.volume.VolumeChangeObserver

import com.benda.fitpro.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseService
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.GoogleDirveSynBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.function.notification.SmsService
import com.dradanor.orunningplus.function.welcome.WelcomeActivity
import com.dradanor.orunningplus.manager.EvmeroManager
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Calendar
import java.util.Date

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BleService : BaseService() {
    /**
     * Captured when the service object is built; the SMS receiver and phone listener are
     * registered and unregistered on this application context rather than on the service itself,
     * so both sides must use it.
     */
    private val appContext: Context = OSportApplication.getContext()
    /**
     * Shared singleton; onCreate and the time receiver fetch the same instance again, so they all
     * act on one connection manager.
     */
    val deviceManager: DeviceManager2 = DeviceManager2.getInstance()

    /**
     * Fetches the record from UserDataStore on each call rather than keeping a copy here, so bind,
     * DFU and disconnect flags are read fresh.
     */
    fun getDeviceInfo(): DeviceInfo {
        val userDataStore = UserDataStore.getInstance()
        return userDataStore.getDeviceInfo()
    }

    /**
     * Null when the device record has no battery value; the automatic firmware check treats null
     * as enough charge.
     */
    fun getBatteryLevel(): Int? = getDeviceInfo().battery


    /**
     * The channel ID used here must match the one passed to Notification.Builder below, otherwise
     * the notification has no channel to post into on Android 8 and later.
     */
    fun createNotification(mContext: Context, contextText: String, Icon: Int): Notification {

        val appName: String = OSportApplication.getContext().resources.getString(R.string.app_name)
        val apiVersion = Build.VERSION.SDK_INT
        // Re-created on each call; the platform keeps an existing channel with the same ID and
        // only updates its name, so a locale change shows in the channel title.
        val channel = NotificationChannel(
            "com.dradanor.orunningplus",
            appName,
            NotificationManager.IMPORTANCE_LOW
        )
        // Keeps the ongoing status from adding a badge to the app icon.
        channel.setShowBadge(false)
        mNotificationManager.createNotificationChannel(channel)

        // Tapping the notification opens WelcomeActivity.
        val activity = Intent(OSportApplication.getContext(), WelcomeActivity::class.java)

        //Android12
        val pendingIntent = if (apiVersion >= Build.VERSION_CODES.S) {
            // Android 12 requires each PendingIntent to declare its mutability; FLAG_IMMUTABLE
            // satisfies that and stops the receiving side from altering the intent.
            PendingIntent.getActivity(
                this,
                0,
                activity,
                PendingIntent.FLAG_IMMUTABLE
            ) // 支持 Android 12
        } else {
            // Before Android 12, FLAG_ONE_SHOT lets this intent fire once; later taps on the same
            // notification do nothing until a new notification is built.
            PendingIntent.getActivity(
                this,
                0,
                activity,
                PendingIntent.FLAG_ONE_SHOT
            )
        }

        // setWhen stamps the build time, so each rebuild shows when the latest state change
        // arrived.
        val notification = Notification.Builder(
            mContext,
            "com.dradanor.orunningplus"
        )
            .setContentIntent(pendingIntent)
            .setContentTitle(appName)
            .setSmallIcon(Icon)
            .setContentText(contextText)
            .setWhen(System.currentTimeMillis()).build()
        return notification
    }

    /**
     * Assigned only by updateForegroundNotification for a bound device; reading it through
     * getNotification before that throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationS: Notification
    @JvmField val notificationId = 1

    /**
     * MyWorker calls this on Android 12 and later, after updateForegroundNotification has assigned
     * the notification it enqueued the worker for.
     */
    fun getNotification():Notification{
        return notificationS
    }

    /**
     * Non-null once a listener was created; onDestroy uses this to decide whether to stop
     * call-state listening.
     */
    private var phoneStateListener: CallStateListener? = null
    /**
     * Created lazily by registerSmsService; null means there is nothing to unregister in
     * onDestroy.
     */
    private var smsReceiver: SmsService? = null

    /**
     * Assigned in onCreate; onBind, the Bluetooth receiver and connection events start or stop it,
     * so none of them may run before onCreate.
     */
    private lateinit var reconnectTimer: BleKeepAliveTimer
    fun getReconnectTimer(): BleKeepAliveTimer {
        return reconnectTimer
    }

    /**
     * Checks for firmware through the remote OTA URL, using the device's version, platform code
     * and test key; posts FIRMWARE_NEW_VERSION_AVAILABLE, FIRMWARE_NO_NEW_VERSION or
     * FIRMWARE_NETWORK_ERROR.
     */
    fun checkFirmwareUpdate() {
        // The server parameters supply the value and CRC maps sent with the request.
        val parameter = OSportApplication.serverParameter
        val deviceInfo = getDeviceInfo()
        var version = deviceInfo.version
        var platformCode = deviceInfo.platformCode
        val kctUndoneDFUState = PreferenceStore.getBoolean("kct_device_dfu_state", false)
        Logger.info("getServiceTime: kctUndoneDFUState = $kctUndoneDFUState")
        // 固件升级未完成时使用升级中的版本和适配号
        if (kctUndoneDFUState) {
            // Empty defaults make the check below fail, which ends the flow with
            // FIRMWARE_UPDATE_END false.
            version = PreferenceStore.getString("kct_device_dfu_version", "")
            platformCode = PreferenceStore.getString("kct_device_dfu_platform", "")
        }
        // Both must be non-empty; otherwise no request is made and FIRMWARE_UPDATE_END with false
        // is posted instead.
        if (!version.isNullOrEmpty() && !platformCode.isNullOrEmpty()) {
            // Maps the stored device type to a protocol number, with unknown types falling back to
            // "0" like DEVICE_FUNDO and DEVICE_OPLAYER; here the value is only logged and checked,
            // not passed to checkUpdate.
            val deviceType = when (getDeviceInfo().deviceType) {
                "DEVICE_FUNDO" -> "0"
                "DEVICE_OPLAYER" -> "0"
                "DEVICE_FITCLOUD" -> "1"
                "DEVICE_CRP" -> "2"
                else -> {
                    Logger.warn("未知设备类型")
                    "0"
                }
            }
            // Sent as stored; an empty test key is still passed to the request.
            val testKey = PreferenceStore.getString("TEST_KEY_VALUE", "")
            if (version.isNotEmpty() && deviceType.isNotEmpty() && platformCode.isNotEmpty()) {
                Logger.info("请求参数   ver              $version")
                Logger.info("请求参数   deviceType       $deviceType")
                Logger.info("请求参数   platformCode     $platformCode")
                Logger.info("请求参数   testKey          $testKey")
                // OTA base URL from remote config; when it is empty or does not start with http,
                // the method returns without posting any event.
                val otaUrl = OSportApplication.firebaseRemoteConfig.getString("otav2_url")
                if (otaUrl.isNotEmpty()) {
                    if (otaUrl.startsWith("https") or otaUrl.startsWith("http")) {
                        // The network call runs on the IO scheduler and results arrive on the main
                        // thread, where the EventBus posts happen.
                        ApiClient.instance.createRetrofit(otaUrl).create(FirmwareApi::class.java)
                            .checkUpdate(parameter.valueMap, parameter.crcValueMap, version, testKey)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ firmVersion ->
                                Logger.info("固件版本返回 $firmVersion")
                                // A new version comes with its file, kept (sticky) for screens opened later; they read it from message or data.
                                if (firmVersion.errorCode == 0 && !firmVersion.data?.filePath.isNullOrEmpty()) {
                                    EventBus.getDefault().postSticky(MessageEvent(firmVersion, "FIRMWARE_NEW_VERSION_AVAILABLE", firmVersion))
                                } else {
                                    // Reached for a non-zero errorCode and also for errorCode 0
                                    // without a file path; request errors go to
                                    // FIRMWARE_NETWORK_ERROR and completion does nothing.
                                    EventBus.getDefault().post(MessageEvent("FIRMWARE_NO_NEW_VERSION"))
                                }
                            }, { EventBus.getDefault().post(MessageEvent("FIRMWARE_NETWORK_ERROR")) }, { })
                    }
                }
            }
        } else {
            // Logs the whole device record so it shows which field was empty.
            Logger.warn(" 适配号 或 版本为空  $deviceInfo")
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
        }
    }

    /**
     * Each part is set up only when its permission is granted and no instance exists yet, so
     * calling this again after a later permission grant adds just the missing part.
     */
    fun initSmsAndCallService() {
        Logger.info("BleService initSmsAndCallService!!!")
        val hasPhoneStatePermission = ContextCompat.checkSelfPermission(
            OSportApplication.getContext(),
            "android.permission.READ_PHONE_STATE"
        ) == PackageManager.PERMISSION_GRANTED
        val hasSmsPermission = ContextCompat.checkSelfPermission(
            OSportApplication.getContext(),
            "android.permission.READ_SMS"
        ) == PackageManager.PERMISSION_GRANTED
        // The listener must exist before registerPhoneListener, which reads phoneStateListener.
        if (hasPhoneStatePermission && phoneStateListener == null) {
            phoneStateListener = CallStateListener(appContext)
            registerPhoneListener()
        }
        if (hasSmsPermission && smsReceiver == null) {
            registerSmsService()
        }
    }

    /**
     * Registers on appContext to match the unregister in onDestroy; a registration failure is only
     * printed, leaving smsReceiver set though not registered.
     */
    fun registerSmsService() {
        Logger.info("--registerSmservice  ")
        val intentFilter = IntentFilter()
        // SMS_RECEIVED is the system broadcast for incoming text messages.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
        if (smsReceiver == null) {
            smsReceiver = SmsService()
        }
        try {
            appContext.registerReceiver(smsReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rechecks the permission itself because it can also be called directly; without the
     * permission it posts dynamic_telephone_call instead of listening.
     */
    fun registerPhoneListener() {
        val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ContextCompat.checkSelfPermission(
                OSportApplication.getContext(),
                "android.permission.READ_PHONE_STATE"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val listener = phoneStateListener
            // Clears the listener's iPhoneStateChange callback before registration; onDestroy
            // clears it again.
            listener?.iPhoneStateChange = null
            // LISTEN_CALL_STATE delivers ringing, off-hook and idle changes to the listener.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            EventBus.getDefault().post(MessageEvent("dynamic_telephone_call"))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so MyWorker and any other user of the companion Instance find this service
        // from the start of creation.
        Instance = this
        Logger.info("onCreate --- BleService = $this")
        // The timer needs this service and the shared manager; it is created before the Bluetooth
        // receiver that can start or stop it is registered.
        reconnectTimer = BleKeepAliveTimer(this, deviceManager)
        val deviceConnector = DeviceManager2.getInstance()
        deviceConnector.init()

        // EventBus throws if one subscriber registers twice, so this check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Preloads the alarm beep file descriptor from assets; a failure to open it is only
        // printed and the descriptor is not set here.
        val connector = AlarmSoundPlayer.getInstance(context)
        connector?.let {    //准备提示音
            val assets: AssetManager = it.context.assets
            try {
                it.assetFileDescriptor = assets.openFd("music/Alarm_Beep_03.ogg")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Only adapter on/off transitions are acted on, in bluetoothStateReceiver; it is
        // unregistered in onDestroy.
        val intentFilter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        registerReceiver(bluetoothStateReceiver, intentFilter)
        // Rebuilds the notification text in the new language using the last known connection
        // state; onDestroy replaces this with an empty lambda.
        LocaleHelper.onLocaleChanged = { updateForegroundNotification(connectionState) }
        initSmsAndCallService()

        // Drive backup is scheduled only for a logged-in account with a stored sync record whose
        // sync_enable is true.
        if (DriveManager.getInstance().isLoggedIn(this)) {
            val googleDriveSyn = GoogleDirveSynBean().queryFirst()
            Logger.info("googleDriveSync = googleDriveSyn  $googleDriveSyn")
            if (googleDriveSyn != null) {
                val syncDayType = googleDriveSyn.sync_day_type
                val googleSynEnable = googleDriveSyn.sync_enable // 是否开启同步
                if (googleSynEnable) {
                    val date = googleDriveSyn.date
                    // sync_day_type picks the period in milliseconds: 1 gives 25,200,000, 2 gives
                    // 108,000,000 and any other value 10,800,000.
                    val period = when (syncDayType) {
                        1 -> 7L * 60 * 60 * 1000
                        2 -> 30L * 60 * 60 * 1000
                        else -> 3L * 60 * 60 * 1000
                    }
                    Logger.warn("googleDriveSync: period = $period")
                    if (date != null) {
                        val lastTime = date.time
                        val currentTime = System.currentTimeMillis()
                        // Worked example with the default period of 10,800,000: a last sync
                        // 3,600,000 ms ago leaves a first delay of 7,200,000; if more than a full
                        // period has passed, the first delay is 1 ms.
                        var delay = currentTime - lastTime
                        if (delay > period) {
                            delay = 1L
                        } else {
                            delay = period - delay
                        }
                        Logger.warn("googleDriveSync: = delay = $delay")
                        // Passes the period and computed first delay to periodicTaskScheduler; the
                        // task launches startSynData on the IO dispatcher in GlobalScope, which is
                        // not tied to this service's lifetime.
                        periodicTaskScheduler.schedule(period, delay, { GlobalScope.launch(Dispatchers.IO) { startSynData(DriveHelper.getInstance()) } })
                    } else {
                        // With no stored last-sync date the same task is scheduled with a first
                        // delay of 1.
                        periodicTaskScheduler.schedule(period, 1, { GlobalScope.launch(Dispatchers.IO) { startSynData(DriveHelper.getInstance()) } })
                    }

                }
            }
        }

        // The listener is a no-op here; what matters is the receiver registration and the
        // registered flag, because onDestroy unregisters only when that flag is true.
        volumeChangeObserver = VolumeChangeObserver(this)
        volumeChangeObserver.let {
            it.volumeChangeListener = { }
        }
        volumeChangeObserver.let {
            it.volumeReceiver = VolumeChangeObserver.VolumeBroadcastReceiver(it)
            val volumeFilter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            it.context.registerReceiver(it.volumeReceiver, volumeFilter)
            it.registered = true
        }

        // Time, date and timezone changes all go to timezoneReceiver, which pushes the new time to
        // the connected device.
        val intentFilter2 = IntentFilter()
        intentFilter2.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter2.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter2.addAction(Intent.ACTION_DATE_CHANGED)
        registerReceiver(timezoneReceiver, intentFilter2)

        val supportRemoteValue = AppCustomConfig.getInstance().properties.getProperty("supportRemoteTheme", "0")
        supportRemoteValue == "1"

    }

    /**
     * Undoes onCreate's registrations; the SMS and volume steps are wrapped in try so that their
     * failure does not stop the remaining steps.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.info("服务停止")
        // Stopped first so no reconnect attempt starts while the service is shutting down.
        reconnectTimer.stopTimer()
        LocaleHelper.onLocaleChanged = {}
        phoneStateListener?.iPhoneStateChange = null
        // LISTEN_NONE stops all call-state callbacks to this listener.
        phoneStateListener?.let {
            (appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE)
        }
        try {
            val smsReceiver = this.smsReceiver
            if (smsReceiver != null) {
                // Unregistered from appContext, the context registerSmsService registered it on.
                appContext.unregisterReceiver(smsReceiver)
            }
        } catch (e: Exception) {
            Logger.error("反注册失败   $e", e)
        }
        unregisterEventBus(this)
        unregisterReceiver(bluetoothStateReceiver)
        unregisterReceiver(timezoneReceiver)
        // The flag set in onCreate avoids unregistering a receiver that was never registered,
        // which the platform rejects with IllegalArgumentException.
        if (volumeChangeObserver.registered) {
            try {
                volumeChangeObserver.context.unregisterReceiver(volumeChangeObserver.volumeReceiver)
                volumeChangeObserver.volumeChangeListener = null
                volumeChangeObserver.registered = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Last connection state from BLUETOOTH_MESSAGE; it starts as CONNECTION_FAILED_RECONNECT so
     * the first notification reads as not connected until a real state arrives.
     */
    private var connectionState = "CONNECTION_FAILED_RECONNECT"
    /**
     * Shows the foreground notification for a bound device and removes it when no device is bound.
     */
    fun updateForegroundNotification(state: String) {
        val deviceInfo = getDeviceInfo()
        if (deviceInfo.isBind) {
            val apiVersion = Build.VERSION.SDK_INT
            // CONNECTION_FAILED_RECONNECT and CONNECTION_FAILED share the not-connected text; an
            // unknown state gives an empty status, so a device named Band would show just "Band ".
            val connectStatus = when (state) {
                "CONNECTION_SUCCESS" -> OSportApplication.getContext().resources.getString(
                    R.string.device_state_success
                )
                "CONNECTION_FAILED_RECONNECT" -> OSportApplication.getContext().resources.getString(
                    R.string.device_state_not_conn
                )
                "CONNECTION_FAILED" -> {
                    OSportApplication.getContext().resources.getString(
                        R.string.device_state_not_conn
                    )
                }
                "CONNECTIONNTING" -> {
                    OSportApplication.getContext().resources.getString(
                        R.string.device_state_connecting
                    )
                }
                else -> {
                    ""
                }
            }
            //ble name + 蓝牙连接状态

            val string = getDeviceInfo().bleName + " " + connectStatus
            val context = OSportApplication.getContext()
            // Stored in notificationS before either path below, because MyWorker later reads it
            // through getNotification.
            notificationS = createNotification(
                context,
                string,
                R.mipmap.start_img_icon
            )
            // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
            notificationS.flags = Notification.FLAG_ONGOING_EVENT
            createNotification(
                context,
                string,
                R.mipmap.start_img_icon
            )
            // From Android 12, starting a foreground service from the background is restricted, so
            // the start is handed to a WorkManager job; older versions call startForeground here
            // directly.
            if (apiVersion >= Build.VERSION_CODES.S) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // When expedited quota is used up, RUN_AS_NON_EXPEDITED_WORK_REQUEST runs the job
                // as ordinary work instead of failing it.
                val myWorkRequest = OneTimeWorkRequestBuilder<MyWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
                WorkManager.getInstance(this).enqueue(myWorkRequest)
            } else {
                startForeground(
                    notificationId,
                    notificationS
                )
            }
        } else {
            try {
                // No bound device: leaves the foreground state and removes its notification; an
                // exception is only logged.
                stopForeground(true)
            } catch (e: java.lang.Exception) {
                Logger.info(" 停止前台服务错误  $e ")
            }
        }
    }

    /**
     * Run by WorkManager; it reaches the service through the companion Instance, so onCreate must
     * have run and updateForegroundNotification must have set the notification, or those reads
     * throw.
     */
    class MyWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            Logger.info("doWork !!!")
            Instance.startForeground(
                Instance.notificationId,
                Instance.getNotification()
            )
            // Reports success without retry; an exception from startForeground ends the work as
            // failed.
            return Result.success()
        }
    }

    /**
     * Clients cast the returned IBinder to this type and read service to call the service's public
     * methods directly.
     */
    inner class LocalBinder(private val bleService: BleService) : Binder() {
        val service: BleService
            get() = bleService
    }

    /**
     * Each bind refreshes the notification with the stored state, marks the app as connecting and
     * starts a reconnect scan.
     */
    override fun onBind(intent: Intent): IBinder {
        Logger.info("onBind 开启前台通知")
        updateForegroundNotification(connectionState)
        OSportApplication.isConnecting = true
        reconnectTimer.startTimer(false)
        return LocalBinder(this)
    }

    /**
     * Only DEVICE_OPLAYER devices react: any configuration change, such as a locale or orientation
     * change, calls switchProtocol(1).
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (getDeviceInfo().deviceType == "DEVICE_OPLAYER") {
            deviceManager.switchProtocol(1)
        }
    }

    /**
     * Time of the last automatic check request handled; repeats within 3000 ms of it are dropped.
     */
    private var lastFirmwareCheckTime = 0L
    /**
     * Runs on the main thread, so the toasts, notification updates and Rx subscriptions below
     * start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(bleEvent: MessageEvent) {
        when (bleEvent.messageType) {
            //检查固件
            "FIRMWARE_CHECK_VERSION" -> {
                Logger.info("广播：FIRMWARE_CHECK_VERSION")

                // FIRM_CHECK_TIME defaults to 0, so a device never checked before always exceeds
                // the window.
                val lastTime = PreferenceStore.getLong(
                    "FIRM_CHECK_TIME", 0L
                )
                val isNewVersion = PreferenceStore.getBoolean(
                    "firm_check_new_version",
                    false
                )
                // firmware_shielding_time is in hours; empty, zero or negative falls back to 12.
                // Worked: 12 hours gives 12*60*60*1000 = 43,200,000 ms.
                val shieldingTime = OSportApplication.firebaseRemoteConfig.getString("firmware_shielding_time")
                val tempTime: Int = if (shieldingTime.isNotEmpty() && (shieldingTime.toInt() > 0))
                    shieldingTime.toInt()
                else
                    12
                val isOut = (System.currentTimeMillis() - lastTime) > tempTime * 60 * 60 * 1000
                // A stored new-version flag forces the manual check regardless of time; otherwise
                // FIRMWARE_NO_NEW_VERSION is posted without a network call.
                if (isNewVersion || isOut) {
                    try {
                        checkFirmwareUpdate()
                    } catch (e: Throwable) {
                        // Errors thrown synchronously go to RxJava's global error handler instead
                        // of being thrown out of this handler.
                        RxJavaPlugins.onError(e)
                    }
                    Logger.info("需要检查固件 手动")
                } else {
                    Logger.info(
                        "不需要检查固件 手动 $lastTime  ${System.currentTimeMillis()}"
                    )
                    EventBus.getDefault().post(MessageEvent("FIRMWARE_NO_NEW_VERSION"))
                }
            }
            "FIRMWARE_CHECK_VERSION_AUTO" -> {
                Logger.info("广播：FIRMWARE_CHECK_VERSION_AUTO")
                val currentTime = System.currentTimeMillis()
                // Debounce: an automatic request within 3000 ms of the last handled one is
                // ignored.
                if (currentTime - lastFirmwareCheckTime < 3000) return
                val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                // btDevice, protoId, adapterId and curVersion become analytics user properties
                // only when all four are present; the check continues either way.
                val btDevice = OSportApplication.serverParameter.getBtDevice()
                // Same type-to-number mapping as checkFirmwareUpdate; unknown types become "0".
                val protoId =
                    when (deviceInfo.deviceType) {
                        "DEVICE_FUNDO" -> "0"
                        "DEVICE_FITCLOUD" -> "1"
                        "DEVICE_CRP" -> "2"
                        "DEVICE_OPLAYER" -> "0"

                        else -> {
                            Logger.warn("未知设备类型")
                            "0"
                        }


                    }
                val adapterId = DeviceManager2.getInstance().getAdapterId()
                val curVersion = deviceInfo.version.toString()
                if (btDevice != "" && protoId != "" && adapterId != null && curVersion != "") {
                    val firebaseAnalytics = OSportApplication.getAnalytics()
                    firebaseAnalytics.setUserProperty("btdevice", btDevice)
                    firebaseAnalytics.setUserProperty("protoID", protoId)
                    firebaseAnalytics.setUserProperty("adapterID", adapterId)
                    firebaseAnalytics.setUserProperty("curVersion", curVersion)
                    Logger.info(
                        "输出btdevicebtdevice=${StringBuilder().let {
                            it.append(btDevice)
                            it.append(" protoID=")
                            it.append(protoId)
                            it.append(" adapterId=")
                            it.append(adapterId)
                            it.append(" curVersion=")
                            it.append(curVersion)
                        }}"
                    )

                }

                // Stamped before the time checks, so even a request that ends without a network
                // call counts for the 3000 ms debounce.
                lastFirmwareCheckTime = System.currentTimeMillis()
                Logger.info("广播：FIRMWARE_CHECK_VERSION_AUTO System.currentTimeMillis() - lastTime > 3000")
                //获取本地保存的上次检查时间
                val lastTime = PreferenceStore.getLong(
                    "FIRM_CHECK_TIME", 0L
                )
                val isNewVersion = PreferenceStore.getBoolean(
                    "firm_check_new_version",
                    false
                )
                val tempTime: Int
                // With a new version already found, the firmware_snooze window (default 4 hours)
                // applies; otherwise firmware_shielding_time (default 12 hours).
                if (isNewVersion) {
                    val snoozeTime =
                        OSportApplication.firebaseRemoteConfig.getString("firmware_snooze")
                    tempTime = if (snoozeTime.isNotEmpty() && (snoozeTime.toInt() > 0))
                        snoozeTime.toInt()
                    else
                        4
                    Logger.info("FBRC-> firmware_snooze : $tempTime")
                } else {
                    val shieldingTime =
                        OSportApplication.firebaseRemoteConfig.getString("firmware_shielding_time")
                    tempTime = if (shieldingTime.isNotEmpty() && (shieldingTime.toInt() > 0))
                        shieldingTime.toInt()
                    else
                        12
                    Logger.info("FBRC-> firmware_shielding_time : $tempTime")
                }
                val oldTime = System.currentTimeMillis() - lastTime
                // Worked: snooze 4 gives 14,400,000 ms; a last check 5 hours ago (18,000,000 ms)
                // passes, one 3 hours ago posts FIRMWARE_NO_NEW_VERSION instead.
                val currentTempTime = tempTime * 60 * 60 * 1000

                if (oldTime > currentTempTime) {

                    //根据电量进行检查
                    val batteryLevel = getBatteryLevel()
                    // Checks only with an unknown battery level or one of at least 30; at 25
                    // nothing is requested and no event is posted.
                    if (batteryLevel == null || batteryLevel >= 30) {
                        val commonServerParameter =
                            OSportApplication.serverParameter
                        if (commonServerParameter != null) {
                            try {
                                checkFirmwareUpdate()
                            } catch (e: Throwable) {
                                RxJavaPlugins.onError(e)
                            }
                        }
                    }
                    Logger.info("需要检查固件 自动")
                } else {
                    Logger.info("不需要检查固件 自动 当前时间 ${System.currentTimeMillis()}")
                    Logger.info("不需要检查固件 自动 上次时间 $lastTime")
                    Logger.info("不需要检查固件 自动 间隔时间 $currentTempTime")
                    EventBus.getDefault().post(MessageEvent("FIRMWARE_NO_NEW_VERSION"))//广播当前版本最新
                }
            }
            "FIRMWARE_UPDATE_END" -> {
                //固件更新结束 保存设备信息
                val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                // Clears isDFU on the stored device record and writes it back through the Realm
                // save extension.
                deviceInfo.isDFU = false
                deviceInfo.save()
            }
            //蓝牙设备操作
            BluetoothMessageTypes.MsgType -> {
                // Commands go to the current manager only while connected; a null manager makes
                // the call a no-op, and unknown command strings are ignored.
                if (deviceManager.isConnected()) {
                    // message must be a String here; any other type throws ClassCastException.
                    when (bleEvent.message as String) {
                        "DEVICE_RESET" -> {
                            Logger.info("重置设备指令")
                            deviceManager.currentManager?.resetWatch()
                        }
                        "FIND_DEVICE" -> {
                            Logger.info("发送查找设备指令")
                            deviceManager.currentManager?.findDevice()
                        }
                        "SWITCH_HOUR_TYPE" -> {
                            Logger.info(
                                "切换设备指令 ${PreferenceStore.getBoolean(
                                    "IS_12HOURFORMAT",
                                    false
                                )} "
                            )
                            deviceManager.currentManager?.switchTimeType(
                                PreferenceStore.getBoolean(
                                    "IS_12HOURFORMAT",

                                    false
                                )
                            )
                        }
                        "QUERY_BATTERY" -> {
                            deviceManager.currentManager?.queryPower()
                        }
                        "TODAY_QUERY" -> {
                            // TODAY_QUERY expects a Date in data and passes it to the manager's
                            // own queryToday.
                            deviceManager.queryToday(bleEvent.data as Date)
                        }
                    }
                } else {
                    Logger.info("设备未连接 无法发送消息")
                    val string: String =
                        OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
                    // Not connected: the user sees a toast and a connection attempt starts, but
                    // the command itself is dropped.
                    Toast.makeText(this, string, Toast.LENGTH_LONG)
                        .show()
                    this.deviceManager.connect()
                }
            }
            "BLUETOOTH_MESSAGE" -> {
                // A null message ends handling; the state string then updates the notification,
                // the stored state and the timer, in that order.
                val state = bleEvent.message ?: return
                state as String
                // Uses the incoming state directly, so the notification is refreshed before
                // connectionState changes.
                updateForegroundNotification(state)
                connectionState = state
                when (state) {
                    "CONNECTION_SUCCESS" -> {
                        Logger.info("connectStatus: BluetoothState.CONNECTION_SUCCESS")
                        // Connected, so no further reconnect attempts are needed.
                        reconnectTimer.stopTimer()
                    }
                    "CONNECTIONNTING" -> {
                        Logger.info("connectStatus: BluetoothState.CONNECTIONNTING")
                    }
                    "CONNECTION_FAILED_RECONNECT" -> {
                        Logger.info("connectStatus: BluetoothState.CONNECTION_FAILED_RECONNECT")
                        //断开连接不需要重连
                        val handDisConnect = getDeviceInfo().isHandDisConnect
                        // Reconnects only after a drop the user did not cause and while the
                        // adapter is on; otherwise the timer is not started.
                        if (!handDisConnect && BluetoothAdapter.getDefaultAdapter().isEnabled) {
                            Logger.info("异常断开连接重连")
                            reconnectTimer.startTimer(false)
                        } else {
                            Logger.info("断开连接 不需要重连")
                        }
                    }
                    "CONNECTION_FAILED" -> {
                        Logger.info("connectStatus: BluetoothState.CONNECTION_FAILED")
                    }
                }
            }
            //短信
            NotificationFilter.SMS -> {
                // message must be a NotificationDate; it is handed to the current manager's
                // sendNotification.
                val messageSms = bleEvent.message as NotificationDate
                deviceManager.currentManager?.sendNotification(messageSms)
            }
            "PHONE_STATE_IDLE" -> {
                // Passes the idle call state on to the current manager.
                deviceManager.currentManager?.phoneIDLE()
            }
            "check_app_update" -> {
                Logger.info("check app version 。。。")
                // Queries update availability through the Google Play AppUpdateManager.
                val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this@BleService)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener { }
            }

            //check is support contacts's device
            "contacts_check_device_support" -> {
                // The result is stored under device_support_contact and, when true, announced with
                // contacts_device_support.
                var isSupportContactDevice = false
                var deviceTypes :String? = null
                val myDeviceType = UserDataStore.getInstance().getDeviceInfo().platformCode
                Logger.warn("getFunDoSupportContacts: 请求分动是否支持联系人")

                val voiceDeviceType =
                    OSportApplication.firebaseRemoteConfig.getString("fbrc_def")
                // fbrc_def "0" selects the list held in remote config; any other value fetches the
                // list from voicecall_device_url.
                if (voiceDeviceType.isNotEmpty() && voiceDeviceType == "0") {
                    var fbrcStr = OSportApplication.firebaseRemoteConfig.getString("voicecall_device")
                    Logger.info("getVoicecallDeviceList fbrc_voicecall = $fbrcStr")

                    fbrcStr = if (fbrcStr.isNotEmpty()) fbrcStr else ""
                    deviceTypes = fbrcStr
                    // Matches the platform code wrapped in double quotes, so code 123 matches only
                    // a quoted "123" and not 1234.
                    isSupportContactDevice = fbrcStr.contains("\"$myDeviceType\"")
                    PreferenceStore.putBoolean("device_support_contact", isSupportContactDevice)
                    Logger.warn("getFunDoSupportContacts: isSupportContacts = $isSupportContactDevice")
                    if (isSupportContactDevice) {
                        EventBus.getDefault().post(MessageEvent("contacts_device_support"))
                    }
                } else {
                    // An empty remote URL leaves base empty; indexOf then returns -1, so both abc
                    // and header come out empty.
                    var reUrl = OSportApplication.firebaseRemoteConfig.getString("voicecall_device_url")
                    var base = ""
                    if (reUrl.isNotEmpty()) base = UrlCodec.decode(reUrl, true)
                    // Splits the decoded text at its first slash: for x/y/z, abc is x/ (the
                    // Retrofit base URL) and header is y/z (the argument to getVoiceCallDevices).
                    val abc = base.substring(0, base.indexOf("/", 0, false) + 1)
                    val header = base.substring(base.indexOf("/", 0, false) + 1)
                    ApiClient.instance.createRetrofit(abc).create(FirmwareApi::class.java).getVoiceCallDevices(header)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ voiceCall ->
                            val contactsList = voiceCall.contacts
                            // For each device group one matching entry is enough; continue@loop
                            // skips the rest of that group's entries.
                            loop@ for (i in contactsList.indices) {
                                val contactsDeviceType = contactsList[i].device
                                val contactsArray = contactsList[i].contacts
                                for (m in contactsArray.indices) {
                                    val contactsArrayOne = contactsArray[m]
                                    // Entries are compared by toString() with the platform code.
                                    if (contactsArrayOne.toString() == myDeviceType) {
                                        deviceTypes += "$contactsDeviceType,"
                                        isSupportContactDevice = true
                                        continue@loop
                                    }
                                }
                            }
                            // Written only on a successful response; after a network error the
                            // stored flag keeps its previous value.
                            PreferenceStore.putBoolean("device_support_contact", isSupportContactDevice)
                            Logger.warn("getFunDoSupportContacts: isSupportContacts = $isSupportContactDevice")
                            if (isSupportContactDevice) { // is in list so greater than 0
                                EventBus.getDefault().post(MessageEvent("contacts_device_support"))
                            }
                        }, {
                            Logger.warn(it.toString())
                        }, {
                            Logger.warn("getFunDoSupportContacts: isSupportContacts = $isSupportContactDevice")
                        })
                }
            }
        }
    }

    companion object {
        /**
         * Set by onCreate; Delegates.notNull throws IllegalStateException if it is read before
         * that, and only this class can assign it.
         */
        var Instance: BleService by Delegates.notNull()
            private set
    }

    /**
     * Pushes the phone's time to the connected device in the format of its manager type, then
     * posts TIME_REFRESH_MESSAGE even when no manager is active.
     */
    private val timezoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // 时区变化
            Logger.info("时区变化通知！！！")
            with(DeviceManager2.getInstance()) {
                // when takes the first matching branch, so the order of these is-checks decides
                // the path for an object that matches several types.
                when (val connector = this.currentManager) {
                    is FitCloudManager, is FundoManager -> {
                        connector.syncTime()
                    }
                    is BleManager -> {
                        // The argument passed is the inverse of the stored 12-hour flag.
                        val command: ByteArray = if (PreferenceStore.getBoolean("IS_12HOURFORMAT", false)) {
                            BleManager.getCommManager.buildTimeCommand(false)
                        } else {
                            BleManager.getCommManager.buildTimeCommand(true)
                        }
                        connector.enqueueData(command)
                    }
                    is CRPManager -> {
                        // Skipped when the CRP manager has no bleConnection.
                        connector.bleConnection?.syncTime()
                    }
                    is EvmeroManager -> {
                        connector.syncTime()
                    }
                    is DeviceManager -> {
                        val valueBuffer = ByteArray(6)
                        valueBuffer.fill(0)
                        Logger.info("输出syncTime")
                        val calendar = Calendar.getInstance()
                        // Year stored as an offset from 2000: 2024 becomes 24.
                        valueBuffer[0] = (calendar[Calendar.YEAR] - 2000).toByte()
                        var temp = valueBuffer[0].toInt()
                        temp = Integer.valueOf(temp.toString(), 16)
                        // Calendar.MONTH counts from zero, so +1 gives 1 for January.
                        valueBuffer[1] = (Calendar.getInstance()[Calendar.MONTH] + 1).toByte()
                        temp = valueBuffer[1].toInt()
                        temp = Integer.valueOf(temp.toString(), 16)
                        valueBuffer[2] = Calendar.getInstance()[Calendar.DAY_OF_MONTH].toByte()
                        temp = valueBuffer[2].toInt()
                        temp = Integer.valueOf(temp.toString(), 16)
                        valueBuffer[3] = Calendar.getInstance()[Calendar.HOUR_OF_DAY].toByte()
                        temp = valueBuffer[3].toInt()
                        temp = Integer.valueOf(temp.toString(), 16)
                        valueBuffer[4] = calendar[Calendar.MINUTE].toByte()
                        temp = valueBuffer[4].toInt()
                        temp = Integer.valueOf(temp.toString(), 16)
                        valueBuffer[5] = calendar[Calendar.SECOND].toByte()
                        temp = valueBuffer[5].toInt()
                        temp = Integer.valueOf(temp.toString(), 16)
                        // The YC time frame (0x0100) as BleCommandQueue sends it on connect: the
                        // year in two bytes low first, then these bytes, then the weekday (Monday 0).
                        val year = 2000 + valueBuffer[0]
                        // Worked: in 2024 the year is 0x07E8, sent as E8 then 07; DAY_OF_WEEK
                        // Monday (2) gives (2+5)%7 = 0 and Sunday (1) gives 6.
                        BleCommandQueue.getInstance().sendRequest(256, byteArrayOf(year.toByte(), (year shr 8).toByte(), *valueBuffer.copyOfRange(1, 6), ((calendar[Calendar.DAY_OF_WEEK] + 5) % 7).toByte()), 2, null)
                    }
                    else -> {}
                }
            }
            // Posted after every time, date or timezone broadcast, whether or not a device
            // received the time.
            EventBus.getDefault().post(MessageEvent("TIME_REFRESH_MESSAGE"))
        }
    }


    /**
     * Property initializers run when the object is built, so this exists before onCreate schedules
     * the drive sync even though it is declared further down.
     */
    private val periodicTaskScheduler: Countdown = Countdown()


    private val bluetoothStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Other actions are ignored; a missing EXTRA_STATE reads as 0, which matches neither
            // branch, and the turning-on and turning-off states are ignored too.
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_ON -> {
                        Logger.info(" 打开蓝牙")
                        EventBus.getDefault().post(MessageEvent("bluetooth_enabled_change"))
                        // Reconnect starts 2000 ms after the adapter reports on, not at once.
                        Handler(Looper.getMainLooper()).postDelayed({ onBluetoothEnabled() }, 2000)
                        // API 30 and below use bluetoothOnLegacy and API 31 and up use
                        // bluetoothOn, so readers must check the flag for their API level.
                        if (Build.VERSION.SDK_INT <= 30) {
                            BluetoothFlags.bluetoothOnLegacy = true
                        } else {
                            BluetoothFlags.bluetoothOn = true
                        }
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        Logger.info(" 蓝牙关闭   ---------- 断开连接")
                        EventBus.getDefault().post(MessageEvent("bluetooth_enabled_change"))//广播蓝牙开关变化
                        // Stops reconnect attempts and lets the current manager react to the
                        // adapter going off.
                        reconnectTimer.stopTimer()//关闭重连定时器
                        val connector = deviceManager.currentManager
                        connector?.onBTOff()


                        if (Build.VERSION.SDK_INT <= 30) {
                            BluetoothFlags.bluetoothOnLegacy = false
                        } else {
                            BluetoothFlags.bluetoothOn = false
                        }
                    }

                }
            }
        }
    }

    /**
     * Starts a reconnect scan only for a bound device that the user did not disconnect by hand.
     */
    private fun onBluetoothEnabled() {

        if (UserDataStore.getInstance().getDeviceInfo().isHandDisConnect) {
            return
        }
        if (!UserDataStore.getInstance().getDeviceInfo().isBind) {
            return
        }
        // Marks the app as connecting before the timer starts, as onBind does.
        OSportApplication.isConnecting = true
        //扫描一次
        reconnectTimer.startTimer(false)
    }

    /**
     * Assigned in onCreate; onDestroy reads its registered flag to decide whether to unregister
     * the volume receiver.
     */
    private lateinit var volumeChangeObserver: VolumeChangeObserver




}
