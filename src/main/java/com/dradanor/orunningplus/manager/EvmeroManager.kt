/*
 * Drives one connected watch through VPOperateManager for the rest of the app, as the
 * DeviceManager implementation that callers reach through the lazily built instance. connectDevice
 * registers the status listener. Once the notify state reports 0, it marks the manager connected,
 * confirms the device password, pushes the user profile and notification switches, reads contacts,
 * and starts the auth that leads to the watch-face listing. Reads such as todayQuery fan out to
 * VPOperateManager calls whose listeners save readings through HealthDataStore or Realm and
 * announce them as EventBus MessageEvents. Shared state ties the calls together: mConnectionState
 * gates most sends, writeResponse receives write acknowledgements, todayQueryLastTime throttles
 * full syncs, and deviceAuth, openJLNotify and isJerryFileInitialization must all hold before a
 * photo dial is transferred.
 */
package com.dradanor.orunningplus.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import app.core.notification.NotificationFilter.NotificationPackages
import app.util.StoragePaths
import app.device.sync.BloodGlucoseQuery
import app.device.sync.DeviceManager2
import app.device.sync.EcgDataPoster
import app.device.sync.HealthDataStore
import app.device.sync.UserDataStore
import app.device.sync.EvmeroConnectListener
import app.core.device.DeviceManager
import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.util.ToastUtils
import app.constant.EventKeys
import kotlin.jvm.internal.Ref
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SleepPrecisionData
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.date.TaskExecutor
import app.util.locale.AppContextHolder
import app.util.volume.VolumeController
import com.benda.fitpro.R
import com.inuker.bluetooth.library.jieli.RcspAuthManager
import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager
import com.inuker.bluetooth.library.jieli.response.RcspAuthResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchResult
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.model.base.BaseError
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.ContactBean
import com.dradanor.orunningplus.bean.DeviceDialInfo
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.MenstruationBean
import com.dradanor.orunningplus.bean.NotificationDate
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.UserInfo
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.customui.Rect135240WatchUIType
import com.evmero.protocol.customui.Rect167240WatchUIType
import com.evmero.protocol.customui.Rect172320WatchUIType
import com.evmero.protocol.customui.Rect200320WatchUIType
import com.evmero.protocol.customui.Rect240240WatchUIType
import com.evmero.protocol.customui.Rect240280QFNBlackWatchUIType
import com.evmero.protocol.customui.Rect240280QFNWatchUIType
import com.evmero.protocol.customui.Rect240280WatchUIType
import com.evmero.protocol.customui.Rect240284QFNWatchUIType
import com.evmero.protocol.customui.Rect240286QFNWatchUIType
import com.evmero.protocol.customui.Rect240295QFNWatchUIType
import com.evmero.protocol.customui.Rect240295WatchUIType
import com.evmero.protocol.customui.Rect320380QFNWatchUIType
import com.evmero.protocol.customui.Rect80160QFNWatchUIType
import com.evmero.protocol.customui.Round240240QFNWatchUIType
import com.evmero.protocol.customui.Round240240WatchUIType
import com.evmero.protocol.customui.Round360360QFNWatchUIType
import com.evmero.protocol.customui.Round360360WatchUIType
import com.evmero.protocol.customui.WatchUIType
import com.evmero.protocol.listener.base.IABleConnectStatusListener
import com.evmero.protocol.listener.base.IBleWriteResponse
import com.evmero.protocol.listener.data.ICameraDataListener
import com.evmero.protocol.listener.data.IContactOptListener
import com.evmero.protocol.listener.data.IECGDetectListener
import com.evmero.protocol.listener.data.IOriginData3Listener
import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.listener.data.ISportModelOriginListener
import com.evmero.protocol.model.TUiTheme
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.datas.AllSetData
import com.evmero.protocol.model.datas.BatteryData
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.BpSettingData
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.datas.EcgDetectInfo
import com.evmero.protocol.model.datas.EcgDetectResult
import com.evmero.protocol.model.datas.EcgDetectState
import com.evmero.protocol.model.datas.EcgDiagnosis
import com.evmero.protocol.model.datas.FunctionDeviceSupportData
import com.evmero.protocol.model.datas.FunctionSocailMsgData
import com.evmero.protocol.model.datas.HRVOriginData
import com.evmero.protocol.model.datas.LanguageData
import com.evmero.protocol.model.datas.LongSeatData
import com.evmero.protocol.model.datas.MusicData
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.OriginHalfHourData
import com.evmero.protocol.model.datas.PersonInfoData
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.datas.Spo2hData
import com.evmero.protocol.model.datas.Spo2hOriginData
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.evmero.protocol.model.datas.SportModelOriginItemData
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.datas.UIDataCustom
import com.evmero.protocol.model.datas.UIDataServer
import com.evmero.protocol.model.datas.WeatherStatusData
import com.evmero.protocol.model.datas.WomenData
import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour
import com.evmero.protocol.model.datas.weather.WeatherEveryDay
import com.evmero.protocol.model.enums.EAllSetType
import com.evmero.protocol.model.enums.EBPDetectModel
import com.evmero.protocol.model.enums.ECameraStatus
import com.evmero.protocol.model.enums.EContactOpt
import com.evmero.protocol.model.enums.EDeviceStatus
import com.evmero.protocol.model.enums.EEcgDataType
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.enums.ELanguage
import com.evmero.protocol.model.enums.ESex
import com.evmero.protocol.model.enums.ESocailMsg
import com.evmero.protocol.model.enums.ETimeMode
import com.evmero.protocol.model.enums.EWatchUIType
import com.evmero.protocol.model.enums.EWeatherType
import com.evmero.protocol.model.enums.EWomenStatus
import com.evmero.protocol.model.settings.AllSetSetting
import com.evmero.protocol.model.settings.BpSetting
import com.evmero.protocol.model.settings.ContentSocailSetting
import com.evmero.protocol.model.settings.CustomSetting
import com.evmero.protocol.model.settings.CustomSettingData
import com.evmero.protocol.model.settings.DeviceTimeSetting
import com.evmero.protocol.model.settings.LongSeatSetting
import com.evmero.protocol.model.settings.OadSetting
import com.evmero.protocol.model.settings.ReadOriginSetting
import com.evmero.protocol.model.settings.TextAlarm2Setting
import com.evmero.protocol.model.settings.WeatherStatusSetting
import com.evmero.protocol.model.settings.WomenSetting
import com.evmero.protocol.shareprence.VpSpGetUtil
import com.evmero.protocol.util.UiServerHttpUtil
import com.evmero.protocol.util.UiUpdateUtil
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Random
import org.greenrobot.eventbus.EventBus

