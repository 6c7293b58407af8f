package app.device.sync

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.BluetoothUnpairer
import app.bluetooth.manager.ByteAccumulator
import app.bluetooth.manager.CommandManager
import app.bluetooth.model.WeatherReport
import app.common.util.BondUtils
import app.core.device.DeviceManager
import app.util.AppLogger
import app.util.Countdown
import app.util.PreferenceStore
import app.util.date.ByteUtils
import app.util.date.DateUtil
import app.util.date.Slog
import app.util.locale.AppContextHolder
import app.util.media.VolumeController
import com.jieli.jl_audio_decode.opus.OpusManager
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.LocalWeatherBean
import com.dradanor.orunningplus.bean.RemindBean
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

// This file shows part of the class BleManager. This part builds and sends the
// music, notification, weather, time, volume, location and connection commands
// to the band. The members this part uses but does not show are:
//   fun sendPacketDelayed(array: ByteArray)
//   fun enqueueData(array: ByteArray)
//   fun sendAlarms()
@SuppressLint("MissingPermission", "NewApi")
class BleManager : DeviceManager {

    companion object {
        val bluetoothManager: BluetoothManager2 by lazy { BluetoothManager2() }
        val commManager: CommandManager by lazy { CommandManager.getInstance() }
    }

    var flashPackLength = 0
    var lastPacket: ByteArray? = null
    var syncProgress = 0
    var connected = false
    var sendCount = 0

    val extraManagerLazy: Lazy<ByteAccumulator> = lazy { ByteAccumulator() }
    val extraManager: ByteAccumulator
        get() = extraManagerLazy.value

    val opusManager = OpusManager()
    val dataBuffer = Countdown()
    val commandQueue: Queue<ByteArray> = LinkedList()
    var packetIndex = 0

    fun onDeviceConnected2() {
        AppLogger.d("数据同步 deviceConnectedSuccess ")
        resetSyncState()
        commandQueue.clear()
        enqueueData(commManager.buildCommand(1, 0x12))
        enqueueData(
            commManager.buildTimeCommand(
                commManager.getTimeFormatCode(AppContextHolder.getLanguage()).toByte(),
                !PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
            )
        )
        enqueueData(commManager.buildHourFormatCommand(!PreferenceStore.getBoolean("IS_12HOURFORMAT", false)))
        enqueueData(commManager.buildCommand(0x12, 0x08))
        enqueueData(commManager.buildCommand(0x02, 0x2e))
        enqueueData(commManager.buildCommand(0x16, 0x05))
        enqueueData(commManager.buildCommand(0x04, 0x60))
        UserDataStore.getInstance().saveUserInfo(UserDataStore.getInstance().userInfo)
        val callVolume = VolumeController.getInstance().callVolume
        val musicVolume = VolumeController.getInstance().musicVolume
        val musicMaxVolume = VolumeController.getInstance().musicMaxVolume
        val callMaxVolume = VolumeController.getInstance().callMaxVolume
        val isPlaying = if (VolumeController.getInstance().isPlaying) 1 else 0
        AppLogger.d("音乐当前播放状态：${isPlaying != 0}")
        enqueueData(
            commManager.buildVolumeCommand(
                isPlaying,
                musicVolume,
                musicMaxVolume,
                callVolume,
                callMaxVolume
            )
        )
        // Records how many commands were queued at connect. disConnectBle resets it to zero and
        // logs it later.
        sendCount = commandQueue.size
    }

    override fun chageLanguage() {
        val timeFormatCode = commManager.getTimeFormatCode(AppContextHolder.getLanguage())
        val bytes = commManager.buildTimeCommand(
            timeFormatCode.toByte(),
            !PreferenceStore.getBoolean("IS_12HOURFORMAT", false)
        )
        sendPacketDelayed(bytes)
    }

    /**
     * Clears the transport's pending packets and its sending flag as well as the local queue.
     * Otherwise the next command would wait behind a send still marked in progress.
     */
    fun resetSyncState() {
        commandQueue.clear()
        val sendQueue = bluetoothManager.commandQueue
        sendQueue.isSending = false
        sendQueue.packets.clear()
    }

    override fun findDevice() {
        val bytes = commManager.buildCommand(0x05, 0x50)
        sendPacketDelayed(bytes)
    }

