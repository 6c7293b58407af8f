package app.device.sync

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsManager
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.bluetooth.bean.CallBTState
import app.bluetooth.bean.DialInfo
import app.bluetooth.bean.IxdaVioInfo
import app.bluetooth.manager.CommandManager
import app.util.date.ByteUtils
import app.util.date.Slog
import app.constant.EventKeys
import app.constant.StoragePaths
import app.core.DeviceManager
import app.event.MessageEvent
import app.feature.find.DeviceScanner
import app.record.CommandRecorder
import app.util.AppLogger
import app.util.DataBuffer
import app.util.FileUtils
import app.util.HeartRateUtil
import app.util.MusicController
import app.util.PreferenceStore
import app.util.RemoteControlHelper
import app.util.task.TaskExecutors
import app.util.volume.VolumeController
import com.jieli.jl_audio_decode.opus.OpusManager
import com.dradanor.oplayerlibrary.bean.RemindTextBean
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.function.pointer.PointerFirstActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import com.vicpin.krealmextensions.RealmExtensionsKt
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.util.Date
import java.util.Queue
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter

class BleManager : DeviceManager {

    var sendCount = 0
    var chunkIndex = 0
    var otaData: ByteArray? = null
    var packSum = 0
    var packRemainder = 0
    var platformCode = 0
    var extraParams: Map<*, *>? = null
    var connected = false
    var sending = false
    var cameraOpened = false
    var headByte: Byte = 0
    var typeByte: Byte = 0
    var keyByte: Byte = 0
    var needReconnect = false
    var commandCode = 0
    val opusManager: OpusManager
    val sendQueue: Queue<ByteArray>
    val deviceConnector: DeviceConnector
    val dataBuffer: DataBuffer
    val packetList: ArrayList<ByteArray>
    val receiveQueue: Queue<ByteArray>
    var flashPackLength = 0
    val dfuProgressListener: DfuProgressListenerAdapter