class EvmeroManager internal constructor() : DeviceManager {
    companion object {
        /**
         * The single manager, built once under a lock with EvmeroManagerFactory as the lazy
         * initializer; the internal constructor keeps other modules from making more.
         */
        val instance: EvmeroManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EvmeroManagerFactory)
        /**
         * Caches VPOperateManager.getInstance() on first read; the methods below call
         * getInstance() directly each time.
         */
        private val getWristbandManager: VPOperateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VPOperateManager.getInstance()
        }
    }

    private var mBleDevice: SearchResult? = null
    /**
     * Acknowledgement callback handed to nearly every write command below; setWriteResponse swaps
     * it, and commands issued after the swap report to the new object.
     */
    private var writeResponse: BleWriteResponseImpl = BleWriteResponseImpl()
    /**
     * True while snedLocalDial waits for the custom-dial info it asked readBaseInfo for;
     * readBaseInfo's callback checks it before resuming snedLocalDial.
     */
    private var isUIDataCustom = false
    /**
     * Last known auth result. snedLocalDial and snedDial refresh it from RcspAuthManager,
     * startDeviceAuth resets it to false, and each RcspAuthResponse below writes its outcome
     * through setDeviceAuth.
     */
    private var deviceAuth = false
    private var lastTime = 0L // 记录上次拍照时间（相机控制中防止连续点击问题）
    private var isUpdateing: Boolean = false
    /**
     * Time in milliseconds of the last completed health read; todayQuery refuses to start another
     * within 120000 ms of it. onReadOriginComplete in readDailyData sets it, so a read that never
     * completes leaves the gate open.
     */
    private var todayQueryLastTime = 0L
    /**
     * Custom-dial layout info from UiUpdateUtil; it stays null until getCustomWatchUiInfo answers,
     * and snedLocalDial stops while it is null.
     */
    private var mUIDataCustom: UIDataCustom? = null
    /**
     * Server-dial info from the last getServerWatchUiInfo answer, kept for getMUiDataServer.
     */
    private var mUiDataServer: UIDataServer? = null
    private var versionNumber = ""  //版本信息
    /**
     * Both are filled from PwdData once the password is confirmed and are null before that; the
     * delayed block in connectDevice skips storing them while the test version is still null.
     */
    private var deviceVersion:String ?= null
    private var deviceTestVersion:String?= null
    /**
     * Values mConnectionState takes. It starts at 0, which is none of them, so isConnected is
     * false until the notify state reports 0.
     */
    private val STATE_CONNECTING = 1
    private val STATE_CONNECTED = 2
    private val STATE_DISCONNECTED = 3

    /**
     * Day count passed to every history read below; it starts at 3 and is replaced by
     * FunctionDeviceSupportData.wathcDay after each connect.
     */
    private var mWatchday = 3
    /**
     * Set true only when a dial listing completes. snedLocalDial sends nothing until it is true,
     * snedDial lists first when it is false, and getMarketDial picks between serverDial and a
     * fresh auth by it.
     */
    private var isJerryFileInitialization = false
    /**
     * Holds -1 until PwdData arrives; the delayed block in connectDevice does not store the number
     * while it is still -1.
     */
    private var deviceNumber = -1
    /**
     * Dial image path kept so readBaseInfo can call snedLocalDial again; it is set only after the
     * auth, notify and listing checks have passed.
     */
    private var localDiaLpath :String?= null
    /**
     * Incremented on every getCustomBackgroundImage call; for custom type ordinal 11, its
     * remainder by 3 picks one of three file names in turn.
     */
    private var backgroundIndex = 0
    /**
     * True only when the device reports newCalcSport as SUPPORT.
     */
    private var isNewSportCalc = false
    /**
     * The watch's contact list as last read. It stays null until the first read succeeds, and
     * sendDeleteContacts takes each contact's contactID from it.
     */
    private var evmeroContactList:List<Contact>? = null
    /**
     * Read from VPOperateManager when the manager is built; snedLocalDial and snedDial read it
     * again before a transfer, since openJLNotify() does not update it.
     */
    private var openJLNotify = VPOperateManager.getInstance().isJLNotifyOpened
    /**
     * Property initializers run in declaration order, so this call runs while deviceNumber is
     * still -1 and deviceVersion and deviceTestVersion are null; setOadSetting replaces the
     * result.
     */
    private var oadSetting: OadSetting? = getIntData()
    /**
     * Exposed as a plain field so Java code can read and write the connection state directly;
     * STATE_CONNECTED here is what every isConnected guard checks.
     */
    @JvmField
    var mConnectionState = 0

    /**
     * Created on first use with a reference back to this manager, then registered for each MAC
     * that connectDevice is given; later connects reuse the same listener.
     */
    private val mBleConnectStatusListener: IABleConnectStatusListener by lazy {
        EvmeroConnectListener(this)
    }
    /**
     * Handed to confirmDevicePwd on each connect, so a listener set through
     * setSocialMsgDataListener takes effect from the next connect.
     */
    private var socialMsgDataListener: ISocialMsgDataListener = SocialMsgHBandLogListener()

    /**
     * Returned by getUiUpdateCheckOprate; serverDial builds its own UiServerHttpUtil for each
     * theme lookup instead of using this one.
     */
    private val uiUpdateCheckOprate: UiServerHttpUtil = UiServerHttpUtil()
    /**
     * Passed to readContact as its crc argument; it starts at -1 and changes only through setCrc2.
     */
    private var crc2: Int = -1
    /**
     * Latest ECG device state from onEcgDetectStateChange, BUSY until the first one arrives;
     * stopECGMesure sends its stop only when this is FREE.
     */
    private var idleState: EDeviceStatus = EDeviceStatus.BUSY

    /**
     * Each call builds a new Random, and nextInt(n) gives 0 to n - 1, so TR returns 0 to 59, WR 0
     * to 154 and YR 0 to 5.
     */
    private fun TR(): Int {
        return Random().nextInt(60)
    }

    private fun WR(): Int {
        return Random().nextInt(155)
    }

    private fun YR(): Int {
        return Random().nextInt(6)
    }

    /**
     * Takes the MAC and name from the scan result and connects; the name may be null.
     */
    override fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo) {
        val mac = bluetoothLeDevice.scanResult.bleDevice.macAddress
        connectDevice(mac, bluetoothLeDevice.scanResult.bleDevice.name)
    }

    /**
     * Registers the status listener before connecting, so status changes from this attempt already
     * reach it. The first callback reports the connect result: any non-zero code marks the manager
     * disconnected and sets CONNECTION_FAILED_RECONNECT. The second reports the notify state, and
     * only state 0 runs the setup.
     */
    fun connectDevice(mac: String, name: String?) {
        AppLogger.d("HBand设备连接监听1=\$")
        VPOperateManager.getInstance().registerConnectStatusListener(mac, mBleConnectStatusListener)
        AppLogger.d("HBand设备连接监听2=\$")
        VPOperateManager.getInstance().connectDevice(
            mac, name,
            { code: Int, profile: BleGattProfile?, isOadModel: Boolean ->
                if (code == 0) {
                    AppLogger.d("HBand设备连接成功")
                } else {
                    AppLogger.d("HBand设备连接失败")
                    AppLogger.d("HBand设备STATE_DISCONNECTED")
                    mConnectionState = STATE_DISCONNECTED
                    DeviceManager2.getInstance().setStatus("CONNECTION_FAILED_RECONNECT")
                }
                AppLogger.d("HBand设备连接=$code")
            },
            { state: Int ->
                AppLogger.d("HBand设备连接监听成功=$state")
                // State -1 disconnects the watch, 0 sets the device up, and every other state is
                // only logged.
                when (state) {
                    -1 -> {
                        VPOperateManager.getInstance().disconnectWatch { }
                        AppLogger.d("HBand设备监听失败，断开连接")
                    }
                    0 -> {
                        // The state is set to connected before any of the calls below, because
                        // deviceConnectedSuccess and the isConnected guards it reaches return
                        // early without it.
                        mConnectionState = STATE_CONNECTED
                        DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS")
                        AppLogger.d("HBand设备监听成功-可进行其他操作")
                        // The three data callbacks arrive later, so deviceNumber and the versions
                        // are still unset when the lines after this call run; that is why they are
                        // read again inside the 3000 ms delay.
                        VPOperateManager.getInstance().confirmDevicePwd(
                            writeResponse,
                            { data: PwdData ->
                                val message = "PwdData:\n$data"
                                AppLogger.d("HBand设备PwdData=$message")
                                deviceNumber = data.deviceNumber
                                deviceVersion = data.deviceVersion
                                deviceTestVersion = data.deviceTestVersion
                                // Read, change, write back: only the version in the stored
                                // DeviceInfo changes.
                                val info: DeviceInfo = UserDataStore.instance.getDeviceInfo()
                                info.version = deviceVersion
                                UserDataStore.instance.setDeviceInfo(info)
                                AppLogger.d("设备号：$deviceNumber,#$info 版本号：$deviceVersion,\n测试版本号：$deviceTestVersion")
                            },
                            { data: FunctionDeviceSupportData ->
                                val message = "FunctionDeviceSupportData:\n$data"
                                AppLogger.d("HBand设备FunctionDeviceSupportData=$message")
                                // From here on, every history read asks for this many days.
                                mWatchday = data.wathcDay
                                val newCalcSport = data.newCalcSport
                                AppLogger.d("HBand设备FunctionDeviceSupportData=${data.alarm2}")
                                isNewSportCalc = newCalcSport != null && newCalcSport == EFunctionStatus.SUPPORT
                                AppLogger.d("HBand设备isNewSportCalc=$isNewSportCalc")
                            },
                            socialMsgDataListener,
                            { data: CustomSettingData ->
                                AppLogger.d("HBand设备CustomSettingData=" + "CustomSettingData:\n$data")
                            },
                            "0000",
                            false
                        )
                        // The user's stored profile (UserInfo) is sent on every connect, as
                        // saveUserInfo builds it.
                        saveUserInfo(UserDataStore.instance.getUserInfo())
                        PreferenceStore.put("music_info", true)
                        deviceConnectedSuccess()
                        requestContacts()
                        // After 3000 ms, stores the device number and test version only if PwdData
                        // has arrived by then. serverDial reads both back from these keys, so a
                        // PwdData answer later than 3 s leaves them unstored for this connect. The
                        // same pair is also posted as a map under
                        // event_basic_information_about_server_dial.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (deviceTestVersion != null) {
                                val number = deviceNumber
                                if (number != -1) {
                                    PreferenceStore.put("device_number", number)
                                    val testVersion = deviceTestVersion!!
                                    PreferenceStore.put("device_testversion", testVersion)
                                    val map: MutableMap<String, String> = HashMap()
                                    map["deviceNumber"] = "$deviceNumber"
                                    map["deviceTestVersion"] = "$deviceTestVersion"
                                    EventBus.getDefault()
                                        .post(MessageEvent("event_basic_information_about_server_dial", map))
                                }
                            }
                        }, 3000L)
                        // Opens the notify channel and starts auth 2000 ms later; a successful
                        // auth lists the dial files and then runs serverDial.
                        startDeviceAuth()
                        val supportReadTempture =
                            VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportReadTempture
                        AppLogger.d("HBand设备支持temp=，$supportReadTempture")
                        // Stores one of two fixed values under oplayer_device_function, chosen by
                        // whether the device can read temperature.
                        if (supportReadTempture) {
                            PreferenceStore.put("oplayer_device_function", 8190)
                        } else {
                            PreferenceStore.put("oplayer_device_function", 8182)
                        }
                    }
                    else -> {
                        AppLogger.d("HBand设备监听失败，重新连接")
                    }
                }
            }
        )
    }

    /**
     * Returns at once unless connected, then starts the reads and sends the notification switches.
     * todayQuery keeps its own 120000 ms throttle, so a reconnect within two minutes of a
     * completed read skips the health sync.
     */
    override fun deviceConnectedSuccess() {
        AppLogger.d("deviceConnectedSuccess")
        if(!isConnected()){
          return
        }
        requestAlarm()
        requestRemind()
        queryPower()
        todayQuery(Date())
        // Both calls send a full FunctionSocailMsgData. They differ only in phone, msg, KakaoTalk
        // and ShieldPolice, which the first sends as SUPPORT_CLOSE and the second as SUPPORT_OPEN.
        // The first reports through SocialMsgLogListener, the second through
        // SocialMsgSilentListener.
        sendNotificationOpen()
        sendNotificationOpen2()
    }
    /**
     * setPhone and setMsg are called twice on the same object, so only the later SUPPORT_OPEN
     * values are sent.
     */
    private fun sendNotificationOpen2(){
        val data = FunctionSocailMsgData()
        data.setPhone(EFunctionStatus.SUPPORT)
        data.setMsg(EFunctionStatus.SUPPORT)
        data.setWechat(EFunctionStatus.SUPPORT_OPEN)
        data.setQq(EFunctionStatus.SUPPORT_OPEN)
        data.setFacebook(EFunctionStatus.SUPPORT_OPEN)
        data.setTwitter(EFunctionStatus.SUPPORT_OPEN)
        data.setWhats(EFunctionStatus.SUPPORT_OPEN)
        data.setSina(EFunctionStatus.UNSUPPORT)
        data.setFlickr(EFunctionStatus.UNSUPPORT)
        data.setLinkin(EFunctionStatus.SUPPORT_OPEN)
        data.setLine(EFunctionStatus.SUPPORT_OPEN)
        data.setInstagram(EFunctionStatus.SUPPORT_OPEN)
        data.setSnapchat(EFunctionStatus.SUPPORT_OPEN)
        data.setGmail(EFunctionStatus.SUPPORT_OPEN)
        data.setSkype(EFunctionStatus.SUPPORT_OPEN)
        data.setTikTok(EFunctionStatus.SUPPORT_OPEN)
        data.setTelegram(EFunctionStatus.SUPPORT_OPEN)
        data.setConnected2_me(EFunctionStatus.SUPPORT_OPEN)

        data.setPhone(EFunctionStatus.SUPPORT_OPEN)
        data.setMsg(EFunctionStatus.SUPPORT_OPEN)
        data.setKakaoTalk(EFunctionStatus.SUPPORT_OPEN)
        data.setShieldPolice(EFunctionStatus.SUPPORT_OPEN)
        VPOperateManager.getInstance().settingSocialMsg(writeResponse, SocialMsgSilentListener(), data)
    }

    /**
     * Here the later calls set phone and msg to SUPPORT_CLOSE, replacing the SUPPORT values set at
     * the top.
     */
    private fun sendNotificationOpen() {
        val data = FunctionSocailMsgData()
        data.setPhone(EFunctionStatus.SUPPORT)
        data.setMsg(EFunctionStatus.SUPPORT)
        data.setWechat(EFunctionStatus.SUPPORT_OPEN)
        data.setQq(EFunctionStatus.SUPPORT_OPEN)
        data.setFacebook(EFunctionStatus.SUPPORT_OPEN)
        data.setTwitter(EFunctionStatus.SUPPORT_OPEN)
        data.setWhats(EFunctionStatus.SUPPORT_OPEN)
        data.setSina(EFunctionStatus.UNSUPPORT)
        data.setFlickr(EFunctionStatus.UNSUPPORT)
        data.setLinkin(EFunctionStatus.SUPPORT_OPEN)
        data.setLine(EFunctionStatus.SUPPORT_OPEN)
        data.setInstagram(EFunctionStatus.SUPPORT_OPEN)
        data.setSnapchat(EFunctionStatus.SUPPORT_OPEN)
        data.setGmail(EFunctionStatus.SUPPORT_OPEN)
        data.setSkype(EFunctionStatus.SUPPORT_OPEN)
        data.setTikTok(EFunctionStatus.SUPPORT_OPEN)
        data.setTelegram(EFunctionStatus.SUPPORT_OPEN)
        data.setConnected2_me(EFunctionStatus.SUPPORT_OPEN)

        data.setPhone(EFunctionStatus.SUPPORT_CLOSE)
        data.setMsg(EFunctionStatus.SUPPORT_CLOSE)
        data.setKakaoTalk(EFunctionStatus.SUPPORT_CLOSE)
        data.setShieldPolice(EFunctionStatus.SUPPORT_CLOSE)
        VPOperateManager.getInstance().settingSocialMsg(writeResponse, SocialMsgLogListener(), data)

    }


    /**
     * The alarms are read only to be logged; nothing is stored.
     */
    private fun requestAlarm() {
        VPOperateManager.getInstance().readAlarm(
            writeResponse
        ) { data: AlarmData ->
            AppLogger.d("读取闹钟：$data")
        }
    }

    private fun requestRemind() {}

    override fun chageLanguage() {
        syncLanguage()
    }

    /**
     * The log shows batteryLevel times 25 (level 3 logs 75%), while the stored battery is
     * batteryPercent. DeviceInfo is written before UPDATE_TYPE_BATTERY is posted, so receivers
     * read the new value.
     */
    override fun queryPower() {
        VPOperateManager.getInstance().readBattery(
            writeResponse
        ) { data: BatteryData ->
            AppLogger.d("查找设备电量:" + """
               电池等级:
               ${data.batteryLevel}
               电量:${data.batteryLevel * 25}%
               """.trimIndent())
            val info: DeviceInfo = UserDataStore.instance.getDeviceInfo()
            info.battery = data.batteryPercent.toInt()
            UserDataStore.instance.setDeviceInfo(info)
            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BATTERY"))
        }
    }

    override fun registerListener() {
        AppLogger.i("HBandManager", "registerListener")
    }

    override fun unregisterListener() {
        AppLogger.i("HBandManager", "unregisterListener")
    }

    /**
     * Marks an update as running and hands the file to the OTA upgrade, which reports progress and
     * the result to OtaUpgradeListener; reConnDfuDevice comes here too.
     */
    override fun updateFirmware(filePath: String) {
        isUpdateing = true
        AppLogger.d("updateFirmware  $filePath")
        AppLogger.d("updateFirmware  $versionNumber")
        VPOperateManager.getInstance().startJLDeviceOTAUpgrade(filePath, OtaUpgradeListener())
    }


    /**
     * Builds one WeatherData and sends the unit, then the data. With more than three forecast
     * entries, it fills today plus forecasList[1] and [2], with 24 hourly entries and one day
     * entry each; index 0 and entries past 2 are not read. Example: four non-null entries give 72
     * hourly and 3 daily entries. With three or fewer entries, both lists go out empty, carrying
     * only the location and time.
     */
    override fun SendWeather2Device(
        location:String?,
        temp:Double,
        max:Double,
        min:Double,
        code:Int,
        forecasList:List<LocalWeatherBean?>,
    ) {
        val sysYear = TimeData.getSysYear()
        val sysMonth = TimeData.getSysMonth()
        val sysDay = TimeData.getSysDay()
        val sysHour = TimeData.getSysHour()
        val sysMiute = TimeData.getSysMiute()
        val date1 = TimeData(sysYear, sysMonth, sysDay, sysHour, sysMiute, 0)
        val listHours: MutableList<WeatherEvery3Hour> = ArrayList<WeatherEvery3Hour>()
        val listDay: MutableList<WeatherEveryDay> = ArrayList<WeatherEveryDay>()

        if (forecasList.size > 3) {
            // 本地天气码转换为手表天气类型
            var weatherType = when (code) {
                1 -> 13
                2 -> 40
                3 -> 84
                else -> 0
            }
            // Every hourly entry of the day carries the day's minimum as its temperature, at
            // minute 1 of each hour.
            for (i in 0..23) {
                val mDate = TimeData(sysYear, sysMonth, sysDay, i, 1, 0)
                val weatherEvery3Hour = WeatherEvery3Hour(
                    mDate, celsiusToFahrenheit(min.toInt()), min.toInt(), 6, weatherType, "3", 15.0
                )

                listHours.add(weatherEvery3Hour)
            }

            // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so the day entry is stamped with
            // the current time.
            val todayDate = TimeData(
                sysYear,
                sysMonth,
                sysDay,
                Calendar.getInstance()[11],
                Calendar.getInstance()[12],
                0
            )
            val weatherEveryDay1 = WeatherEveryDay(
                todayDate, celsiusToFahrenheit(max.toInt()), celsiusToFahrenheit(min.toInt()), max.toInt(), min.toInt(), 6, weatherType, weatherType, "3", 5.2
            )

            listDay.add(weatherEveryDay1)

            // forecasList[i] is taken as the forecast for i days from now; null entries are
            // skipped, leaving a gap in both lists.
            for (i in 1..2) {
                val t1: LocalWeatherBean? = forecasList[i]
                if (t1 != null) {
                    // Adding days through Calendar carries over month and year; MONTH is
                    // zero-based, hence the + 1.
                    val dayCal = Calendar.getInstance()
                    dayCal.add(Calendar.DAY_OF_MONTH, i)
                    val dayYear = dayCal[Calendar.YEAR]
                    val dayMonth = dayCal[Calendar.MONTH] + 1
                    val dayOfMonth = dayCal[Calendar.DAY_OF_MONTH]
                    // The same code mapping as for today, applied to the forecast's weatherCode.
                    weatherType = when (t1.weatherCode) {
                        1 -> 13
                        2 -> 40
                        3 -> 84
                        else -> 0
                    }
                    for (a in 0..23) {
                        val mDate = TimeData(dayYear, dayMonth, dayOfMonth, a, 1, 0)
                        val weatherEvery3Hour = WeatherEvery3Hour(
                            mDate, celsiusToFahrenheit(t1.minTemp.toInt()), t1.minTemp.toInt(), 6, weatherType, "3", 15.0
                        )

                        listHours.add(weatherEvery3Hour)
                    }
                    val date = TimeData(
                        dayYear,
                        dayMonth,
                        dayOfMonth,
                        Calendar.getInstance()[11],
                        Calendar.getInstance()[12],
                        0
                    )

                    val weatherEveryDay = WeatherEveryDay(
                        date, celsiusToFahrenheit(t1.maxTemp.toInt()),
                        celsiusToFahrenheit(t1.minTemp.toInt()),
                        t1.maxTemp.toInt(),
                        t1.minTemp.toInt(), 6, weatherType, weatherType, "3", 5.2
                    )

                    listDay.add(weatherEveryDay)
                    AppLogger.d("输出forecasList￥$t1++$weatherType")
                }
            }
        }
        val hourList = listHours.filterNotNull()
        val dayList = listDay.filterNotNull()
        val weatherData = WeatherData(0, location, 0, date1, hourList, dayList)
        AppLogger.d("输出listWithoutNulls=：：+$location++￥$weatherData")

        // Both commands are issued from the main thread, unit first. CURR_UNIT_TEMP equal to 1
        // selects Fahrenheit; 0 or any other value selects Celsius.
        Handler(Looper.getMainLooper()).post {
            val weatherStatusSetting: WeatherStatusSetting
            if (PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1) {
                weatherStatusSetting = WeatherStatusSetting(0, true, EWeatherType.F)
            } else {
                weatherStatusSetting = WeatherStatusSetting(0, true, EWeatherType.C)
            }
            VPOperateManager.getInstance().settingWeatherStatusInfo(
                writeResponse,
                weatherStatusSetting
            ) { data: WeatherStatusData ->
                AppLogger.d("天气单位设置message==" + "iWeatherStatusDataListener read:\n$data")
            }
            VPOperateManager.getInstance().settingWeatherData(
                writeResponse,
                weatherData
            ) { message: WeatherStatusData ->
                AppLogger.d("天气列表message==" + "settingWeatherData onWeatherDataChange read:\n$message")
            }
        }
    }
    /**
     * Truncates toward zero: 21 gives 69.8 and so 69, -1 gives 30.2 and so 30, and -20 gives
     * exactly -4.
     */
    private fun celsiusToFahrenheit(cel: Int): Int {
        return (cel * 1.8f + 32).toInt()
    }
    /**
     * Stores whether contacts are supported and reads the watch's list with crc2. The read runs
     * whatever the support flag says, and device_support_contact_number is put as 10 right away,
     * before the read answers.
     */
    fun requestContacts() {
        val isSupported =
            VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext())
                .isSupportContactFunction
        PreferenceStore.put("device_support_contact", isSupported)

        AppLogger.d("requestContacts isSupported $isSupported")
        //读取联系人
        VPOperateManager.getInstance().readContact(crc2, object : IContactOptListener {
            override fun onContactOptFailed(opt: EContactOpt) {
                AppLogger.d("联系人操作失败 isSupported $opt")
            }

            override fun onContactOptSuccess(opt: EContactOpt, crc: Int) {
                AppLogger.d("联系人操作成功 isSupported $opt++$crc")
            }

            // The local ContactBean table is replaced by the watch's list, then the cached list
            // is set and the screens are told once, an empty list included.
            override fun onContactReadSuccess(contactList: List<Contact>) {
                AppLogger.d("读取联系成功==$contactList")
                ContactBean().deleteAll()
                for (i in 0 until contactList.size) {
                    val bean = ContactBean()
                    bean.contactPhone = contactList[i].phoneNumber
                    bean.contactName = contactList[i].name
                    bean.save()
                }
                setEvmeroContactList(contactList.toList())
                AppLogger.d("保存手表联系成功==$contactList")
                EventBus.getDefault().post(MessageEvent("evmero_contact_call"))
            }

            override fun onContactReadASSameCRC() {}

            override fun onContactReadFailed() {}
        }, writeResponse)
        PreferenceStore.put("device_support_contact_number", 10)
    }

    /**
     * contactName and contactPhone must be non-null or the !! throws. The new contact goes out
     * with id 0; a returned list replaces the cache, but no event is posted and the local
     * ContactBean table is not touched.
     */
    fun sendContacts(contactBean: ContactBean) {
        AppLogger.d("联系人操作sendContacts==$contactBean++$evmeroContactList")
        val cont = Contact(0,
            contactBean.contactName!!,
            contactBean.contactPhone!!,
            false,
            false,)
        VPOperateManager.getInstance().addContact(
            cont,
            object : IContactOptListener {
                override fun onContactReadSuccess(contactList: List<Contact>) {
                    setEvmeroContactList(contactList.toList())
                }

                override fun onContactOptFailed(opt: EContactOpt) {}

                override fun onContactOptSuccess(opt: EContactOpt, crc: Int) {}

                override fun onContactReadASSameCRC() {}

                override fun onContactReadFailed() {}
            },
            writeResponse
        )
    }

    /**
     * A delete needs the watch's contactID, so the cached list is searched for an entry whose name
     * and phone both match the bean, and contactBean must be non-null. When no entry has the same
     * phone, evmero_contact_call_delete_error is posted. An entry with the same phone but a
     * different name posts neither event and deletes nothing.
     */
    fun sendDeleteContacts(contactBean: ContactBean?) {
        AppLogger.d("输出veepooContactList=$evmeroContactList+${evmeroContactList?.size}++$contactBean")
        if (evmeroContactList == null) {
            // 还没有手表联系人列表时先读取，稍后再删除
            requestContacts()
            // With no cache yet, the contacts are read and the search runs once after 500 ms. If
            // the read has not answered by then, nothing is deleted and no event is posted.
            Handler(Looper.getMainLooper()).postDelayed({
                if (evmeroContactList != null) {
                    val list = evmeroContactList?.filter {
                        it.phoneNumber.equals(contactBean!!.contactPhone)
                    }
                    if (list.isNullOrEmpty()) {
                        EventBus.getDefault().post(MessageEvent("evmero_contact_call_delete_error"))
                    }
                    for (i in 0 until evmeroContactList!!.size) {
                        AppLogger.d("删除联系人===++$evmeroContactList++${evmeroContactList!![i]}++$contactBean++${evmeroContactList!![i].name.equals(contactBean!!.contactName)}++${evmeroContactList!![i].phoneNumber.equals(contactBean.contactPhone)}")

                        if (evmeroContactList!![i].name.equals(contactBean.contactName) &&
                            evmeroContactList!![i].phoneNumber.equals(contactBean.contactPhone)
                        ) {
                            VPOperateManager.getInstance().deleteContact(
                                Contact(evmeroContactList!![i].contactID,
                                    contactBean.contactName!!,
                                    contactBean.contactPhone!!,
                                    false,
                                    false,),
                                object : IContactOptListener {
                                    // In this path, a successful delete posts the event but does
                                    // not read the contacts again.
                                    override fun onContactOptSuccess(opt: EContactOpt, crc: Int) {
                                        AppLogger.d("删除联系成功==$opt")
                                        EventBus.getDefault().post(MessageEvent("evmero_contact_call_delete"))
                                    }

                                    override fun onContactReadSuccess(contactList: List<Contact>) {
                                        setEvmeroContactList(contactList.toList())
                                    }

                                    override fun onContactOptFailed(opt: EContactOpt) {}

                                    override fun onContactReadASSameCRC() {}

                                    override fun onContactReadFailed() {}
                                },
                                writeResponse
                            )
                        }
                    }
                }
            }, 500L)
        } else {
            // Same search as the delayed path; each matching entry gets its own deleteContact
            // call.
            val list = evmeroContactList?.filter {
                it.phoneNumber.equals(contactBean!!.contactPhone)
            }
            AppLogger.d("输出veepooContactList2=$list $evmeroContactList++$contactBean")
            if(list.isNullOrEmpty()){
                EventBus.getDefault().post(MessageEvent("evmero_contact_call_delete_error"))
            }
            for (i in 0 until evmeroContactList!!.size) {
                AppLogger.d("删除联系人===++$evmeroContactList++${evmeroContactList!![i]}++$contactBean++${evmeroContactList!![i].name.equals(contactBean!!.contactName)}++${evmeroContactList!![i].phoneNumber.equals(contactBean.contactPhone)}")

                if (evmeroContactList!![i].name.equals(contactBean.contactName) &&
                    evmeroContactList!![i].phoneNumber.equals(contactBean.contactPhone)
                    ) {
                    VPOperateManager.getInstance().deleteContact(
                        Contact (evmeroContactList!![i].contactID,
                            contactBean.contactName!!,
                            contactBean.contactPhone!!,
                            false,
                            false,),
                        object : IContactOptListener {
                            override fun onContactOptSuccess(opt: EContactOpt, crc: Int) {
                                AppLogger.d("删除联系成功==$opt crc$crc")
                                EventBus.getDefault().post(MessageEvent("evmero_contact_call_delete"))
                                // After a delete, the contacts are read again so evmeroContactList
                                // follows the device.
                                requestContacts()
                            }

                            override fun onContactReadASSameCRC() {
                                AppLogger.d("删除联系成功读取联系成功crc")
                            }

                            override fun onContactReadSuccess(contactList: List<Contact>) {
                                setEvmeroContactList(contactList.toList())
                                AppLogger.d("删除联系成功读取联系成功==$contactList")
                            }

                            override fun onContactOptFailed(opt: EContactOpt) {}

                            override fun onContactReadFailed() {}
                        },
                        writeResponse
                    )
                }

            }
        }
    }
    private fun getAlarmMode( repeat: String):String {
        val mRepeat = StringBuilder("0000000")
        // Only indices 0 to repeat.length - 2 are read; the last character is not. Index 0 keeps
        // position 0, while indices 1 to 6 fill positions 6 down to 1. Example: "01000001" sets
        // position 6 and gives "0000001". An empty or one-character string gives "0000000".
        for (i in 0 until repeat.length - 1) {
            val b = repeat.substring(i, i + 1) == "1"
            when (i) {
                0 -> {
                    mRepeat.replace(0, 1, if (b) "1" else "0")
                }
                1 -> {
                    mRepeat.replace(6, 7, if (b) "1" else "0")
                }
                2 -> {
                    mRepeat.replace(5, 6, if (b) "1" else "0")
                }
                3 -> {
                    mRepeat.replace(4, 5, if (b) "1" else "0")
                }
                4 -> {
                    mRepeat.replace(3, 4, if (b) "1" else "0")
                }
                5 -> {
                    mRepeat.replace(2, 3, if (b) "1" else "0")
                }
                6-> {
                    mRepeat.replace(1, 2, if (b) "1" else "0")
                }
            }
        }
        return  mRepeat.toString()
    }
    /**
     * type, startHour, startMinute and repeat must be non-null or the !! throws. The alarm text is
     * the localized label for the type, the repeat pattern comes from getAlarmMode, and the
     * unrepeat date is always "0000-00-00".
     */
    private  fun getTextAlarm2Setting (remindBean: RemindBean): TextAlarm2Setting {
        val string = getAlarmType(remindBean.type!!)
        val alarmHour = remindBean.startHour!!
        val alarmMinute = remindBean.startMinute!!
        val textAlarm2Setting =TextAlarm2Setting ()
        textAlarm2Setting .setOpen(remindBean.open)
        AppLogger.d("删除remindBean.repeat==${remindBean.repeat}++${getAlarmMode(remindBean.repeat!!)}++${string}")
        textAlarm2Setting.setRepeatStatus(getAlarmMode(remindBean.repeat!!))
        textAlarm2Setting.setUnRepeatDate("0000-00-00")
        textAlarm2Setting.setAlarmHour(alarmHour)
        textAlarm2Setting.setAlarmMinute(alarmMinute)
        textAlarm2Setting.setContent(string)
        return textAlarm2Setting
    }

    /**
     * Every stored RemindBean row is sent, not only the ones saveReminds was given, so any row
     * with a null type, start time or repeat throws in getTextAlarm2Setting.
     */
    private fun sendSavedReminds() {
        val textAlarms = RemindBean().query { }
        if (!textAlarms.isEmpty()) {
            for (remindBean in textAlarms) {
                val textAlarm2Setting = getTextAlarm2Setting(remindBean)
                AppLogger.d("文字闹钟")
                VPOperateManager.getInstance().addTextAlarm(
                    writeResponse, WriteResponseListener(), textAlarm2Setting
                )
            }
        }
    }

    override fun onTempChange(metricUnit:Boolean) {
        // The watch's settings carry no temperature unit: key 6 (temperature, as saveTempRemidns
        // sends it) sends the stored settings and leaves the distance unit as it is.
        changeSetting(6, metricUnit)
    }

    override fun onMetricUnitChange(metricUnit:Boolean) {
        changeSetting(0, metricUnit)
    }

    override fun switchTimeType(timeType24Hour:Boolean) {
        changeSetting(24, timeType24Hour)
    }

    /**
     * Only the flag changes; no command goes to the watch.
     */
    override fun onBTOff() {
        mConnectionState = STATE_DISCONNECTED
        AppLogger.d("HBand设备STATE_DISCONNECTED")
    }

    /**
     * Only the flag counts: the result is true exactly when mConnectionState is STATE_CONNECTED.
     */
    override fun isConnected(): Boolean {

            AppLogger.i("HBandManager", "isConnected: ${mBleDevice?.rssi}")
            AppLogger.i("HBandManager", "mConnectionState: $mConnectionState")
            return mConnectionState == STATE_CONNECTED
    }

    /**
     * Uses the stored DeviceInfo address, drops the classic Bluetooth link and then the watch
     * link; mConnectionState is not changed here.
     */
    override fun disConnectBle() {

        val mac = UserDataStore.instance.getDeviceInfo().bleAddress
        AppLogger.i("HBandManager", "$mac bt断开")
        VPOperateManager.getInstance().disconnectBT(mac, DeviceBtConnectionListener())
        VPOperateManager.getInstance().disconnectWatch { }
    }
    private fun changeSetting(key: Int, value: Boolean) {

        if (!isConnected()) {
            return
        }
        // CURR_UNIT 0 means metric, so unit 0 gives metricUnit true, and IS_12HOURFORMAT false
        // gives timeUnit true. Example: key 0 with value false and CURR_UNIT 0 sends metricUnit
        // false along with the stored clock and reminder values.
        val unit = PreferenceStore.getInt("CURR_UNIT", 0)
        val unParticipation = EFunctionStatus.UNSUPPORT
        VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportSettingsTemperatureUnit
        VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportPreciseSleep
        val isSupportReadTempture = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportReadTempture
        VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportCheckTemptureByApp
        val mIsSupportBloodGlucoseDetect = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportBloodGlucoseDetect

        AppLogger.d("是否可以读取体温：$isSupportReadTempture 是否可以通过app自动检测体温")

        AppLogger.d("unit = $unit  $key $value")
        val mac = UserDataStore.instance.getDeviceInfo().bleAddress
        var metricUnit = unit == 0
        var timeUnit = !PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
        var autoHeartRate = RemindBean().query { equalTo("bleMac", mac); equalTo("type", 1) }.firstOrNull()?.open ?: true
        var autoBloodPressure = RemindBean().query { equalTo("bleMac", mac); equalTo("type", 13) }.firstOrNull()?.open ?: true
        // Only the field picked by key takes value; the other three keep their stored values (the
        // unit and clock settings, this watch's heart-rate and blood-pressure reminders, on when
        // none is stored), and all nine function fields are sent as UNSUPPORT. Each call therefore
        // rewrites the whole CustomSetting, not one entry. Key 24 is inverted: its value is the
        // 12-hour choice, so true sends timeUnit = false. An unknown key sends the stored set.
        when (key) {
            1 -> {
                autoHeartRate = value
            }
            13 -> {
                autoBloodPressure = value
            }
            24 -> {
                timeUnit = !value
            }
            0 -> {
                metricUnit = value
            }
        }
        AppLogger.d("unit == $unParticipation++$mIsSupportBloodGlucoseDetect")
        val customSetting = CustomSetting(
            true,
            metricUnit,
            timeUnit,
            autoHeartRate,
            autoBloodPressure,
            unParticipation,
            unParticipation,
            unParticipation,
            unParticipation,
            unParticipation,
            unParticipation,
            unParticipation,
            unParticipation,
            unParticipation
        )

        VPOperateManager.getInstance().changeCustomSetting(
            writeResponse, CustomSettingListener(), customSetting
        )
    }
    /**
     * Age is counted in whole years: the year difference, less one while this year's birthday is
     * still ahead. Example: today is the 10th and the birthday is the 20th of this month, 30 years
     * back, so 30 - 1 = 29. A birthday after now throws IllegalArgumentException; no birthday
     * sends age 0.
     */
    override fun saveUserInfo(userinfo:UserInfo) {

        var age: Int = 0
        if (userinfo.birthday != null) {
            val cal = Calendar.getInstance()
            if (cal.time.before(userinfo.birthday)) {
                throw IllegalArgumentException("The birthDay is before Now.It's unbelievable!")
            }
            val yearNow = cal[Calendar.YEAR]
            val monthNow = cal[Calendar.MONTH]
            val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
            cal.time = userinfo.birthday
            val yearBirth = cal[Calendar.YEAR]
            val monthBirth = cal[Calendar.MONTH]
            val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
            age = yearNow - yearBirth
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--
                } else {
                    age--
                }
            }
        }
        // A null gender counts as 1; only 0 sends WOMEN, and every other value sends MAN.
        val gg = userinfo.gender?: 1
        // Height and weight are truncated to whole numbers before sending.
        val personInfoData = PersonInfoData(
            if (gg.toInt() == 0) ESex.WOMEN else ESex.MAN,
            userinfo.height.toInt(),
            userinfo.weight.toInt(), age, userinfo.stepGoal
        )
        VPOperateManager.getInstance().syncPersonInfo(
            writeResponse,
            PersonInfoListener(), personInfoData
        )
    }
    /**
     * Starts a full sync unless disconnected or a sync finished less than 120000 ms ago. Example:
     * a sync finished at T, so a call at T + 119 s returns and one at T + 120 s runs. The end
     * event and the new timestamp come from readDailyData's completion, so calls made while a sync
     * is still running start another.
     */
    override fun todayQuery(date:Date) {
        if (!isConnected()) {
            return
        }
        if (System.currentTimeMillis() - todayQueryLastTime < 120000L) {
            return
        }
        AppLogger.d("输出首页查询指令￥$todayQueryLastTime++${System.currentTimeMillis() - todayQueryLastTime}++${isConnected()}")
        EventBus.getDefault().post(MessageEvent("evmero_data_synchronization_start"))
        queryPower()//电量

        requestTemp()//温度

        requestStep()//查询今天计步

        getSport()//高端运动的数据

        readSleep()//今日睡眠

        readDailyData()
    }

    /**
     * 请求体温数据
     */
    private fun requestTemp() {
        // Gated on isSupportSettingsTemperatureUnit; the results go to TemperatureHistoryListener.
        if (VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext())
                .isSupportSettingsTemperatureUnit
        ) {
            val setting = ReadOriginSetting(0, 1, false, mWatchday)
            VPOperateManager.getInstance().readTemptureDataBySetting(
                writeResponse,
                TemperatureHistoryListener(), setting
            )
        }
    }

    /**
     * The empty lists are wrapped in Ref.ObjectRef so SleepDataListener can fill or replace them
     * across callbacks, and reAll tells it whether precise sleep is supported. The read passes 0
     * and mWatchday.
     */
    private fun readSleep() {
        val reAll = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext())
            .isSupportPreciseSleep
        val sunData = Ref.ObjectRef<MutableList<SleepPrecisionData>?>().apply { element = ArrayList() }
        val sunArr = Ref.ObjectRef<MutableList<SleepData>?>().apply { element = ArrayList() }
        AppLogger.d("返回睡眠的数据：day==readSleep\$")

        VPOperateManager.getInstance().readSleepDataSingleDay(
            writeResponse, SleepDataListener(reAll,sunData, sunArr,this),0,mWatchday)
    }

    /**
     * Built from the fields as they stand. String templates turn a null version into the text
     * "null", and the code comes from the stored DeviceInfo's dfuBleAddress.
     */
    private fun getIntData():OadSetting {
            //获取相关设备OTA升级的基本信息
            val number = deviceNumber
            val oadCode = "${UserDataStore.instance.getDeviceInfo().dfuBleAddress}"
            val currentVersion = "$deviceVersion"
            val oadTestFlag = "$deviceTestVersion"
            return  OadSetting(oadCode,currentVersion,oadTestFlag,number,false)
    }

    @Throws(ParseException::class)
    private fun dateFormat(str: String): Date {
        val dateFormat = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'")
        return dateFormat.parse(str)
    }

    override fun reConnect() {
        DeviceManager2.getInstance().connect()
    }

    /**
     * 读取步数
     */
    private fun requestStep() {
        // Today's steps are reported to SportDataListener.
        VPOperateManager.getInstance().readSportStep(
            writeResponse, SportDataListener()
        )
    }

    /**
     * Runs only on devices with sport-model support. Each head record is saved through
     * historyGPSSportDataReturn; item details are only logged.
     */
    private fun getSport() {
        val isSupport = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportSportModel
        if (isSupport) {
            VPOperateManager.getInstance().readSportModelOrigin(
                writeResponse, object : ISportModelOriginListener {
                    /**
                     * 读取高端运动模式运动中的每个运动数据的头部信息
                     */
                    override fun onHeadChangeListListener(sportModelHeadData: SportModelOriginHeadData) {
                        AppLogger.d("运动模式数据[头部]:$sportModelHeadData")
                        historyGPSSportDataReturn(sportModelHeadData)
                    }

                    /**
                     * 读取高端运动模式运动中的每个运动数据的详细信息
                     */
                    override fun onItemChangeListListener(sportModelItemData: List<SportModelOriginItemData>) {
                        val buffer = StringBuffer()
                        buffer.append("运动模式数据[详细]:")
                        for (modelItemData in sportModelItemData) {
                            buffer.append("\n")
                            buffer.append(modelItemData.toString())
                        }
                        AppLogger.d(buffer.toString())
                    }

                    override fun onReadOriginComplete() {
                        AppLogger.d("运动模式数据[读取结束]")
                    }

                    override fun onReadOriginProgressDetail(day: Int, date: String, allPackage: Int, currentPackage: Int) {
                        AppLogger.d("运动模式数据[读取详情]:" + day + ",allPackage=" + allPackage + ",currentPackage=" + currentPackage)
                    }

                    override fun onReadOriginProgress(progress: Float) {}
                }
            )
        }
    }

    private fun historyGPSSportDataReturn(data: SportModelOriginHeadData) {
        // The start time is parsed from TimeData's text form with the same pattern as dateFormat.
        val date = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'").parse("${data.startTime}")
        // Heads with sportTime 0 are dropped without saving.
        if (data.sportTime == 0) {
            AppLogger.e("无效运动数据")
            return
        }
        // 手表运动类型转换为本地运动类型
        val sportType = when (data.sportType) {
            35 -> 9
            37 -> 21
            41 -> 31
            0 -> 0
            1 -> 5
            2 -> 2
            3 -> 3
            4 -> 1
            5, 10 -> 4
            6, 8 -> 18
            7 -> 6
            9 -> 17
            11, 22 -> 7
            12 -> 29
            13 -> 31
            14 -> 12
            15 -> 14
            16 -> 11
            17 -> 8
            18 -> 16
            19 -> 19
            20 -> 22
            21 -> 20
            23 -> 30
            else -> data.sportType
        }
        // Distance and kcals are converted to Float, and averRate fills three consecutive argument
        // positions.
        HealthDataStore.saveSportWithDetails(
            date!!, sportType, data.sportTime.toLong(), data.stepCount, data.distance.toFloat(),
            data.kcals.toFloat(), data.averRate, data.averRate, data.averRate, null, null,
            null, null, null, data.peisu, "", null, null, null, 2, null, null, null, null
        )
    }

    /**
     * Reads one day of origin data, passing 0, 1 and mWatchday. The listener routes blood-oxygen
     * lists to a background task, 5-minute records to blood-glucose rows, and half-hour records to
     * heart-rate and blood-pressure saves; its completion ends the sync that todayQuery started.
     */
    private fun readDailyData() {
        val iOriginData3Listener: IOriginData3Listener = object : IOriginData3Listener {
            /** 血氧原始数据 */
            override fun onOriginSpo2OriginListDataChange(originSpo2hDataList: List<Spo2hOriginData>) {
                val bleAddress = UserDataStore.instance.getDeviceInfo().bleAddress
                // Saving runs on TaskExecutor's executor under the name syncSpo2Data, tagged with
                // the stored device address.
                TaskExecutor.Holder.executor.execute("syncSpo2Data", Spo2SaveTask(originSpo2hDataList, bleAddress))
            }

            override fun onOriginFiveMinuteListDataChange(originDataList: List<OriginData3>) {
                for (originData3 in originDataList) {
                    val startTime = originData3.getmTime()
                    val date = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'").parse("$startTime")
                    val cal = Calendar.getInstance()
                    cal.time = date
                    // Each record is saved 5 minutes after its start: one starting at 10:00 is
                    // stored at 10:05.
                    cal.add(Calendar.MINUTE, 5)
                    if (originData3.bloodGlucose > 0f) {
                        val bloodGlucose = originData3.bloodGlucose
                        val date2 = cal.time
                        val userId = UserDataStore.instance.getDeviceInfo().bleAddress
                        val year = DateUtils2.getYear(date2)
                        val month = DateUtils2.getMonth(date2)
                        val day = DateUtils2.getDay(date2)
                        val hour = DateUtils2.getHour(date2)
                        val minute = DateUtils2.getMinute(date2)
                        val week = DateUtils2.getWeek(date2)

                        //是否已经缓存了
                        val localBlood = BloodGlucoseBean().querySorted(
                            "date",
                            Sort.DESCENDING,
                            BloodGlucoseQuery(userId, year, month, day, hour, minute, bloodGlucose)
                        )
                        if (!localBlood.isEmpty()) {
                            AppLogger.d("血糖重复数据")
                        } else if (bloodGlucose > 0f) {
                            val model = BloodGlucoseBean(userId,
                                bloodGlucose, date2, true, year, month, week, day, hour, minute
                            )
                            model.save()
                            // Posted once for each saved row.
                            EventBus.getDefault().post(MessageEvent("update_type_bloodglucose"))
                        }
                    }
                }
            }

            override fun onOriginHalfHourDataChange(originData: OriginHalfHourData) {
                // Every half-hour heart-rate entry goes to saveHeartRateIfNeeded, and every
                // blood-pressure entry is saved under the stored device address.
                for ( data in originData.halfHourRateDatas) {
                    val startTime = data.time
                    val hrDate = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'").parse("$startTime")
                    val rate =data.rateValue
                    HealthDataStore.saveHeartRateIfNeeded(rate,hrDate)
                }
                for ( data in originData.halfHourBps) {
                    val userId = UserDataStore.instance.getDeviceInfo().bleAddress
                    val startTime = data.time
                    val bpDate = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'").parse("$startTime")
                    val high = data.highValue
                    val low = data.lowValue
                    HealthDataStore.saveHistoryBloodPressureByMac(userId,high,low,bpDate)
                }
                // Set and posted on every callback, even when both lists are empty.
                PreferenceStore.put("device_support_hr", true)
                EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_HR"))
            }

            override fun onOriginHRVOriginListDataChange(hrvOriginDataList: List<HRVOriginData>) {}

            /** 读取健康数据结束 */
            override fun onReadOriginComplete() {
                // update_notifi and the end event are posted before the timestamp is set, and
                // todayQuery's throttle counts from that timestamp.
                EventBus.getDefault().post(MessageEvent("update_notifi"))
                AppLogger.d("健康数据-读取结束")
                EventBus.getDefault().post(MessageEvent("evmero_data_synchronization_end"))
                setTodayQueryLastTime(System.currentTimeMillis())
            }

            override fun onReadOriginProgress(progress: Float) {}
            override fun onReadOriginProgressDetail(day: Int, date: String, allPackage: Int, currentPackage: Int) {}
        }
        VPOperateManager.getInstance().readOriginDataSingleDay(
            writeResponse, iOriginData3Listener, 0, 1, mWatchday
        )
    }

    /** 发送计步等健康数据  */
    private fun readDailyHealthData() {
        // Unlike the reads above, readAllHealthData takes no write callback; the results go to
        // HealthDataListener.
        VPOperateManager.getInstance().readAllHealthData(
            HealthDataListener(), mWatchday
        )
    }
    fun sendDetectBloodGlucose(isOpen:Boolean) {
        // A new BloodGlucoseListener is made for each start and each stop.
        if (isOpen) {
            VPOperateManager.getInstance().startBloodGlucoseDetect(
                writeResponse, BloodGlucoseListener()
            )
        } else {
            VPOperateManager.getInstance().stopBloodGlucoseDetect(
                writeResponse, BloodGlucoseListener()
            )
        }
    }

    fun sendDetectBp(isOpen: Boolean) {
        if (isOpen) {
            VPOperateManager.getInstance().startDetectBP(
                writeResponse,
                { data: BpData ->
                    AppLogger.d("BpData date statues:\n$data")
                    // Only readings with high strictly between 60 and 300 and low strictly between
                    // 20 and 200 are posted. Example: 120 over 80 posts "80/120", low first, while
                    // a high of 300 posts nothing. The end event goes out only for an in-range
                    // reading at progress 100.
                    if (60 < data.highPressure && data.highPressure < 300 && 20 < data.lowPressure
                        && data.lowPressure < 200
                    ) {
                        EventBus.getDefault()
                            .post(MessageEvent("update_type_bp_detect", "${data.lowPressure}/${data.highPressure}"))
                        if (data.progress == 100) {
                            EventBus.getDefault()
                                .post(MessageEvent("end_type_bp_detect", "${data.lowPressure}/${data.highPressure}"))
                        }
                    }
                },
                EBPDetectModel.DETECT_MODEL_PRIVATE
            )
        } else {
            // Stops with the same private detect model that start used.
            VPOperateManager.getInstance().stopDetectBP(writeResponse, EBPDetectModel.DETECT_MODEL_PRIVATE)
        }
    }

    fun sendDetectHeart(isOpen: Boolean) {
        if (isOpen) {
            VPOperateManager.getInstance().startDetectHeart(writeResponse, HeartDataListener())
        } else {
            VPOperateManager.getInstance().stopDetectHeart(writeResponse)
        }
    }

    fun sendDetectSpo2(isOpen: Boolean) {
        if (isOpen) {
            // The first callback ignores the write answer. Each update posts the value, and
            // progress 100 also posts the end event.
            VPOperateManager.getInstance().startDetectSPO2H(
                { },
                { data: Spo2hData ->
                    AppLogger.d("血氧-开始:\n$data")
                    EventBus.getDefault().post(MessageEvent("update_type_spo2_detect", data.value))
                    if (data.checkingProgress == 100) {
                        EventBus.getDefault().post(MessageEvent("end_type_spo2_detect", data.value))
                    }
                },
                { values: IntArray ->
                    AppLogger.d("血氧-光电信号:${Arrays.toString(values)}".trimIndent())
                }
            )
        } else {
            // The stop reports only to the log.
            VPOperateManager.getInstance().stopDetectSPO2H(writeResponse) { data: Spo2hData ->
                AppLogger.d("血氧-结束:\n$data")
            }
        }
    }

    fun sendDetectTemp(isOpen: Boolean) {
        if (isOpen) {
            VPOperateManager.getInstance().startDetectTempture(writeResponse, TemperatureDataListener())
        } else {
            // Stopping passes a no-op callback and null.
            VPOperateManager.getInstance().stopDetectTempture({ }, null)
        }
    }

    fun setBpDetectmodelSetting(heightP:Int,lowP:Int) {
        // Sends the pair with the switch on and angio adjustment off.
        val bpSetting = BpSetting(true,heightP,lowP)
        bpSetting.isAngioAdjuste = false

        VPOperateManager.getInstance().settingDetectBP(
            writeResponse,
            { message: BpSettingData -> AppLogger.d("BpSettingData:$message") }, bpSetting
        )
    }

    private fun requestECG() {
        AppLogger.d("返回ECG数据：day===" + VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportECG)
        // Reads manual ECG records into EcgReadListener when the device supports ECG.
        if (VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportECG) {
            val time = TimeData(0,0,0,0,0,0,0 )
            VPOperateManager.getInstance().readECGData(
                writeResponse, time, EEcgDataType.MANUALLY, EcgReadListener()
            )
        }
    }

    fun saveBoRemidns(remindBean:RemindBean) {
        val open = remindBean.open
        // Missing times default to a 0:00 to 23:59 window; open becomes 1 and closed becomes 0.
        val sH = remindBean.startHour?.toInt() ?: 0
        val sM =remindBean.startMinute?.toInt() ?: 0
        val eH =remindBean.endHour?.toInt() ?:23
        val eM = remindBean.endMinute?.toInt() ?: 59
        val allSetData = AllSetSetting(
            EAllSetType.SPO2H_NIGHT_AUTO_DETECT, sH, sM, eH, eM, 0, if (open) 1 else 0
        )
        VPOperateManager.getInstance().settingSpo2hAutoDetect(
            writeResponse,
            { message: AllSetData -> AppLogger.d("血氧自动检测-打开\n$message") },
            allSetData
        )
    }

    /**
     * Does nothing on devices without ECG support.
     */
    fun startECGMesure() {
        if (!VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportECG) {
            return
        }
        AppLogger.d("startECGMesure\$")
        // The measurement's samples, kept for the record its result saves.
        val samples = mutableListOf<Int>()
        //开启：第二个参数为true
        VPOperateManager.getInstance().startDetectECG(
            writeResponse,
            true,
            object : IECGDetectListener {
                override fun onEcgADCChange(ecgData: IntArray) {
                    samples.addAll(ecgData.toList())
                    if(ecgData.isNotEmpty()){
                        // Each non-empty chunk also goes to the screens 300 ms later through
                        // EcgDataPoster, posted on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed(EcgDataPoster(ecgData),300L)
                    }
                    AppLogger.d("startECG-4MesuredataecgDetectADC-0:" + Arrays.toString(ecgData))
                }

                //ECG仪器状态变化
                override fun onEcgDetectStateChange(ecgDetectState: EcgDetectState?) {
                    // A null state counts as BUSY, and stopECGMesure then declines to stop.
                    setIdleState(ecgDetectState?.deviceState ?: EDeviceStatus.BUSY)
                    AppLogger.d("startECG-1MesurecgDetectStatee==" + ecgDetectState?.deviceState)
                    AppLogger.d("startECG-1MesurecgDetectStatee=" + ecgDetectState?.dataType + "+++" + ecgDetectState?.wear + '+' + ecgDetectState?.hr2 + '+' + ecgDetectState?.rr1 + '+' + ecgDetectState?.wear)

                    ecgDetectState!!
                    if (ecgDetectState.hr2 > 0) {
                        EventBus.getDefault().post(MessageEvent("ECG_INFO_HR_DATA", ecgDetectState.hr2))
                    }
                    // Zero values are left out, and so is an hrv of 255: hrv 255 posts nothing.
                    if (ecgDetectState.hrv > 0 && ecgDetectState.hrv != 255) {
                        EventBus.getDefault().post(MessageEvent("ECG_INFO_HRV_DATA", ecgDetectState.hrv))
                    }
                    if (ecgDetectState.qtc > 0) {
                        EventBus.getDefault().post(MessageEvent("ECG_INFO_QT_DATA", ecgDetectState.qtc))
                    }
                    if (ecgDetectState.progress > 0) {
                        EventBus.getDefault()
                            .post(MessageEvent("ECG_INFO_PROGRESS", ecgDetectState.progress))
                    }
                }

                override fun onEcgDetectInfoChange(ecgDetectInfo: EcgDetectInfo?) {
                    AppLogger.d("startECG-0MesureecgDetectInfo$ecgDetectInfo")
                }

                override fun onEcgDetectResultChange(ecgDetectResult: EcgDetectResult?) {
                    AppLogger.d("startECG-2MesureecgDetectResult$ecgDetectResult")
                    ecgDetectResult ?: return
                    // The record the ECG screens read: the samples "|"-joined, the heart rate (the
                    // heart index the report and HRV advice show too), the HRV index, and the QT
                    // interval in ecgDBP, where the details and HRV screens read it.
                    val now = Date()
                    val ecg = com.dradanor.orunningplus.bean.ECGBean(
                        UserDataStore.getInstance().deviceInfo.bleAddress, now, DateUtils2.format(now, "yyyy-MM-dd"),
                        samples.joinToString("|"), null, ecgDetectResult.aveHeart, 0, ecgDetectResult.aveQT,
                        healthHrvIndex = ecgDetectResult.aveHrv, healtHeartIndex = ecgDetectResult.aveHeart
                    )
                    ecg.save()
                    // The Health tab reloads its list on this event.
                    Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(MessageEvent("ECG_DETAIL_DATA", ecg)) }
                }

                override fun onEcgDetectDiagnosisChange(ecgDetectDiagnosis: EcgDiagnosis?) {
                    AppLogger.d("startECG-3MesureEcgDiagnosis$ecgDetectDiagnosis")
                }
            }
        )
    }

    /**
     * Sends the stop only when the last ECG state was FREE; in any other state, the call does
     * nothing.
     */
    fun stopECGMesure() {
        if (idleState == EDeviceStatus.FREE) {
            VPOperateManager.getInstance().stopDetectECG(
                writeResponse,
                true,
                null
            )
        }
    }
    fun getIdleState() = idleState
    fun setIdleState(idleState:EDeviceStatus){
        this.idleState = idleState
    }
    /**
     * The reminder's type is the setting key: types 1 and 13 switch heart-rate and blood-pressure
     * monitoring, and other types resend the stored settings unchanged. type must be non-null or
     * the !! throws.
     */
    fun saveBloodGlucoseRemidns(remindBean: RemindBean) {
        changeSetting(remindBean.type!!, remindBean.open)
    }
    fun saveBpRemidns(remindBean:RemindBean) {
        changeSetting(remindBean.type!!, remindBean.open)
    }

    override fun saveHRRemidns(remindBean: RemindBean) {
        AppLogger.d("saveHRRemidns $remindBean")
        changeSetting(remindBean.type!!, remindBean.open)
    }

    override fun saveTempRemidns(remindBean:RemindBean) {
        changeSetting(remindBean.type!!, remindBean.open)
    }
    /**
     * Only open comes from the reminder; the other values are sent fixed as 0, 0, 0, 0 and 60.
     */
    override fun saveSedentaryRemidns(remindBean:RemindBean) {
        val open = remindBean.open
        val longSeatSetting = LongSeatSetting(0, 0, 0, 0, 60, open)
        VPOperateManager.getInstance().settingLongSeat(
            writeResponse, longSeatSetting
        ) { data: LongSeatData ->
            val message = "设置久坐:$data"
        }
    }
    /**
     * The values come from the stored MenstruationBean in UserDataStore. MENSTRUAL_CYCLE_SETTING 1
     * with a last-period date sends MENES, and 2 with both dates sends PREING. Any other case
     * sends nothing, as does a device without women-setting support.
     */
    override fun saveMenstruation(menstruation:MenstruationBean) {
        if (!isConnected()) return
        AppLogger.d("月经发送")
        val mDate = UserDataStore.instance.getMenstruationBean().lastTimeMenstruation
        val days = UserDataStore.instance.getMenstruationBean().period
        val perioddays = UserDataStore.instance.getMenstruationBean().periodMenstruation

        val isSupportWomen = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportWomenSetting

        if (PreferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 1) {
            if (mDate != null) {
             val date = TimeData(
                    DateUtils2.getYear(mDate),
                    DateUtils2.getMonth(mDate),
                    DateUtils2.getDay(mDate),
                    DateUtils2.getHour(mDate),
                    DateUtils2.getMinute(mDate),
                    DateUtils2.getSecond(mDate)
                )
                val ws = WomenSetting(EWomenStatus.MENES, perioddays, days, date)
                if (isSupportWomen)
                    VPOperateManager.getInstance().settingWomenState(
                        { },
                        { data: WomenData ->
                            AppLogger.d("女性月经状态-设置:$data")
                        }, ws)

            }

        } else if (PreferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 2 &&
            UserDataStore.instance.getMenstruationBean().pregnancyDueDate != null && mDate != null
        ) {
            //怀孕中
            val pData: Date = UserDataStore.instance.getMenstruationBean().pregnancyDueDate!!
            val mendate = TimeData(
                DateUtils2.getYear(mDate),
                DateUtils2.getMonth(mDate),
                DateUtils2.getDay(mDate),
                DateUtils2.getHour(mDate),
                DateUtils2.getMinute(mDate),
                DateUtils2.getSecond(mDate)
            )
            val pedate = TimeData(
                DateUtils2.getYear(pData),
                DateUtils2.getMonth(pData),
                DateUtils2.getDay(pData),
                DateUtils2.getHour(pData),
                DateUtils2.getMinute(pData),
                DateUtils2.getSecond(pData)
            )
            val ws = WomenSetting(
                EWomenStatus.PREING,
                mendate,
                pedate
            )
            if(isSupportWomen)
                VPOperateManager.getInstance().settingWomenState(
                    { },
                    { data: WomenData ->
                        AppLogger.d("女性怀孕状态-设置:$data")
                    }, ws)
        }
        AppLogger.d("女性状态-设置==:$mDate --- +${UserDataStore.instance.getMenstruationBean().pregnancyDueDate}")
    }
    override fun saveDrinkRemidns(remindBean:RemindBean) {
    }
    override fun saveDisturbRemidns(remindBean:RemindBean) {
    }
    override fun delReminds(reminds: RemindBean) {
    }
    fun syncFirmData() {}
    override fun onDestroy() {}
    override fun syncAgps() {}
    override fun phoneIDLE() {}
    fun syncLanguage() {
        // Sends nothing while disconnected; the language comes from the app locale through
        // getLanguageCode.
        if ( !isConnected()) return
        val language: ELanguage = getLanguageCode()
        VPOperateManager.getInstance().settingDeviceLanguage(
            writeResponse, { data: LanguageData ->
                AppLogger.d("HBand设备设置语言:$data")
            }, language
        )

    }

    override fun syncTime() {
        if (!isConnected()) return
        val year = DateUtils2.getYear(Date())
        val month = DateUtils2.getMonth(Date())
        val day = DateUtils2.getDay(Date())
        val hour = DateUtils2.getHour(Date())
        val date = Date()
        // minute is the minute of the hour: 14:35 gives hour 14 and minute 35.
        val minute = DateUtils2.getMinute(date)
        val second = DateUtils2.getSecond(Date())
        // With IS_12HOURFORMAT set, the same fields go out with MODE_12 instead of MODE_24.
        var deviceTimeSetting = DeviceTimeSetting(year, month, day, hour, minute, second, ETimeMode.MODE_24)
        if (PreferenceStore.getBoolean("IS_12HOURFORMAT", false)) {
            deviceTimeSetting = DeviceTimeSetting(year, month, day, hour, minute, second, ETimeMode.MODE_12)
        }
        VPOperateManager.getInstance().settingTime(
            writeResponse,
            { code: Int -> AppLogger.d("同步设备时间:$code+$deviceTimeSetting") },
            deviceTimeSetting
        )
    }

    override fun resetWatch() {
        VPOperateManager.getInstance().clearDeviceData(writeResponse)
    }

    override fun saveReminds(reminds:List<RemindBean>) {
        checkLocalReminds(reminds)
        sendSavedReminds()

    }

    /** The reminders the screen hands over are kept locally first; sendSavedReminds then sends all kept ones. */
    private fun checkLocalReminds(reminds: List<RemindBean>) {
        reminds.forEach { it.save() }
    }

    override fun editDialActivity(isOpen: Boolean, isNight: Boolean) {
        // Sends isNight as the night turn-wrist switch, and only when the device supports that
        // setting.
        val isSupportNight =
            VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportNightturnSetting
        if (isSupportNight) {
            VPOperateManager.getInstance().settingNightTurnWriste(
                writeResponse, NightTurnWristListener(), isNight
            )
        }
    }

    override fun sendNotification(notification: NotificationDate) {
        AppLogger.d("通知发送消息")
        if (!isConnected()) return
        // A call notification sends its title as the text. The package strings map to ESocailMsg
        // values, and any other package goes out as OTHER.
        var contentText = notification.contentText
        var msg = ESocailMsg.OTHER
        when (notification.pkg) {
            NotificationPackages.callPackage -> contentText = notification.contentTitle.toString()
            NotificationPackages.smsPackage -> msg = ESocailMsg.SMS
            "com.android.mms" -> msg = ESocailMsg.SMS
            "com.tencent.mobileqq" -> msg = ESocailMsg.QQ
            "com.tencent.mm" -> msg = ESocailMsg.WECHAT
            "com.whatsapp" -> msg = ESocailMsg.WHATS
            "com.facebook.orca" -> msg = ESocailMsg.MESSENGER
            "com.twitter.android" -> msg = ESocailMsg.TWITTER
            "com.linkedin.android" -> msg = ESocailMsg.LINKIN
            "com.instagram.android" -> msg = ESocailMsg.INSTAGRAM
            "com.facebook.katana" -> msg = ESocailMsg.FACEBOOK
            "jp.naver.line.android" -> msg = ESocailMsg.LINE
            "com.skype.raider" -> msg = ESocailMsg.SKYPE
            "org.telegram.messenger.web" -> msg = ESocailMsg.TELEGRAM
            "com.snapchat.android" -> msg = ESocailMsg.SNAPCHAT
            "com.discord" -> msg = ESocailMsg.DINGDING
            "org.telegram.messenger" -> msg = ESocailMsg.TELEGRAM
        }
        // In-call UI notifications are dropped after the mapping.
        if (notification.pkg == "com.android.incallui") {
            AppLogger.d("来电的垃圾消息")
            return
        }
        // Long text is cut to 95 characters, the first 92 plus "...", so a 100-character text
        // becomes 95.
        if (contentText.length > 95) {
            contentText = contentText.substring(0, 92) + "..."
        }
        AppLogger.d("通知发送消息2")
        val message = ToastUtils.fullToHalf(contentText)
        // The title goes out unchanged; only the body passes through ToastUtils.fullToHalf.
        val setting = ContentSocailSetting(msg, notification.contentTitle, message)
        VPOperateManager.getInstance().sendSocialMsgContent(writeResponse, setting)
    }

    /**
     * Checks three preconditions before sending a photo dial: the notify channel is open, auth has
     * passed, and the dial listing has completed. The auth and listing it starts here answer
     * later, so a call that finds any of them missing posts DIAL_SEND_END false and returns; a
     * later call can then go through.
     */
    fun snedLocalDial(path:String){
        AppLogger.d("输出bmp===￥${path}++${mUIDataCustom} 通知${openJLNotify}++设备认证$deviceAuth 获取文件系统${isJerryFileInitialization}")
        if (mUIDataCustom == null) {
            // Requested here without waiting; the answer lands in mUIDataCustom for a later call.
            UiUpdateUtil.getInstance().getCustomWatchUiInfo { uiDataCustom ->
                AppLogger.d("2.自定义表盘的基本信息 uiDataCustom:$uiDataCustom")
                mUIDataCustom = uiDataCustom
                AppLogger.d("2.自定义表盘的基本信息 uiDataCustom:${mUIDataCustom}")
            }
        }
        // Read fresh, since the value taken at construction can be stale.
        openJLNotify = VPOperateManager.getInstance().isJLNotifyOpened
        if (!openJLNotify) {
            openJLNotify()
        }
        // Taken from RcspAuthManager on each call, replacing the cached value.
        deviceAuth = RcspAuthManager.getInstance().isAuthPass
        if (!deviceAuth) {
            // 设备认证
            VPOperateManager.getInstance().startJLDeviceAuth(object :
                RcspAuthResponse() {
                override fun onRcspAuthFailed() {
                    AppLogger.d("设备认证未通过")
                    setDeviceAuth(false)
                }

                override fun onRcspAuthStart() {
                    AppLogger.d("开始设备认证")
                }

                override fun onRcspAuthSuccess() {
                    AppLogger.d("设备认证已通过")
                    getJLFileSystem()
                    setDeviceAuth(true)
                }
            })
        }
        // openJLNotify() does not change the flag read above, so a channel that was closed still
        // counts as closed in the check below on this call.
        if (!openJLNotify) {
            openJLNotify()
        }
        if (!isJerryFileInitialization) {
            getJLFileSystem()
        }
        AppLogger.d("输出bmp====￥${path}++${mUIDataCustom} 通知${openJLNotify}++设备认证$deviceAuth 获取文件系统${isJerryFileInitialization}")
        if (!(deviceAuth && isJerryFileInitialization && openJLNotify)) {
            EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
            return
        }
        // Kept before the connection check so readBaseInfo can resume with it.
        this.localDiaLpath = path
       if(!isConnected()){
           return
       }
        AppLogger.d("输出bmp====￥${mUIDataCustom}")

        // While the custom info is still missing, readBaseInfo fetches it and its callback calls
        // snedLocalDial again; this call stops just below.
        if (this.mUIDataCustom == null) {
            isUIDataCustom = true
            readBaseInfo()
        } else {
            isUIDataCustom = false
        }
        AppLogger.d("输出bmp====￥${mUIDataCustom}")

        if (this.mUIDataCustom == null) return
        AppLogger.d("输出bmp====￥${mUIDataCustom}")
        // Sending waits for the listing: its completion marks the file system ready and pushes the
        // photo as the background.
        VPOperateManager.getInstance().listJLWatchList(object :
            JLWatchFaceManager.OnWatchDialInfoGetListener {
            override fun onWatchDialInfoGetStart() {
                AppLogger.d("开始获取手表表盘信息")
            }

                override fun onWatchDialInfoGetSuccess(systemFatFiles: List<FatFile>, serverFatFiles: List<FatFile>, picFatFile: FatFile?) {
                    //systemFatFiles 系统表盘文件（资源文件），无法删除
                    val builder = StringBuilder("杰理表盘系统更新=============================Start")
                    builder.append("\t\t\t\n")
                    builder.append("[照片表盘] picFatFile = ")
                    builder.append(if (picFatFile == null) "NULL" else picFatFile.path)
                    for (serverFatFile in serverFatFiles) {
                        builder.append("\t\t\t\n")
                        builder.append("[服务器表盘] serverFatFile = ")
                        builder.append(serverFatFile?.path?:"NULL")
                    }
                    for (systemFatFile in systemFatFiles) {
                        builder.append("\t\t\t\n")
                        builder.append("[系统表盘] systemFatFile = ")
                        builder.append(systemFatFile?.path?:"NULL")
                    }
                    builder.append("\t\t\t\n")
                    builder.append("[当前的服务器表盘] serverFatFile = ")
                    builder.append(if (serverFatFiles.isEmpty()) "【还未设置】" else serverFatFiles[0].path).append("\n")
                        .append("杰理表盘系统更新=============================End")
                    AppLogger.d(builder.toString())
                    for (systemFatFile in systemFatFiles) {
                        AppLogger.d("系统表盘--->$systemFatFile")
                    }
                    for (serverFatFile in serverFatFiles) {
                        AppLogger.d("服务器表盘--->$serverFatFile")
                    }
                    AppLogger.d("照片表盘--->$picFatFile")
                }
            override fun onGettingWatchDialInfo() {
                AppLogger.d("获取表盘信息中... 此时请勿做其他蓝牙操作")
            }

            override fun onWatchDialInfoGetFailed(baseError: BaseError) {
                AppLogger.d("获取表盘信息失败$baseError")
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
            }
            override fun onWatchDialInfoGetComplete() {
                AppLogger.d("获取表盘信息流程完成")
                setJerryFileInitialization(true)
                if (mUIDataCustom != null) {
                    // The layout follows the device's custom UI type, while the photo itself is
                    // scaled to 240x284 in sendWatchFaceBg.
                    val watchUIType = getCustomWatchUI(mUIDataCustom!!.customUIType)
                    sendWatchFaceBg(watchUIType, path)
                }
            }
        })
        AppLogger.d("输出bmp====￥${mUIDataCustom}")

        return
    }
    /** A downloaded market dial goes into the watch's file system (snedDial). */
    override fun pushDialFile(filePath: String) = snedDial(filePath)

    /**
     * Nothing happens and no event is posted when the file is missing. Without auth, auth starts
     * after 2000 ms. Without a listing, the listing starts after 5000 ms, 3 s after any auth
     * request, and its completion sends the dial through WatchDialSetListenerAlt. With the listing
     * already done, the dial goes at once through WatchDialSetListener.
     */
    fun snedDial(path: String) {
        val file = File(path)
        AppLogger.d("onUiUpdateStart==${file.absolutePath}")
        if (!file.exists()) {
            return
        }
        AppLogger.d("输出bmp====￥$path++${mUIDataCustom} 通知${openJLNotify}++设备认证$deviceAuth 获取文件系统${isJerryFileInitialization}")

        openJLNotify = VPOperateManager.getInstance().isJLNotifyOpened

        if (!openJLNotify) {
            openJLNotify()
        }
        deviceAuth = RcspAuthManager.getInstance().isAuthPass
        if (!deviceAuth) {
            // 设备认证
            Handler(Looper.getMainLooper()).postDelayed( {
                VPOperateManager.getInstance().startJLDeviceAuth(object :
                    RcspAuthResponse() {
                    override fun onRcspAuthFailed() {
                        AppLogger.d("设备认证未通过")
                        setDeviceAuth(false)
                    }

                    override fun onRcspAuthStart() {
                        AppLogger.d("开始设备认证")
                    }

                    override fun onRcspAuthSuccess() {
                        AppLogger.d("设备认证已通过")
                        getJLFileSystem()
                        setDeviceAuth(true)
                    }
                })
            } , 2000L)

        }
        if (!isJerryFileInitialization) {
            Handler(Looper.getMainLooper()).postDelayed({
                VPOperateManager.getInstance().listJLWatchList(
                    object : JLWatchFaceManager.OnWatchDialInfoGetListener {
                        override fun onGettingWatchDialInfo() {
                            AppLogger.d("获取表盘信息中... 此时请勿做其他蓝牙操作")
                        }

                        override fun onWatchDialInfoGetComplete() {
                            AppLogger.d("获取表盘信息流程完成")
                            setJerryFileInitialization(true)
                            if (isJerryFileInitialization()) {
                                AppLogger.d("【杰理表盘传输】onStart---> " )
                                VPOperateManager.getInstance().setJLWatchDial(
                                    file.absolutePath, WatchDialSetListenerAlt()
                                )
                            }
                        }

                        override fun onWatchDialInfoGetFailed(baseError: BaseError) {
                            AppLogger.d("获取文件系统列表$baseError")
                        }

                        override fun onWatchDialInfoGetStart() {
                            AppLogger.d("开始获取手表表盘信息")
                        }

                        override fun onWatchDialInfoGetSuccess(systemFatFiles: List<FatFile>, serverFatFiles: List<FatFile>, picFatFile: FatFile?) {
                            val builder = StringBuilder("杰理表盘系统更新=============================Start")
                            builder.append("\t\t\t\n")
                            builder.append("[照片表盘] picFatFile = ")
                            builder.append(if (picFatFile == null) "NULL" else picFatFile.path)
                            for (serverFatFile in serverFatFiles) {
                                builder.append("\t\t\t\n")
                                builder.append("[服务器表盘] serverFatFile = ")
                                builder.append(serverFatFile?.path?:"NULL")
                            }
                            for (systemFatFile in systemFatFiles) {
                                builder.append("\t\t\t\n")
                                builder.append("[系统表盘] systemFatFile = ")
                                builder.append(systemFatFile?.path?:"NULL")
                            }
                            builder.append("\t\t\t\n")
                            builder.append("[当前的服务器表盘iTextAlarmDataListener] serverFatFile = ")
                            builder.append(if (serverFatFiles.isEmpty()) "【还未设置】" else serverFatFiles[0].path).append("\n")
                                .append("杰理表盘系统更新=============================End")
                            AppLogger.d(builder.toString())
                            for (systemFatFile in systemFatFiles) {
                                AppLogger.d("系统表盘--->$systemFatFile")
                            }
                            for (serverFatFile in serverFatFiles) {
                                AppLogger.d("服务器表盘--->$serverFatFile")
                            }
                            AppLogger.d("照片表盘--->$picFatFile")
                        }
                    })
            }, 5000L)

        } else {
            AppLogger.d("【杰理表盘传输】onStart---> " )
            VPOperateManager.getInstance().setJLWatchDial(
                file.absolutePath, WatchDialSetListener()
            )
        }

        AppLogger.d("输出bmp====￥$path++${mUIDataCustom} 通知${openJLNotify}++设备认证$deviceAuth 获取文件系统${isJerryFileInitialization}")
    }

    /**
     * Lists the dial files; on completion, marks the file system ready and runs serverDial. Each
     * successful auth above calls it.
     */
    private fun getJLFileSystem() {
        AppLogger.d("getJLFileSystem$deviceAuth")
        VPOperateManager.getInstance().listJLWatchList(object : JLWatchFaceManager.OnWatchDialInfoGetListener {
            override fun onWatchDialInfoGetStart() {
                AppLogger.d("开始获取手表表盘信息")
            }

                override fun onWatchDialInfoGetSuccess(systemFatFiles: List<FatFile>, serverFatFiles: List<FatFile>, picFatFile: FatFile?) {
                //systemFatFiles 系统表盘文件（资源文件），无法删除
                val builder = StringBuilder("杰理表盘系统更新=============================Start")
                builder.append("\t\t\t\n")
                builder.append("[照片表盘] picFatFile = ")
                builder.append(if (picFatFile == null) "NULL" else picFatFile.path)
                for (serverFatFile in serverFatFiles) {
                    builder.append("\t\t\t\n")
                    builder.append("[服务器表盘] serverFatFile = ")
                    builder.append(serverFatFile?.path?:"NULL")
                }
                for (systemFatFile in systemFatFiles) {
                    builder.append("\t\t\t\n")
                    builder.append("[系统表盘] systemFatFile = ")
                    builder.append(systemFatFile?.path?:"NULL")
                }
                builder.append("\t\t\t\n")
                builder.append("[当前的服务器表盘] serverFatFile = ")
                builder.append(if (serverFatFiles.isEmpty()) "【还未设置】" else serverFatFiles[0].path).append("\n")
                    .append("杰理表盘系统更新=============================End")
                AppLogger.d(builder.toString())
                for (systemFatFile in systemFatFiles) {
                    AppLogger.d("系统表盘--->$systemFatFile")
                }
                for (serverFatFile in serverFatFiles) {
                    AppLogger.d("服务器表盘--->$serverFatFile")
                }
                AppLogger.d("照片表盘--->$picFatFile")
            }

            override fun onGettingWatchDialInfo() {
                AppLogger.d("获取表盘信息中... 此时请勿做其他蓝牙操作")
            }

            override fun onWatchDialInfoGetFailed(baseError: BaseError) {
                AppLogger.d("获取文件系统列表$baseError")
            }

                override fun onWatchDialInfoGetComplete() {
                    AppLogger.d("获取表盘信息流程完成")
                    setJerryFileInitialization(true)
                    if(isJerryFileInitialization()){
                        serverDial()
                    }

            }
                        })
    }
    private fun serverDial() {
        // The watch-face server the theme lookup asks (OadHttpClient reads it from the protocol's preferences)
        com.evmero.protocol.shareprence.VpSpSaveUtil.getVpSpVariInstance(OSportApplication.getContext())
            .saveString(VpSpGetUtil.KEY_OAD_HOST, OSportApplication.firebaseRemoteConfig.getString("oad_host"))
       // bigTranType and watchuiServer decide isSupport, which is only logged; the lookup below
       // runs either way.
       val bigTranType =
            VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).bigTranType
        val serverType =
            VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).watchuiServer
        val isSupport = bigTranType == 2 && serverType > 0
        AppLogger.d("支持服务器表盘isSupport=$isSupport ++$bigTranType++$serverType")
        // UiUpdateUtil is initialized before its support check and before getServerWatchUiInfo.
        UiUpdateUtil.getInstance().init(OSportApplication.getContext())
        if (UiUpdateUtil.getInstance().isSupportChangeServerUi) {
            AppLogger.d("支持服务器表盘")
        } else {
            AppLogger.d("不支持服务器表盘")
        }
        val canGetBaseInfo = true
        AppLogger.d("获取基本信息=$canGetBaseInfo")

        UiUpdateUtil.getInstance().getServerWatchUiInfo { uiDataServer ->
            this.mUiDataServer = uiDataServer
            AppLogger.d("获取基本信息=$uiDataServer")
            val deviceNumber = "${PreferenceStore.getInt("device_number", 0)}"
            val deviceTestVersion = "${PreferenceStore.getString("device_testversion", "")}"
            // Both values come from what the connect flow stored. While they still hold their
            // defaults, no theme lookup is made and no DIAL_EVMERO_LIST event is posted.
            if (deviceTestVersion != "" && deviceNumber != "0")
            // The lookup runs on a new thread, and DIAL_EVMERO_LIST is posted from that thread
            // only for a non-null, non-empty theme list.
            Thread {
                val uiUpdateCheckOprate = UiServerHttpUtil()
                val projectName = AppUtils.getProjectName(OSportApplication.getContext())
                val appVersionCode = AppUtils.getVersionCode(OSportApplication.getContext()).toString()
                val themeInfo: List<TUiTheme>? = uiUpdateCheckOprate.getThemeInfo(
                    uiDataServer,
                     deviceNumber , deviceTestVersion, projectName,
                    appVersionCode
                )
                if (themeInfo != null) {
                    if (themeInfo.isNotEmpty()) {
                      EventBus.getDefault().post(MessageEvent("DIAL_EVMERO_LIST",themeInfo))
                    }
                }
                AppLogger.d("获取基本信息==$themeInfo")
            }.start()
            AppLogger.d("获取基本信息\$")
        }
    }

    /**
     * With the file system ready, the server dials are fetched now; otherwise startDeviceAuth
     * runs, and its successful auth lists the files and then calls serverDial.
     */
    fun getMarketDial() {
        if (isJerryFileInitialization) {
           serverDial()
            AppLogger.d("获取基本信息isJerryFileInitialization\$")

        }else{
            startDeviceAuth()
            AppLogger.d("获取基本信息isJerryFileInitialization2\$")
        }
    }
    /**
     * Chosen by the enum's ordinal, so a change in EWatchUIType's order changes the pick. Ordinals
     * 17 to 35 and above 36 fall back to Rect80160QFNWatchUIType, the same as 9; ordinal 36 gives
     * Round360360WatchUIType.
     */
    private fun getCustomWatchUI( type:EWatchUIType):WatchUIType? {
        // 按表盘类型的序号选择对应的自定义表盘
        val watchUIType: WatchUIType = when (type.ordinal) {
            0 -> Round240240WatchUIType()
            1 -> Rect240240WatchUIType()
            2 -> Rect240280WatchUIType()
            3 -> Rect240280QFNWatchUIType()
            4 -> Round240240QFNWatchUIType()
            5 -> Rect240295WatchUIType()
            6 -> Rect240295QFNWatchUIType()
            7 -> Round360360QFNWatchUIType()
            8 -> Rect240280QFNBlackWatchUIType()
            9 -> Rect80160QFNWatchUIType()
            10 -> Rect135240WatchUIType()
            11 -> Rect172320WatchUIType()
            12 -> Rect167240WatchUIType()
            13 -> Rect240284QFNWatchUIType()
            14 -> Rect240286QFNWatchUIType()
            15 -> Rect320380QFNWatchUIType()
            16 -> Rect200320WatchUIType()
            36 -> Round360360WatchUIType()
            else -> Rect80160QFNWatchUIType()
        }
        return watchUIType
    }

    /**
     * The index grows before the type is checked, on every call and whatever the type. With no
     * custom info, the ordinal of RECT_240_280 is used. For ordinal 11, calls 1, 2 and 3 give
     * remainders 1, 2 and 0; a negative index set through setI can give a negative remainder and
     * so null. Types without a name give null, and sendWatchFaceBg then sends nothing.
     */
    private fun getCustomBackgroundImage(): String? {
        backgroundIndex++
        return when ((mUIDataCustom?.customUIType ?:EWatchUIType.RECT_240_280).ordinal) {
            0, 4 -> {
                "custom_round_240_240_bg"
            }
            1 -> {
                "custom_rect_240_240_bg"
            }
            2 -> {
                "custom_rect_240_280_bg"
            }
            3 -> {
                "custom_round_240_280_bg.pn"
            }
            7 -> {
                "custom_round_360_360_bg"
            }
            11 -> {
                if(backgroundIndex%3==1){
                    "20230617103821.png_31140"
                } else if(backgroundIndex%3==2){
                    "20230617104452.png_16165"
                } else if(backgroundIndex%3==0){
                    "20230617112135.png_41670"
                } else {null}
            }
            19 -> {
                "custom_rect_jl_240_284_bg"
            }
            else -> {
                null
            }
        }
    }
    /**
     * watchUIType must be non-null, and its size is only logged. A missing background name or an
     * unreadable image ends the call without an event.
     */
    private fun sendWatchFaceBg( watchUIType: WatchUIType?, bmpPath:String ?=null) {
        val height = watchUIType!!.bigBitmapHeight
        val width = watchUIType.bigBitmapWidth
        AppLogger.d("输出bmp=====￥$watchUIType")
        val fileName = getCustomBackgroundImage()
        AppLogger.d("输出bmp=====￥$fileName")
        if (fileName == null) return

        AppLogger.d("输出bmp=====￥$fileName")
        AppLogger.d("表盘推送\$")
        val bitmap = BitmapFactory.decodeFile(bmpPath) ?: return
        // 缩放为 240x284 的表盘背景
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val matrix = Matrix()
        // Scaling is per axis, so the aspect ratio is not kept: a 480x568 image scales by 0.5 both
        // ways, and a 480x480 one by 0.5 and about 0.59.
        matrix.postScale(240.toFloat() / bitmapWidth, 284.toFloat() / bitmapHeight)
        val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
        // Saved under DialEvmeRoDesign in the app's root directory, with the name from
        // getCustomBackgroundImage; the watch receives this saved file.
        val saveBitmap = AppUtils.saveBitmap(bitmap2, "${StoragePaths.rootDir.absolutePath}${File.separator}DialEvmeRoDesign${File.separator}",fileName)
        val logBuilder = StringBuilder("输出bmp=====saveBitmap=").append(saveBitmap.absolutePath).append("++")
            .append(height).append("++").append(width).append("++颜色是否白色为主")

        // 统计接近白色的像素，判断图片是否以白色为主
        val savedBitmap = BitmapFactory.decodeFile(saveBitmap.absolutePath)
        val savedWidth = savedBitmap.width
        val savedHeight = savedBitmap.height
        var isWhite = false
        var whiteCount = 0
        for (y in 0 until savedHeight) {
            for (x in 0 until savedWidth) {
                val pixel = savedBitmap.getPixel(x, y)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                if (red >= 200 && green >= 200 && blue >= 200) {
                    whiteCount++
                }
            }
        }
        // Over half of the pixels must be near white: for 240x284 = 68160 pixels, that means more
        // than 34080. isWhite is only logged.
        if (whiteCount.toFloat() / (savedWidth * savedHeight) > 0.5) {
            println("图片以白色为主")
            isWhite = true
        } else {
            println("图片不以白色为主")
        }
        AppLogger.d(logBuilder.append(isWhite).toString())

        VPOperateManager.getInstance().setJLWatchPhotoDial(
            saveBitmap.absolutePath, WatchDialTransferListener()
        )
    }


     /**
      * Matches the 240x284 size that sendWatchFaceBg scales to, with a 160x187 preview.
      */
     fun getDeviceDialInfo():DeviceDialInfo {

        val dialWidth = 240 //表盘宽度
        val dialHigh = 284 //表盘高度
        val previewWidth = 160
        val previewHigh = 187
        val info = DeviceDialInfo(dialWidth, dialHigh)
        info.previewWidth = previewWidth
        info.previewHigh = previewHigh
        return info
     }
    fun getWriteResponse() = writeResponse
    fun setWriteResponse(writeResponse:BleWriteResponseImpl ){
        this.writeResponse = writeResponse
    }

    fun getMUiDataServer() = mUiDataServer
    fun setMUiDataServer(mUiDataServer:UIDataServer?) {
        this.mUiDataServer = mUiDataServer
    }
    fun getUiUpdateCheckOprate() = uiUpdateCheckOprate
    fun getDeviceAuth() = deviceAuth
    fun setDeviceAuth(deviceAuth:Boolean) {
        this.deviceAuth = deviceAuth
    }
    fun getCrc2() = crc2
    fun setCrc2(crc2:Int){
        this.crc2 = crc2
    }
    /**
     * Reads and sets backgroundIndex, the counter that getCustomBackgroundImage steps.
     */
    fun getI() = backgroundIndex
    fun setI(i:Int) { this.backgroundIndex = i }
    fun getTodayQueryLastTime() = todayQueryLastTime
    /**
     * readDailyData's completion sets this, which starts todayQuery's 120000 ms wait.
     */
    fun setTodayQueryLastTime(todayQueryLastTime:Long){
        this.todayQueryLastTime = todayQueryLastTime
    }

    fun isJerryFileInitialization()=isJerryFileInitialization
    /**
     * Called when a dial listing completes.
     */
    fun setJerryFileInitialization(b:Boolean){
        this.isJerryFileInitialization = b
    }

    /**
     * Opens the notify channel, clears deviceAuth, and checks it again 2000 ms later. It is true
     * then only if something, such as an auth callback, set it in between; in that case the files
     * are listed at once, otherwise auth starts and its success lists them. Both paths end in
     * serverDial once the listing completes.
     */
    fun startDeviceAuth() {
        openJLNotify()
        AppLogger.d("开始设备认证==")
        deviceAuth = false
        Handler(Looper.getMainLooper()).postDelayed( {
            if (deviceAuth) {
                AppLogger.d("设备认证已通过")
                deviceAuth = true
                getJLFileSystem()
            } else {
                // 设备认证
                VPOperateManager.getInstance().startJLDeviceAuth(object :
                    RcspAuthResponse() {
                    override fun onRcspAuthFailed() {
                        AppLogger.d("设备认证未通过")
                        setDeviceAuth(false)
                    }
                    override fun onRcspAuthStart() {
                        AppLogger.d("开始设备认证")
                    }

                    override fun onRcspAuthSuccess() {
                        AppLogger.d("设备认证已通过")
                        getJLFileSystem()
                        setDeviceAuth(true)
                    }
                })
            }
        }, 2000L
        )
    }

    /**
     * Builds "language_country" and reads the language "us" as "en". The checks run in order on
     * the whole string, so TW or HK anywhere wins over zh. Example: zh_CN gives CHINA, zh_HK gives
     * CHINA_TRADITIONAL, it_IT gives ITALIA, and pt_BR matches nothing and gives ENGLISH.
     */
    private fun getLanguageCode(): ELanguage {
        var languageCode: ELanguage
        val c = AppContextHolder.getLocale().language
        val lang = (if (c == "us") "en" else c) + '_' +
                AppContextHolder.getLocale().country
        languageCode = ELanguage.ENGLISH
        if (lang.contains("TW") || lang.contains("HK")) {
            languageCode = ELanguage.CHINA_TRADITIONAL
        } else if (lang.contains("zh")) {
            languageCode = ELanguage.CHINA
        } else if (lang.contains("en")) languageCode = ELanguage.ENGLISH else if (lang.contains("ja")) languageCode =
            ELanguage.JAPAN else if (lang.contains("ko")) languageCode = ELanguage.KOREA else if (lang.contains(
                "de"
            )
        ) languageCode = ELanguage.DEUTSCH else if (lang.contains("fr")) languageCode =
            ELanguage.FRENCH else if (lang.contains("es")) languageCode =
            ELanguage.SPANISH else if (lang.contains("ru")) languageCode =
            ELanguage.RUSSIA else if (lang.contains("pl")) languageCode =
            ELanguage.POLISH else if (lang.contains("it")) languageCode =
            ELanguage.ITALIA else if (lang.contains(
                "nl"
            )
        ) languageCode = ELanguage.DUTCH else if (lang.contains("sv")) languageCode =
            ELanguage.SWEDISH else if (lang.contains("cs") || lang.contains("cz")) languageCode =
            ELanguage.CZECH
        return languageCode
    }
    private fun findOadModelDevice() {
        // Searches with whatever oadSetting holds now; the results go to OadDeviceListener.
        VPOperateManager.getInstance().findOadModelDevice(
            oadSetting, OadDeviceListener()
        )
    }

    /**
     * Returns the value built at construction until setOadSetting replaces it.
     */
    fun getOadSetting():OadSetting? {
        return oadSetting
    }

    fun setOadSetting(oadSetting: OadSetting?) {
        this.oadSetting = oadSetting
    }

    fun getOpenJLNotify()=openJLNotify

    fun setOpenJLNotify( z:Boolean){
        openJLNotify = z
    }
    /**
     * Opens the data notify channel with BleNotifyMtuResponse; it does not update the openJLNotify
     * flag.
     */
    private fun openJLNotify() {
        VPOperateManager.getInstance()
            .openJLDataNotify(BleNotifyMtuResponse())
    }

    fun getSocialMsgDataListener() = socialMsgDataListener

    fun setSocialMsgDataListener(socialMsgDataListener:ISocialMsgDataListener){
        this.socialMsgDataListener = socialMsgDataListener
    }

    /**
     * Initializes UiUpdateUtil and asks for the custom-dial info. When a non-null answer arrives
     * while isUIDataCustom is set, snedLocalDial runs again with the saved path; that call clears
     * isUIDataCustom once it gets past its checks. localDiaLpath must be set by then or the !!
     * throws.
     */
    private fun readBaseInfo() {

        UiUpdateUtil.getInstance().init(OSportApplication.getContext())
        UiUpdateUtil.getInstance().getCustomWatchUiInfo { uiDataCustom ->
            AppLogger.d("2.自定义表盘的基本信息 uiDataCustom:$uiDataCustom")
            mUIDataCustom = uiDataCustom
            if (uiDataCustom!=null && isUIDataCustom)snedLocalDial(localDiaLpath!!)
            AppLogger.d("2.自定义表盘的基本信息 uiDataCustom:${mUIDataCustom}")

        }
    }
    /**
     * Types 1 to 6 get their own labels; any other type gets the sport label, like type 3.
     */
    private fun getAlarmType(type:Int):String{
        return when(type){
            1-> OSportApplication.getContext().resources.getString(R.string.reminders_wake)
            2-> OSportApplication.getContext().resources.getString(R.string.reminders_meeting)
            3-> OSportApplication.getContext().resources.getString(R.string.reminders_sport)
            4-> OSportApplication.getContext().resources.getString(R.string.reminders_eat)
            5-> OSportApplication.getContext().resources.getString(R.string.reminders_medicine)
            6-> OSportApplication.getContext().resources.getString(R.string.manage_sleep)
            else -> OSportApplication.getContext().resources.getString(R.string.reminders_sport)
        }
    }


    /**
     * Does nothing on devices without camera support. Only TAKEPHOTO_CAN signals count, at most
     * one per 5000 ms: signals 3 s apart give one photo, and 5 s apart give two.
     */
    override fun isOpenCamera(open:Boolean) {
        AppLogger.d("手机控制手表相机:${open}")
        if (!VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportCamera) {
            return
        }
        if (open) {
            VPOperateManager.getInstance().startCamera(
                writeResponse, object : ICameraDataListener {
                    override fun OnCameraDataChange(eCameraStatus: ECameraStatus) {
                        AppLogger.d("手机控制手表相机打开:$eCameraStatus")
                        if (eCameraStatus == ECameraStatus.TAKEPHOTO_CAN) {
                            if (System.currentTimeMillis() - lastTime < 5000L) return
                            lastTime = System.currentTimeMillis()
                            remotelyPhotographed()
                        }
                    }
                })
        } else {
            VPOperateManager.getInstance().stopCamera(
                writeResponse, CameraStatusListener()
            )
        }
    }
    /**
     * These expose the private state constants to other classes.
     */
    fun getSTATE_CONNECTING()=STATE_CONNECTING

    fun getSTATE_CONNECTED()=STATE_CONNECTED

    fun getSTATE_DISCONNECTED()=STATE_DISCONNECTED

    /**
     * The contact callbacks above replace this cached list through setEvmeroContactList.
     */
    fun getEvmeroContactList(): List<Contact>? {
        return evmeroContactList
    }

    fun setEvmeroContactList(evmeroContactList: List<Contact>?) {
        this.evmeroContactList = evmeroContactList
    }
    /**
     * Only devices that support being found by the phone get the command.
     */
    override fun findDevice() {
        val mIsSupportFindDevice = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).isSupportFindDeviceByPhone
        AppLogger.i("HBandManager", "查找设备$mIsSupportFindDevice")
        if (mIsSupportFindDevice) {
            VPOperateManager.getInstance().startFindDeviceByPhone(
                { },
                FindDeviceListener()
            )
        }
    }

    override fun reConnDfuDevice(filePath:String) {
        updateFirmware(filePath)
    }

    /** The watch's shutter: the camera screen takes the picture on this event. */
    private fun remotelyPhotographed() {
        EventBus.getDefault().post(MessageEvent(EventKeys.CAMERA_STATE, "TAKE_PHOTO"))
    }

    /**
     * Volume is sent as a truncated percentage, so 7 of 15 gives 46. Playing sends 1 and anything
     * else sends 2. Only musicType 1 devices get the data, with the title in both the second and
     * third positions.
     */
    fun syncMusicInfo(musicName: String, musicSinger: String) {
        val musicType = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).musicType
        val volumeHelper = VolumeController.getInstance()
        val maxVolume = volumeHelper.getMusicMaxVolume()
        val volume = (volumeHelper.getMusicVolume() * 1.0 / maxVolume * 100).toInt()
        val playStatus: Int
        if (volumeHelper.isPlaying()) {
            playStatus = 1
        } else {
            playStatus = 2
        }
        AppLogger.d("settingMusicData￥musicType$musicSinger $musicName $musicType++$volume+$playStatus")
        if (musicType == 1) {
            val musicData = MusicData(musicSinger, musicName, musicName, volume, playStatus)
            AppLogger.d("settingMusicData")
            VPOperateManager.getInstance().settingMusicData(writeResponse, musicData, MusicControlListener())
        }
    }

    /**
     * The play status comes from isPlaying rather than from the volume controller.
     */
    fun syncMusicPlayStatus(mMusicName: String, mMusicSinger: String, isPlaying: Boolean) {
        AppLogger.d("同步音乐播放状态：$isPlaying")
        val musicType = VpSpGetUtil.getVpSpVariInstance(OSportApplication.getContext()).musicType
        val volumeHelper = VolumeController.getInstance()
        val maxVolume = volumeHelper.getMusicMaxVolume()
        val volume = (volumeHelper.getMusicVolume() * 1.0 / maxVolume * 100).toInt()
        val playStatus = if (isPlaying) 1 else 2
        if (musicType == 1) {
            val musicData = MusicData(mMusicSinger, mMusicName, mMusicName, volume, playStatus)
            AppLogger.d("settingMusicData")
            VPOperateManager.getInstance().settingMusicData(writeResponse, musicData, MusicControlListener2())
        }
    }

    /**
     * Uses the same percentage as syncMusicInfo, sent whatever the music type.
     */
    fun syncPhoneCurrentVolume() {
        val volumeHelper = VolumeController.getInstance()
        val maxVolume = volumeHelper.getMusicMaxVolume()
        val volume = (volumeHelper.getMusicVolume() * 1.0 / maxVolume * 100).toInt()
        AppLogger.d("输出currentMediaVolume设置音量=$volume")
        VPOperateManager.getInstance().settingVolume(volume, writeResponse, MusicControlLogListener())
    }

    /**
     * Logs the write status code and nothing else; nothing is retried.
     */
    class BleWriteResponseImpl: IBleWriteResponse {
        override fun onResponse(code: Int) {
            AppLogger.d( "write cmd status: $code")
        }
    }
}