    override fun delReminds(reminds: RemindBean) {
        sendAlarms()
    }

    override fun isConnected(): Boolean {
        val bleConnection = bluetoothManager.bleConnection
        // A missing connection counts as not connected.
        return bleConnection?.connectionState == BluetoothProfile.STATE_CONNECTED
    }

    override fun isCameraActivityTop(): Boolean {
        return super.isCameraActivityTop()
    }

    override fun SendWeather2Device(
        address: String?,
        currTemp: Double,
        maxTemp: Double,
        minTemp: Double,
        weatherCode: Int,
        forecasList: List<LocalWeatherBean?>
    ) {
        val mmax = maxTemp.toInt()
        var mmin = minTemp.toInt()
        val mtemp = currTemp.toInt()
        val weatherMap = HashMap<String, Int>()

        // Equal low and high are sent as low one below high, e.g. 20/20 becomes 19/20. The same
        // adjusted low goes into the forecast below.
        if (mmin == mmax) {
            mmin--
        }
        weatherMap["lowTemp"] = mmin
        weatherMap["highTemp"] = mmax
        weatherMap["code"] = weatherCode
        weatherMap["temp"] = mtemp


        // Temperatures are truncated toward zero and sent as signed bytes, e.g. -5.7 becomes -5
        // (0xFB).
        val bytes1 = commManager.buildCommandWithData(
            0x03, 0x30,
            byteArrayOf(
                (weatherMap["lowTemp"] ?: 0).toByte(),
                (weatherMap["highTemp"] ?: 0).toByte(),
                (weatherMap["code"] ?: 0).toByte(),
                (weatherMap["temp"] ?: 0).toByte()
            )
        )
        enqueueData(bytes1)

        val weatherReport = WeatherReport()
        weatherReport.date = Date()
        weatherReport.location = address

        val forecasts = mutableListOf<WeatherReport.Forecast>()
        val forecast = weatherReport.Forecast().apply {
            this.maxTemp = mmax
            this.minTemp = mmin
            this.currTemp = mtemp
            this.weatherCode = weatherCode
        }
        forecasts.add(forecast)

        // Only entries dated after now are kept. A "yyyy-MM-dd" date parses to midnight, so
        // today's entry is always dropped and the current conditions built above stand in for
        // today. A date that fails to parse throws ParseException out of this method after the
        // 0x30 packet is already queued.
        for (localWeatherBean in forecasList) {
            if (localWeatherBean != null) {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = format.parse(localWeatherBean.date)
                if (date != null && Date().time < date.time) {
                    val forecast = weatherReport.Forecast().apply {
                        this.maxTemp = localWeatherBean.maxTemp.toInt()
                        this.minTemp = localWeatherBean.minTemp.toInt()
                        this.currTemp = localWeatherBean.currTemp.toInt()
                        this.weatherCode = localWeatherBean.weatherCode
                    }
                    forecasts.add(forecast)
                }
            }
        }

        weatherReport.forecasts = forecasts

        // 未来天气预报，最多发送 7 条
        if (weatherReport.forecasts.isEmpty()) {
            throw IllegalArgumentException("send FutureWeather is null")
        }
        val reportDate = weatherReport.date
        val year = DateUtil.getYear(reportDate)
        val month = DateUtil.getMonth(reportDate)
        val day = DateUtil.getDay(reportDate)
        val hour = DateUtil.getHour(reportDate)
        val locationBytes = ByteUtils.stringToBytes(weatherReport.location)
        val reportForecasts = weatherReport.forecasts
        // At most 7 forecasts are sent, and the first one is always the current-day entry.
        val count = Math.min(7, reportForecasts.size)
        // Payload layout: year-2000, month, day, hour, location length, location bytes, then min,
        // max, code, current for each forecast. For example, a 6-byte location with 3 forecasts
        // gives 5 + 6 + 3*4 = 23 bytes.
        val data = ByteArray(count * 4 + (locationBytes.size + 5))
        data[0] = (year - 2000).toByte()
        data[1] = month.toByte()
        data[2] = day.toByte()
        data[3] = hour.toByte()
        data[4] = locationBytes.size.toByte()
        System.arraycopy(locationBytes, 0, data, 5, locationBytes.size)
        var offset = locationBytes.size + 5
        for (index in 0 until count) {
            val item = reportForecasts[index]
            data[offset++] = item.minTemp.toByte()
            data[offset++] = item.maxTemp.toByte()
            data[offset++] = item.weatherCode.toByte()
            data[offset++] = item.currTemp.toByte()
        }
        val futureWeatherBytes = commManager.buildCommandWithData(0x03, 0x37, data)
        enqueueData(futureWeatherBytes)
    }