    fun onDeviceMessage(mainType: Byte, type: Byte, anys: Any) {
        CommandRecorder.getInstance().record(mainType, type)
        if (mainType.toInt() == -125) {
            if (type.toInt() == 1) {
                AppLogger.log("不支持配对 直接链接")
                AgpsManager.getInstance().updateConnectionState("CONNECTION_SUCCESS")
                onConnectSuccess()
                connected = true
            } else if (type.toInt() == 2) {
                val connectMap = anys as HashMap<*, *>
                extraParams = connectMap
                val isNeedBind = connectMap["isNeedBind"] as Boolean
                val mac = connectMap["mac"] as String
                val uuid = connectMap["uuid"] as String
                if ((connectMap["pairValue"] as Int) == 0) {
                    AppLogger.log("不进行应用层密码配对")
                    bindDevice(isNeedBind, mac, uuid)
                } else {
                    AppLogger.log("需要进行应用层密码配对")
                    val hasPassword = hasPairPassword()
                    val isDefaultMac = mac.equals("FFFFFFFFFFFF", ignoreCase = true)
                    if (!hasPassword && !isDefaultMac) {
                        val address: String = h.d.a.a.a.u2()
                        s.a.a.c_2.b().g(
                            MessageEvent(
                                "CONNECTION_FAILED_RESET",
                                "BLUETOOTH_MESSAGE",
                                java.lang.Boolean.TRUE
                            )
                        )
                        RealmExtensionsKt.c(DeviceInfo())
                        disconnectDevice(address)
                        s.a.a.c_2.b().g(MessageEvent("BLUETOOTH_MESSAGE", "CONNECTION_FAILED"))
                    } else {
                        h.d.a.a.a.Q0("password_pair", s.a.a.c_2.b())
                    }
                }
            }
        } else if (mainType.toInt() == 4) {
            val appLogger = AppLogger
            appLogger.log(
                h.d.a.a.a.w3("设备命令 mainType = ", mainType.toInt(), ",type = ", type.toInt(), ",anys = ")
                    .append(anys).toString()
            )
            if (type.toInt() == 67) {
                if (anys as Boolean) {
                    dataBuffer.clear()
                    PreferenceStore.put("oplayer_device_pair", false)
                    val address: String = h.d.a.a.a.u2()
                    RealmExtensionsKt.c(DeviceInfo())
                    disconnectDevice(address)
                    onDeviceUnbound()
                }
            } else if (type.toInt() == 69) {
                appLogger.log("配对是否成功 $anys")
                if (anys as Boolean) {
                    AgpsManager.getInstance().updateConnectionState("CONNECTION_SUCCESS")
                    onConnectSuccess()
                } else {
                    disConnectBle()
                    appLogger.log("配对不成功，已经被其他设备配对")
                }
            } else if (type.toInt() == 65) {
                val batteryMap = anys as HashMap<*, *>
                h.d.a.a.a.L0("电量返回  ", batteryMap, appLogger)
                val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                deviceInfo!!.setBattery(Integer.parseInt(batteryMap["DATA_BATTERY"].toString()))
                RealmExtensionsKt.a(deviceInfo)
                h.d.a.a.a.R0("UPDATE_TYPE_BATTERY", s.a.a.c_2.b())
            } else if (type.toInt() == 70) {
                h.d.a.a.a.x1(h.d.a.a.a.s3("手表打开相机 "), cameraOpened, appLogger)
                if (cameraOpened) {
                    cameraOpened = false
                    return
                }
                if (isCameraActivityTop()) {
                    return
                }
                openCamera()
            } else if (type.toInt() == 71) {
                appLogger.log("手表拍照")
                openCamera()
            } else if (type.toInt() == 72) {
                appLogger.log("手表退出拍照")
                cameraOpened = false
                s.a.a.c_2.b().g(MessageEvent(EventKeys.CAMERA_MESSAGE, "END_CAMERA"))
            } else if (type.toInt() == 97) {
                val contactMap = anys as HashMap<*, *>
                val totalContact: Int
                if (contactMap.size > 1) {
                    totalContact = contactMap["totalContact"] as Int
                    val singleMaximum = contactMap["singleMaximum"] as Int
                    h.d.a.a.a.y0("单次最大发送联系人个数 = ", singleMaximum, appLogger)
                } else {
                    totalContact = contactMap["totalContact"] as Int
                }
                h.d.a.a.a.y0("收到设备端联系人总数 = ", totalContact, appLogger)
                PreferenceStore.put("device_support_contact_number", totalContact)
            } else if (type.toInt() == 99) {
                queryContacts()
            }
        } else if (mainType.toInt() == 22) {
            if (type.toInt() == 2) {
                if (anys is DialInfo) {
                    handleDialInfo(anys)
                }
            } else if (type.toInt() == 6) {
                val dialType = anys as Int
                PreferenceStore.put("device_dial_type", dialType)
            } else if (type.toInt() == 4) {
                val switchResult = anys as Int
                h.d.a.a.a.y0("表盘切换返回", switchResult, AppLogger)
                if (switchResult == 1) {
                    h.d.a.a.a.Q0("dial_send_progress", s.a.a.c_2.b())
                } else {
                    h.d.a.a.a.Q0("dial_setting_status_return_error", s.a.a.c_2.b())
                }
            }
        } else if (mainType.toInt() == 18) {
            if (type.toInt() == 9) {
                val timingMap = anys as HashMap<String, Any>
                h.d.a.a.a.L0("众动体温定时返回  ", timingMap, AppLogger)
                HealthDataStore.saveTemperatureTiming(timingMap)
            } else if (type.toInt() == 2) {
                val temperatureList = anys as List<HashMap<String, Any>>
                AppLogger.log("历史体温 history  temp return  $temperatureList")
                saveTemperatureHistory(temperatureList)
            } else if (type.toInt() == 3) {
                val temperature = anys as Double
                AppLogger.log("curr temp return  $temperature")
                HealthDataStore.saveCurrentTemperature(temperature.toFloat())
            }
        } else if (mainType.toInt() == 13) {
            if (type.toInt() == 74) {
                val gestureMap = anys as HashMap<*, *>
                val raise = gestureMap["raise"] as Boolean
                val wrist = gestureMap["wrist"] as Boolean
                val preferenceStore = PreferenceStore
                preferenceStore.put("IS_RAISE", raise)
                preferenceStore.put("IS_WRIST", wrist)
                val appLogger = AppLogger
                appLogger.log("--writeGesture raise $raise ")
                appLogger.log("--writeGesture wrist $wrist ")
            } else if (type.toInt() == 4) {
                MusicController.getInstance().next()
            } else if (type.toInt() == 5) {
                MusicController.getInstance().playOrPause()
            } else if (type.toInt() == 6) {
                MusicController.getInstance().previous()
            } else if (type.toInt() == 7) {
                MusicController.getInstance().stop()
            } else if (type.toInt() == 8) {
                MusicController.getInstance().volumeUp()
            } else if (type.toInt() == 9) {
                MusicController.getInstance().volumeDown()
            } else if (type.toInt() == 10) {
                val volumeMap = anys as HashMap<*, *>
                val appLogger = AppLogger
                appLogger.log("音量回复：$volumeMap")
                val volumeType = volumeMap["type"] as Int
                val volumeValue = volumeMap["value"] as Int
                val controller = VolumeController.getInstance()
                val maxCallVolume = controller.getMaxCallVolume()
                val maxMusicVolume = controller.getMaxMusicVolume()
                appLogger.log("音乐设置：类型 = $volumeType  值 = $volumeValue")
                var isHarmonyOs = false
                try {
                    val buildExClass = Class.forName("com.huawei.system.BuildEx")
                    isHarmonyOs = "Harmony".equals(
                        buildExClass.getMethod("getOsBrand").invoke(buildExClass).toString(),
                        ignoreCase = true
                    )
                } catch (e: Throwable) {
                    // not a HarmonyOS device
                }
                if (isHarmonyOs) {
                    // Step the volume key by key until the requested level is reached
                    if (volumeType != 1) {
                        if (volumeType == 2) {
                            val MaxVolB = controller.getCallVolume()
                            val floor2 = (volumeValue / 100.0 * maxCallVolume).toInt()
                            appLogger.log("当前通话音量：$MaxVolB  $floor2")
                            if (MaxVolB < floor2) {
                                MusicController.getInstance().volumeUp()
                            } else {
                                MusicController.getInstance().volumeDown()
                            }
                        }
                    } else {
                        var MaxVolA = controller.getMusicVolume()
                        val floor1 = (volumeValue / 100.0 * maxMusicVolume).toInt()
                        appLogger.log("当前媒体音量：$MaxVolA  $floor1")
                        val maxVolume = controller.getMaxMusicVolume()
                        if (floor1 == maxVolume) {
                            while (MaxVolA <= maxVolume) {
                                MusicController.getInstance().volumeUp()
                                MaxVolA++
                            }
                        } else if (floor1 == 0) {
                            while (MaxVolA >= floor1) {
                                MusicController.getInstance().volumeDown()
                                MaxVolA--
                            }
                        } else if (MaxVolA < floor1) {
                            while (MaxVolA < floor1) {
                                MusicController.getInstance().volumeUp()
                                MaxVolA++
                            }
                        } else {
                            while (MaxVolA > floor1) {
                                MusicController.getInstance().volumeDown()
                                MaxVolA--
                            }
                        }
                    }
                } else if (volumeType == 1) {
                    controller.setMusicVolume(
                        ((if (93 <= volumeValue && volumeValue < 98) {
                            volumeValue + 2
                        } else volumeValue) / 100.0 * maxMusicVolume).toInt()
                    )
                } else if (volumeType == 2) {
                    controller.setCallVolume((volumeValue / 100.0 * maxCallVolume).toInt())
                }
            } else if (type.toInt() == 2) {
                RemoteControlHelper.handleRemoteCommand()
            }
        } else if (mainType.toInt() == -127) {
            if (type.toInt() != 7) {
                if (type.toInt() == 2) {
                    val replyResult = anys as Boolean
                    AppLogger.log("回復結果  $replyResult")
                    s.a.a.c_2.b().g(MessageEvent(4, replyResult))
                } else if (type.toInt() == 8) {
                    s.a.a.c_2.b().g(MessageEvent(1))
                } else if (type.toInt() == 4) {
                    s.a.a.c_2.b().g(MessageEvent(2))
                } else if (type.toInt() == 6) {
                    s.a.a.c_2.b().g(MessageEvent(3))
                }
            }
        } else if (mainType.toInt() == -124) {
            if (type.toInt() == 2) {
                val pairState = anys as Boolean
                h.d.a.a.a.S0("密码配对状态：", pairState, AppLogger)
                if (pairState) {
                    val params = extraParams
                    if (params != null) {
                        val isNeedBind = params["isNeedBind"] as Boolean
                        val mac = params["mac"] as String
                        val uuid = params["uuid"] as String
                        bindDevice(isNeedBind, mac, uuid)
                    }
                } else {
                    disconnectDevice(UserDataStore.getInstance().getDeviceInfo()!!.bleAddress)
                    AgpsManager.getInstance().updateConnectionState("CONNECTION_FAILED")
                    s.a.a.c_2.b().g(
                        MessageEvent(
                            "CONNECTION_FAILED",
                            "BLUETOOTH_MESSAGE",
                            java.lang.Boolean.FALSE
                        )
                    )
                }
                s.a.a.c_2.b().g(MessageEvent("password_pair_state", pairState))
            }
        } else if (mainType.toInt() == 2) {
            val appLogger = AppLogger
            h.d.a.a.a.y0("输出type", type.toInt(), appLogger)
            if (type.toInt() == 82) {
                val agpsType = anys as Byte
                h.d.a.a.a.y0("COMMAND_AGPS_MODULE_RESULT AGPS类型：", agpsType.toInt(), appLogger)
                PreferenceStore.put("agps_type", agpsType.toInt())
            } else if (type.toInt() == 64) {
                val preferenceStore = PreferenceStore
                preferenceStore.put("device_support_dial", false)
                preferenceStore.put("oplayer_device_function", 0)
                continueSync()
            } else if (type.toInt() == 65) {
                // The device reports its supported features as bit flags
                if (anys is Int) {
                    val functionFlags = anys
                    val preferenceStore = PreferenceStore
                    preferenceStore.put("oplayer_device_function", functionFlags)
                    preferenceStore.put("device_support_hr", (functionFlags and 1) != 0)
                    val supportContact = (functionFlags shr 10 and 1) != 0
                    preferenceStore.put("device_support_contact", supportContact)
                    h.d.a.a.a.Q0("device_support_contact", s.a.a.c_2.b())
                    if (supportContact) {
                        val openBT = commManagerLazy.value.openBT()
                        val getBTState = commManagerLazy.value.getBTState()
                        sendCommand(openBT)
                        sendCommand(getBTState)
                    } else {
                        continueSync()
                    }
                    val supportAgps = (functionFlags shr 12 and 1) != 0
                    preferenceStore.put("device_support_agps", supportAgps)
                    if (supportAgps) {
                        updateAgps()
                    }
                    preferenceStore.put("women_cycle_watch", (functionFlags shr 11 and 1) != 0)
                    preferenceStore.put("women_pressure", (functionFlags shr 13 and 1) != 0)
                    preferenceStore.put("music_info", (functionFlags shr 14 and 1) != 0)
                    val pointerSupportNot = (functionFlags shr 16 and 1) != 0
                    preferenceStore.put("POINTER_SUPPORT_NOT", pointerSupportNot)
                    if (pointerSupportNot) {
                        val calibration = commManagerLazy.value.commandAccomplishCalibration()
                        sendCommand(calibration)
                    }
                    appLogger.log(
                        "pointerSupportNotMap￥" + pointerSupportNot + "+" +
                                preferenceStore.getBoolean("POINTER_SUPPORT_NOT", false)
                    )
                    val supportWorldClock = (functionFlags shr 18 and 1) != 0
                    preferenceStore.put("world_clock", supportWorldClock)
                    if (supportWorldClock) {
                        val worldClocks = RealmExtensionsKt.j(WorldClockBean(), SwitchQuery.instance)
                        if (!worldClocks.isEmpty()) {
                            val idSet = HashSet<Any?>()
                            val distinctClocks = ArrayList<WorldClockBean>()
                            val iterator = worldClocks.iterator()
                            while (iterator.hasNext()) {
                                val worldClock = iterator.next()
                                if (idSet.add(worldClock.id)) {
                                    distinctClocks.add(worldClock)
                                }
                            }
                            sendWorldClockList(distinctClocks.toMutableList())
                        }
                    }
                    val supportNotifyList = (functionFlags shr 19 and 1) != 0
                    val preferenceStore3 = PreferenceStore
                    preferenceStore3.put("notify_list", supportNotifyList)
                    val appLogger5 = AppLogger
                    appLogger5.log("通知类型列表==$supportNotifyList")
                    val supportTextAlarm = (functionFlags shr 20 and 1) != 0
                    preferenceStore3.put("text_alarm_clock", supportTextAlarm)
                    preferenceStore3.put("sport_push_support", (functionFlags shr 22 and 1) != 0)
                    val supportBusinessCard = (functionFlags shr 24 and 1) != 0
                    preferenceStore3.put("business_card", supportBusinessCard)
                    if (supportBusinessCard) {
                        val businessCardTypes = commManagerLazy.value.commandGetSupportedBusinessCardTypes()
                        sendCommand(businessCardTypes)
                    }
                    preferenceStore3.put("SMS_REPLY", (functionFlags shr 25 and 1) != 0)
                    appLogger5.log("是否支持文本闹钟==$supportTextAlarm")
                    appLogger5.log("输出是否支持多时区==$supportWorldClock")
                }
            } else if (type.toInt() == 67) {
                appLogger.log("OplayerManager -》 COMMAND_RESULT_BT_STATE")
                if (anys is CallBTState) {
                    appLogger.logValue("经典蓝牙", anys)
                    if (anys.state == 0) {
                        val remoteDevice: BluetoothDevice =
                            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(anys.callBTMac)
                        appLogger.log("receiveBTDada: remoteDevice = $remoteDevice")
                        val context: Context = OSportApplication.getContext()
                        BtCallConnector.getInstance().connect(context, remoteDevice)
                        val callBTName = anys.callBTName
                        val preferenceStore = PreferenceStore
                        preferenceStore.put("contact_call_bt_name", callBTName)
                        val address = remoteDevice.address
                        preferenceStore.put("contact_call_bt_address", address)
                        h.d.a.a.a.Q0("contacts_device_support", s.a.a.c_2.b())
                    }
                    continueSync()
                }
            } else if (type.toInt() == 69) {
                if (anys is Int) {
                    appLogger.log("receiveBTDada: 打开设备蓝牙3.0返回  $anys")
                }
            } else if (type.toInt() == 47) {
                appLogger.log("读取系统配置返回  $anys")
                GlobalScope.launch { applySystemConfig(anys) }
            } else if (type.toInt() == 63) {
                appLogger.log("新读取系统配置返回  $anys")
                GlobalScope.launch { applyNewSystemConfig(anys) }
            } else if (type.toInt() == 72) {
                PreferenceStore.put("MENSTRUAL_CYCLE", true)
                anys as Array<*>
                appLogger.log("setMenstrualCycle = true ")
            } else if (type.toInt() == 43) {
                val supportBits = anys as String
                appLogger.log(
                    h.d.a.a.a.s3("支持通知类型返回 =  ").append(BigInteger(supportBits, 2).toLong()).toString()
                )
                val notificationSupport = BigInteger(supportBits, 2).toLong()
                PreferenceStore.put("watch_notification_support_return", notificationSupport)
            } else if (type.toInt() == -91) {
                val ixdaVioInfo = anys as IxdaVioInfo
                appLogger.log("运动推送信息返回：$ixdaVioInfo")
                s.a.a.c_2.b().g(MessageEvent("sport_push_info", ixdaVioInfo))
            } else if (type.toInt() == -89) {
                val deleted = anys as Boolean
                appLogger.log("运动推送删除成功返回：$deleted")
                s.a.a.c_2.b().g(MessageEvent("sport_push_delete", deleted))
            } else if (type.toInt() == 99) {
                val textReminds = (anys as HashMap<*, *>)["textRemindsNew"] as List<RemindTextBean>
                HealthDataStore.saveTextReminds(textReminds)
                appLogger.log("文本闹钟返回==$textReminds")
            } else if (type.toInt() == 101) {
                val remindNumber = anys as Int
                PreferenceStore.put("text_remind_supported_number", remindNumber)
                appLogger.log("文本闹钟个数返回==$remindNumber")
            } else if (type.toInt() == -60) {
                val cardTypeResult = anys as Int
                s.a.a.c_2.b().g(MessageEvent("set_name_card_type_return", cardTypeResult))
                appLogger.log("名片设置响应返回==$cardTypeResult")
            } else if (type.toInt() == -62) {
                val cardTypes = anys as Int
                PreferenceStore.put("supported_business_card_types_return", cardTypes)
                appLogger.log("名片支持响应返回==$cardTypes")
            }
        } else if (mainType.toInt() == 16) {
            if (type.toInt() == 9 && (anys as Int) == 0 && !isPointerActivityShowing() && !isPointerCalibrating()) {
                val context: Context = OSportApplication.getContext()
                val intent = Intent(context, PointerFirstActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        } else if (mainType.toInt() == 6) {
            if (type.toInt() == 97) {
                for (smsMap in anys as List<HashMap<*, *>>) {
                    val number = smsMap["number"] as String
                    if (number == "") {
                        continue
                    }
                    val information = smsMap["information"] as String
                    val appLogger = AppLogger
                    appLogger.log(
                        "短信返回发送  $number $information++${ByteUtils.toByteString(number)}+${ByteUtils.toHexString(number)}"
                    )
                    if (number != "") {
                        if (ContextCompat.checkSelfPermission(
                                OSportApplication.getContext(),
                                "android.permission.SEND_SMS"
                            ) == 0
                        ) {
                            val sdkInt = Build.VERSION.SDK_INT
                            val sentPendingIntent: PendingIntent = if (sdkInt >= 31) {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_SENT"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_SENT"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            }
                            val deliveredPendingIntent: PendingIntent = if (sdkInt >= 31) {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_DELIVERED"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    OSportApplication.getContext(),
                                    0,
                                    Intent("SMS_DELIVERED"),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            }
                            val smsManager: SmsManager = if (sdkInt >= 31) {
                                OSportApplication.getContext()
                                    .getSystemService(SmsManager::class.java) as SmsManager
                            } else {
                                SmsManager.getDefault()
                            }
                            appLogger.log("输出timestamp==$information +$number")
                            smsManager.sendTextMessage(
                                number,
                                null,
                                information,
                                sentPendingIntent,
                                deliveredPendingIntent
                            )
                            continue
                        }
                        val context: Context = OSportApplication.getContext()
                        val message = OSportApplication.getContext().resources
                            .getString(com.benda.fitpro.R.string.permission_readSMS)
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else if (mainType.toInt() == -96) {
            if (type.toInt() == 1) {
                val recordState = anys as Int
                if (recordState == 1) {
                    AppLogger.log("录音开始")
                    getExtraManager().reset()
                } else if (recordState == 2) {
                    AppLogger.log("录音结束")
                    GlobalScope.launch {
                        val recordDir: String = h.d.a.a.a.d3(
                            StringBuilder().append(StoragePaths.rootDir.absolutePath),
                            File.separator,
                            "Record"
                        )
                        if (!FileUtils.isFileExists(recordDir)) {
                            FileUtils.createDir(recordDir)
                        }
                        val opusPath: String = h.d.a.a.a.U2(recordDir, File.separator, "sound.opus")
                        val opusFile = File(opusPath)
                        if (opusFile.exists()) {
                            opusFile.delete()
                        }
                        val audioBuffer = getExtraManager()
                        val audioData = audioBuffer.data
                        if (audioData != null && audioData.size > 0) {
                            var stream: FileOutputStream? = null
                            try {
                                stream = FileOutputStream(File(opusPath))
                                stream.write(audioBuffer.data)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else if (Slog.isDebug) {
                            Log.i("SlogLib_Tag", h.d.a.a.a.s3("i:   ").append("音频数据为空！").toString())
                        }
                        val pcmPath: String = h.d.a.a.a.d3(h.d.a.a.a.s3(recordDir), File.separator, "sound.pcm")
                        val pcmFile = File(pcmPath)
                        if (pcmFile.exists()) {
                            pcmFile.delete()
                        }
                        val wavPath = recordDir + File.separator + Date().time / 1000 + "_sound.wav"
                        opusManager.decodeFile(
                            opusPath,
                            pcmPath,
                            RecordDecodeCallback(pcmPath, wavPath, this@BleManager)
                        )
                    }
                } else if (recordState == 3) {
                    AppLogger.log("录音取消")
                    getExtraManager().reset()
                }
            } else if (type.toInt() == 2) {
                getExtraManager().append(anys as ByteArray)
            } else if (type.toInt() == 4) {
                val dialState = anys as Int
                if (dialState == 0) {
                    AppLogger.log("表盘生成取消！")
                } else if (dialState == 1) {
                    AppLogger.log("表盘开始生成！")
                    h.d.a.a.a.Q0("make_dial", s.a.a.c_2.b())
                }
            } else if (type.toInt() == 6) {
                val aiState = anys as Int
                if (aiState == 0) {
                    AppLogger.log("开始AI回答")
                } else if (aiState == 1) {
                    AppLogger.log("取消AI回答！")
                }
            }
        } else if (type.toInt() == 2) {
            val otaResult = anys as Array<*>
            otaResult[0] as Int
            otaResult[1] as Int
            if (otaResult[2] as Boolean) {
                val data = otaData
                if (data != null) {
                    packSum = h.q.f.b0.h0.D(
                        data.size.toLong(),
                        flashPackLength.toLong(),
                        0L
                    ).toInt()
                    packRemainder = data.size % flashPackLength
                    h.d.a.a.a.b1(
                        h.d.a.a.a.s3("数据大小  ").append(data.size)
                            .append("  pack_Sum  ")
                            .append(packSum).append("  pack_remainder  "),
                        packRemainder,
                        AppLogger
                    )
                    sendFlashData(packSum, 0)
                }
            }
        } else if (type.toInt() == 4) {
            val otaResponse = anys as Array<*>
            val appLogger = AppLogger
            appLogger.log("发送数据回应  $otaResponse")
            if (otaResponse.size >= 3) {
                val PackSum = otaResponse[0] as Int
                val PackIndex = otaResponse[1] as Int
                val Success = otaResponse[2] as Boolean
                appLogger.log("  数据接收返回   pack_sum  $PackSum")
                appLogger.log("  数据接收返回   pack_index  $PackIndex")
                appLogger.log("  数据接收返回   issuccess  $Success")
                sendFlashData(PackSum, if (Success) PackIndex + 1 else PackIndex)
            }
        } else if (type.toInt() == 19) {
            val appLogger = AppLogger
            appLogger.log("固件信息返回")
            if (anys is String && anys == "") {
                return
            }
            val firmwareInfo = anys as Array<*>
            val version = firmwareInfo[0] as String
            val braceletType = firmwareInfo[1] as Int
            val PlatformCode = firmwareInfo[2] as Int
            platformCode = PlatformCode
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            deviceInfo!!.setPlatformCode(PlatformCode.toString())
            deviceInfo.setBraceletType(braceletType.toString())
            deviceInfo.setVersion(version)
            RealmExtensionsKt.q(deviceInfo)
            val firmwareLog = StringBuilder()
            firmwareLog.append("固件信息返回  version ")
            firmwareLog.append(version)
            firmwareLog.append("  braceletType ")
            firmwareLog.append(braceletType)
            firmwareLog.append("  platformCode ")
            firmwareLog.append(PlatformCode)
            appLogger.log(firmwareLog.toString())

            val preferenceStore = PreferenceStore
            if (preferenceStore.getBoolean("device_support_hr", false)) {
                val showHeartRate = HeartRateUtil.isHeartRateSupported(PlatformCode.toString())
                appLogger.log("固件信息返回  showHeartRate $showHeartRate ")
                preferenceStore.put("device_support_hr", showHeartRate)
            } else {
                val showHeartRate = HeartRateUtil.isHeartRateSupported(PlatformCode.toString())
                appLogger.log("固件信息返回  showHeartRate $showHeartRate ")
                preferenceStore.put("device_support_hr", showHeartRate)
            }

            s.a.a.c_2.b().g(MessageEvent("FIRMWARE_CHECK_VERSION_AUTO"))

            // Create a default reminder when none is stored yet
            if (deviceInfo.getDeviceType() == "DEVICE_OPLAYER" &&
                RealmExtensionsKt.j(RemindBean(), RemindQuery.instance).isEmpty()
            ) {
                val remindBean = RemindBean()
                remindBean.setBleMac(deviceInfo.bleAddress)
                remindBean.setRemind(true)
                remindBean.setType(1)
                remindBean.setOpen(true)
                remindBean.setRepeat("1111111")
                remindBean.setStartHour(0)
                remindBean.setStartMinute(0)
                remindBean.setEndHour(23)
                remindBean.setEndMinute(59)
                remindBean.setInterval(30)
                remindBean.setThreshold(100)
                AgpsManager.getInstance().saveRemind(remindBean)
                appLogger.log("输出DEVICE_OPLAYERDEVICE_OPLAYER $remindBean")
            }
        } else if (type.toInt() == 81) {
            AppLogger.log("查找手机  ")
            val context: Context = OSportApplication.getContext()
            if (DeviceScanner.instance == null) {
                synchronized(DeviceScanner::class.java) {
                    if (DeviceScanner.instance == null) {
                        DeviceScanner.instance = DeviceScanner(context)
                    }
                }
            }
            val deviceScanner = DeviceScanner.instance
            if (deviceScanner != null) {
                deviceScanner.start()
            }
        } else if (type.toInt() == -84) {
            val stepMap = anys as HashMap<*, *>
            val step = stepMap["DATA_STEP"] as Int
            val distance = stepMap["DATA_DISTANCE"] as Float
            val calorie = stepMap["DATA_CALORIE"] as Float
            val stepSyncTask = StepSyncTask(step, distance, calorie)
            TaskExecutors.executor.execute("syncStepData", stepSyncTask)
            AppLogger.log("实时步数返回  $anys")
        } else if (type.toInt() == -85) {
            AppLogger.log("实时心率返回  $anys")
            val heartRate = anys as Int
            if (heartRate > 0) {
                HealthDataStore.saveRealTimeHeartRate(heartRate)
            }
        } else if (type.toInt() == -93) {
            AppLogger.log("历史步数返回  $anys")
            if (anys is String && anys == "") {
                return
            }
            val stepList = anys as List<HashMap<String, Any>>
            Thread(HistoryStepTask(stepList)).start()
        } else if (type.toInt() == -92) {
            AppLogger.log("历史心率返回  $anys")
            if (anys is String && anys == "") {
                return
            }
            val heartRateList = anys as List<HashMap<String, Any>>
            val heartRates = ArrayList<HashMap<String, Any>>()
            Thread(HistoryHeartRateTask(heartRateList, heartRates)).start()
        } else if (type.toInt() == -81) {
            AppLogger.log("历史血氧返回  $anys")
            for (oxygenMap in anys as List<HashMap<*, *>>) {
                val date = oxygenMap["date"] as Date
                val bloodOxygen = oxygenMap["bo"] as Int
                if (bloodOxygen > 0) {
                    HealthDataStore.saveBloodOxygen(bloodOxygen, date)
                }
            }
        } else if (type.toInt() == -83) {
            AppLogger.log("历史血压返回  $anys")
            for (pressureMap in anys as List<HashMap<*, *>>) {
                val date = pressureMap["date"] as Date
                val bpmMax = pressureMap["bpmMax"] as Int
                val bpmMin = pressureMap["bpmMin"] as Int
                val address: String = h.d.a.a.a.u2()
                HealthDataStore.saveBloodPressure(address, bpmMax, bpmMin, date)
            }
        } else if (type.toInt() == -78) {
            if (anys is String && anys == "") {
                return
            }
            AppLogger.log("  实时血氧返回     $anys")
            HealthDataStore.saveRealTimeBloodOxygen(anys as Int)
        } else if (type.toInt() == -79) {
            val pressureMap = anys as HashMap<*, *>
            AppLogger.log("  实时血压返回     $anys")
            val bpmMax = pressureMap["bpmMax"] as Int
            val bpmMin = pressureMap["bpmMin"] as Int
            if (bpmMin > 0) {
                HealthDataStore.saveRealTimeBloodPressure(bpmMax, bpmMin)
            }
        } else if (type.toInt() == -91) {
            if (anys is List<*>) {
                AppLogger.log("历史运动返回  $anys")
                val iterator = anys.iterator()
                while (iterator.hasNext()) {
                    uploadSportData(iterator.next() as HashMap<String, Any>)
                }
            }
        } else if (type.toInt() == -94) {
            AppLogger.log("历史睡眠返回  $anys")
            val sleepData = anys as Array<Any>
            m.d.v_2.just(sleepData).subscribe(
                SleepDataConsumer.instance,
                SleepSaveErrorConsumer.INSTANCE
            )
        } else if (type.toInt() == -70) {
            if (anys is List<*>) {
                val saveMotionTask = SaveMotionTask(anys, this)
                TaskExecutors.executor.execute("syncSportData", saveMotionTask)
            }
        } else if (type.toInt() == -68) {
            if (anys is String && anys == "") {
                return
            }
            AppLogger.log("  实时压力返回     $anys")
            HealthDataStore.saveRealTimePressure(anys as Int)
        } else if (type.toInt() == -67 && anys is List<*>) {
            for (pressureMap in anys as List<HashMap<String, Any>>) {
                HealthDataStore.savePressure(pressureMap)
            }
            h.d.a.a.a.Q0("UPDATE_TYPE_PRESSURE", s.a.a.c_2.b())
        }
    }

    companion object {
        val commManagerLazy: Lazy<CommandManager>
    }
}