    override fun bindBle(bluetoothLeDevice: BluetoothDeviceInfo) {
        AppLogger.d(" Zentro Manager 连接设备    $bluetoothLeDevice ")
        PreferenceStore.putBoolean("oplayer_device_pair", bluetoothLeDevice.isPair)

        connectWithDelay(bluetoothLeDevice.scanResult.bleDevice.macAddress)
    }

    fun connectWithDelay(address: String) {
        // Resets the flag before the delayed connect. The pair flag is the one bindBle just
        // stored, defaulting to false.
        connected = false
        val isPaired = PreferenceStore.getBoolean("oplayer_device_pair", false)
        AppLogger.d(" Zentro Manager zentroPair    $isPaired")
        // The connect task runs on the main thread one second after this call.
        Handler(Looper.getMainLooper()).postDelayed(ConnectDeviceTask(address, isPaired), 1000L)
    }

    override fun disConnectBle() {
        AppLogger.d("disConnectBle")
        val unbindBytesZD = commManager.buildCommand(0x04, 0x42)
        AppLogger.d("解除绑定 unbindBytesZD ")

        val callAddress = PreferenceStore.getString("contact_call_bt_address", "")
        // The classic call device is unbonded and disconnected only when an address is stored and
        // contact support is flagged. A failed removeBond is only printed, and the profile
        // disconnect still runs.
        if (callAddress.isNotEmpty()) {
            if (PreferenceStore.getBoolean("device_support_contact", false)) {
                val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(callAddress)
                val connector = BluetoothConnector.instance
                try {
                    BondUtils.removeBond(remoteDevice.javaClass, remoteDevice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val manager = connector.manager
                if (manager != null) {
                    manager.disconnectByProfiles(remoteDevice)
                }
            }
        }
        sendCount = 0
        commandQueue.clear()
        // The unbind command goes straight to the transport after the local queue is cleared, so
        // it is not held behind queued commands.
        bluetoothManager.sendCommand(unbindBytesZD)
        // Clears the queue again one second later to drop anything queued while the unbind was in
        // flight.
        dataBuffer.schedule(1000L) {
            this.commandQueue.clear()
            val sb = StringBuilder()
            sb.append("删数据 mSendCount  ")
            sb.append(this.sendCount)
            sb.append("-isBLEConnectedZD-")
            sb.append(isConnected())
            AppLogger.d(sb.toString())
        }
    }

    fun unpairAddress(address: String) {
        AppLogger.d("address $address")
        // Unpairing is skipped for an empty address or a disabled adapter. The disconnect and
        // queue reset always run.
        if (address.isNotEmpty()) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val remoteDevice = adapter.getRemoteDevice(address)
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            if (defaultAdapter.isEnabled) {
                BluetoothUnpairer.unpairDevice(remoteDevice.address)
            }
        }
        bluetoothManager.disconnect(true)
        resetSyncState()
    }

    override fun editDialActivity(endId: Boolean, agree: Boolean) {
        Slog.d("发送抬手亮屏  isWristOpen $agree")
        val gestureControlBytes = commManager.buildCommandWithData(
            0x04, 0x4a,
            byteArrayOf(
                0,
                (if (endId) 1 else 0).toByte(),
                (if (agree) 1 else 0).toByte()
            )
        )
        sendPacketDelayed(gestureControlBytes)
        AppLogger.d("手势控制 gestureBytesZD  ${ByteUtils.bytesToHex(gestureControlBytes)}")
    }

    fun sendAgpsLocation() {

        val context = OSportApplication.getContext()

        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        var location: Location? = null

        // The lookup runs only when both fine and coarse location are granted.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Keeps the last known fix with the smallest accuracy radius across the enabled
            // providers.
            for (provider in providers) {
                val currentLocation = locationManager.getLastKnownLocation(provider)
                if (currentLocation != null) {
                    if (location == null || currentLocation.accuracy < location.accuracy) {
                        location = currentLocation
                    }
                }
            }
        }
        // Without both permissions or any last known fix, zeros are sent for all three values.
        val latitude = location?.latitude ?: 0.0
        val longitude = location?.longitude ?: 0.0
        val altitude = location?.altitude ?: 0.0

        // 纬度、经度各 4 字节（乘以 1E6，高位在前），海拔 2 字节（低位在前）
        val agpsManager = CommandManager.getInstance()
        val data = ByteArray(10)
        // Coordinates are scaled by 1e6 and truncated, then sent as the low 32 bits, high byte
        // first. For example, latitude 1.0 gives 1000000 = 0x000F4240, sent as 00 0F 42 40.
        // Negative values go out in two's complement.
        val latitudeValue = (latitude * 1E06).toLong()
        val longitudeValue = (longitude * 1E06).toLong()
        val altitudeValue = altitude.toLong()
        for (i in 0 until 4) {
            data[i] = (0xffL and (latitudeValue shr (3 - i) * 8)).toInt().toByte()
        }
        for (i in 0 until 4) {
            data[i + 4] = ((longitudeValue shr (3 - i) * 8) and 0xffL).toInt().toByte()
        }
        // Altitude is truncated to whole units and sent as its low 16 bits, low byte first, e.g.
        // 300 becomes 2C 01.
        data[8] = (altitudeValue and 0xffL).toInt().toByte()
        data[9] = (altitudeValue shr 8 and 0xffL).toInt().toByte()
        val commandByte = agpsManager.buildCommandWithData(0x02, 0x51, data)

        AppLogger.d("获取AGPS的类型！！！ ${ByteUtils.bytesToHex(commandByte)}")


        enqueueData(commandByte)

    }

    fun sendMusicInfo(musicName: String, musicSinger: String) {
        AppLogger.d("同步音乐信息：$musicName $musicSinger")
        val hex = ByteUtils.bytesToHex(commManager.buildMusicInfoCommand(musicName, musicSinger))
        AppLogger.d("同步音乐信息：${hex.length} $hex")

        //同步音乐信息
        val bytes = commManager.buildMusicInfoCommand(musicName, musicSinger)
        sendPacketDelayed(bytes)
    }

    fun setMessagePushSwitch(bit: Long) {
        AppLogger.d("设置消息推送开关：$bit ")
        val supportNotify = PreferenceStore.getBoolean("notification_switch_support", false)
        // Nothing is sent unless the device has reported notification switch support.
        if (!supportNotify) return

        // 将消息推送开关转换为 8 个字节的小端字节数组
        val bigInt = BigInteger("${bit}")
        val binArr = ByteUtils.hexToBytes(bigInt.toString(16))
        AppLogger.d("输出binArr==${ByteUtils.bytesToHex(binArr)}--${binArr.size}")
        // binArr is read most significant byte first. Each branch reverses it and pads with zeros
        // to 8 bytes, e.g. [0x12, 0x34] becomes 34 12 00 00 00 00 00 00. Longer arrays go out
        // unchanged.
        val bytes1 = when {
            binArr.size == 1 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[0], 0x00,
                    0x00, 0x00,
                    0x00, 0x00,
                    0x00, 0x00
                )
            )
            binArr.size == 2 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00, 0x00,
                    0x00, 0x00
                )
            )
            binArr.size == 3 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[2], binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00, 0x00,
                    0x00
                )
            )
            binArr.size == 4 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00, 0x00
                )
            )
            binArr.size == 5 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[4], binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00, 0x00,
                    0x00
                )
            )
            binArr.size == 6 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[5], binArr[4], binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00, 0x00
                )
            )
            binArr.size == 7 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[6], binArr[5], binArr[4], binArr[3], binArr[2], binArr[1], binArr[0],
                    0x00
                )
            )
            binArr.size == 8 -> commManager.buildCommandWithData(
                0x02, 0x29, byteArrayOf(
                    binArr[7], binArr[6], binArr[5], binArr[4], binArr[3], binArr[2], binArr[1],
                    binArr[0]
                )
            )
            else -> commManager.buildCommandWithData(0x02, 0x29, binArr)
        }
        sendPacketDelayed(bytes1)
    }

}
