package app.device.sync

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.CommandManager
import app.core.model.TimeZoneInfo
import app.core.util.BleLog
import app.core.util.ByteUtil
import app.device.api.DeviceManager
import app.device.firmware.ota.basic.BleStateHandler
import app.ota.legacy.OtaFirmware
import app.ble.ota.PxiFirmware
import app.device.firmware.ota.pxi.PxiStateHandler
import app.device.storage.StoragePaths
import app.util.AppLogger
import app.util.DateUtils2
import app.device.util.DelayedTaskExecutor
import app.util.DownloadManager
import app.device.util.FileDownloadCallback
import app.util.FileUtils
import app.util.PreferenceStore
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.firmware.nordicota.OplayerDfuService
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Date
import java.util.Queue
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class BleManager : DeviceManager {

    companion object {
        private val bluetoothManager by lazy { BluetoothManager2.getInstance() }
        private val getCommManager by lazy { CommandManager() }
        private val otaVendorUuid = "FF00"
        private val otaPatchType = "FF01"
        private val otaFirmwareVersion = "FF02"
    }

    var sending: Boolean = false
    val commandQueue: Queue<ByteArray>
    val delayedTaskExecutor: DelayedTaskExecutor
    val dfuListener: DfuProgressListenerAdapter
    val mainHandler: Handler
    var dfuHandler: Handler? = null


    fun sendWorldClockList(list: List<WorldClockBean>?) {
        var schedule = ByteArray(0)
        var time = ByteArray(4)
        var size = ByteArray(1)
        var count: Int? = null
        var b = true
        list?.let {
            count = list.size
            list.forEach {
                val timeZoneInfo = TimeZoneInfo()
                val zoneId: String = it.zoneId() ?: it.name
                AppLogger.info("输出dateFormat.parse(inputTime$it")
                timeZoneInfo.count = list.size
                timeZoneInfo.zoneName = zoneId

                val h1 = DateUtils2.formatOffset(it.name).toString()
                timeZoneInfo.offset = h1
                AppLogger.info("输出dateFormat.parse(inputTime)$timeZoneInfo+${it.timeOffset()}=$zoneId+${
                    DateUtils2.formatOffset(
                        it.zoneId()
                    )
                }+$count")
                val zoneName = timeZoneInfo.zoneName
                val timeZone = Integer.parseInt(timeZoneInfo.offset)
                BleLog.debug("TimeZoneName = $zoneName")
                BleLog.debug("TimeZone = $timeZone")
                // Only the text after the last '/' is sent, e.g. "Asia/Tokyo" becomes "Tokyo"; a
                // name without '/' is kept whole.
                val chars = zoneName.substring(zoneName.lastIndexOf("/") + 1, zoneName.length).toCharArray()
                // Two bytes per char, so "Tokyo" needs 10 bytes; the length byte below keeps only
                // the low 8 bits.
                val nameLength = chars.size * 2
                val nameBytes = ByteArray(nameLength)
                // each char's two bytes are written in swapped order
                for (i in chars.indices) {
                    val charBytes = ByteUtil.charToBytes(chars[i])
                    nameBytes[i * 2] = charBytes[1]
                    nameBytes[i * 2 + 1] = charBytes[0]
                }
                BleLog.debug("TimeZoneName = $nameLength")
                BleLog.debug("timeZoneName = " + ByteUtil.toHexString(nameBytes))
                // entry: offset byte, name length byte, name bytes
                val longTobyte = ByteArray(nameLength + 2)
                // The offset keeps only its low 8 bits, so a negative offset goes out in two's
                // complement, e.g. -5 becomes 0xFB. Integer.parseInt above throws
                // NumberFormatException if offset text is not a plain integer.
                longTobyte[0] = (timeZone and 0xff).toByte()
                longTobyte[1] = (nameLength and 0xff).toByte()
                System.arraycopy(nameBytes, 0, longTobyte, 2, nameLength)
                BleLog.debug("TimeZoneNamevalue == " + ByteUtil.toHexString(longTobyte))
                zoneName.toCharArray()
                // the first entry is preceded by the 4-byte timestamp and the entry count
                if (b) {
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    val byteBuffer = ByteBuffer.allocate(java.lang.Long.BYTES)
                    byteBuffer.putLong(currentTimeMillis)

                    // ByteBuffer is big-endian by default, so bytes 4..7 are the low 32 bits of
                    // the seconds value, most significant first; e.g. 1700000000 gives 65 53 F1
                    // 00.
                    time[0] = byteBuffer[4]
                    time[1] = byteBuffer[5]
                    time[2] = byteBuffer[6]
                    time[3] = byteBuffer[7]
                    if (count != null)
                        // The count is written as one byte, so a list of 256 entries is sent as 0.
                        size[0] = count!!.toByte()
                    else
                        size[0] = 0x1.toByte()
                    // The 5 extra bytes are the 4-byte timestamp plus the 1-byte entry count;
                    // schedule is still empty here, so the header comes before every entry.
                    val w1 = schedule.size + longTobyte.size + 5
                    val w2 = ByteArray(w1)
                    System.arraycopy(time, 0, w2, 0, 4)
                    System.arraycopy(size, 0, w2, 4, 1)
                    System.arraycopy(schedule, 0, w2, 5, schedule.size)
                    System.arraycopy(
                        longTobyte,
                        0,
                        w2,
                        schedule.size + 5,
                        longTobyte.size
                    )
                    schedule = w2
                    b = false
                } else {
                    val w2 = schedule.size + longTobyte.size
                    val w1 = ByteArray(w2)

                    System.arraycopy(schedule, 0, w1, 0, schedule.size)
                    System.arraycopy(longTobyte, 0, w1, schedule.size, longTobyte.size)
                    schedule = w1
                }
                AppLogger.info("输出bytes====:" + longTobyte.contentToString())
            }
        }

        // With a null or empty list, schedule stays empty and the command is sent with no
        // timestamp or count header.
        AppLogger.info("输出bytes==" + schedule.contentToString())
        /**
         * sschedule   bytes Date bytes,countbytes世界时钟时间戳集合
         */
        val writeBytes = getCommManager.buildWorldClockCommand(
            0x02.toByte(),
            0x10.toByte(),
            schedule
        )

        sendPacketDelayed(writeBytes)
    }

    fun startNordicDfu(filePath: String, macAddress: String) {

        AppLogger.warn("startFirmware : DfuServiceListener")
        // The listener is registered before start() so it sees the first progress events.
        DfuServiceListenerHelper.registerProgressListener(
            OSportApplication.getContext2(),
            dfuListener
        )
        val starter = DfuServiceInitiator(macAddress)
        starter.setDeviceName(DeviceSession.current().deviceInfo().bleName)
        starter.setZip(filePath)
        starter.setForeground(false)
        starter.setDisableNotification(true)
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        starter.start(
            OSportApplication.getContext2(),
            OplayerDfuService::class.java
        )
        AppLogger.info("开始nodic 升级  filePath $filePath   $macAddress ")
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun startFirmwareUpgrade(filename: String) {
        // These static fields are set before the connection check, so they change even when no
        // upgrade starts.
        OtaFirmware.vendor = otaVendorUuid
        OtaFirmware.model = otaPatchType
        OtaFirmware.status = 0x14
        OtaFirmware.otaType = 0x0A
        OtaFirmware.chunkCount = 0x0A
        OtaFirmware.version = 0x00
        OtaFirmware.versionValid = false
        AppLogger.info("PXI 开始固件升级     $filename   mConnectionState   ${isConnected()}")
        if (isConnected()) {
            val firmwareFile = File(filename)
            val fileUpdateTime = Date(firmwareFile.lastModified())
            val firmwareFileName = filename.substring(filename.lastIndexOf("/") + 1)

            // extraction from filename of version
            var firmwareVersionIndex = firmwareFileName.lastIndexOf("_V")
            val firmwareExtension = firmwareFileName.lastIndexOf(".bin")

            OtaFirmware.deviceName = null

            // Takes the text between the last "_V" and the last ".bin" as the version, e.g.
            // "watch_V1.0.bin" gives "1.0"; the +2 check needs at least one char between them,
            // otherwise deviceName stays null.
            if (firmwareVersionIndex != -1 && firmwareExtension != -1 && firmwareExtension > firmwareVersionIndex + 2)
            // format: file_V1.0.bin
            {
                OtaFirmware.deviceName =
                    firmwareFileName.substring(firmwareVersionIndex + 2, firmwareExtension)
                AppLogger.info("File name " + OtaFirmware.deviceName)
            }


            var output: ByteArrayOutputStream? = null
            try {
                val inputStream = FileInputStream(firmwareFile)
                output = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buf, 0, buf.size).also { bytesRead = it } >= 0) {
                    output.write(buf, 0, bytesRead)
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            /// contains the whole file  将整个文件写入到t中
            val t = output?.toByteArray()


            // Binary length is padded to a multiple of 128 bytes


            val f2: ByteArray = if (0 != t!!.size % 128) {
                ByteArray(128 - t.size % 128 + t.size)
            } else {
                ByteArray(t.size)
            }
            for (i in t.indices) {
                f2[i] = t[i]
            }
            OtaFirmware.firmwareData = f2

            val handler = BleStateHandler()
            OSportApplication.getContext2()
            // Progress for this path goes to mainHandler, while the patched path reports through
            // dfuHandler.
            handler.handler = mainHandler


            val address = DeviceSession.current().deviceInfo().bleAddress
            val remoteDevice =
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            // The current link is dropped first; the GATT task that reconnects to the same address
            // runs 2 seconds later on the main looper.
            bluetoothManager.disconnect(false)

            AppLogger.info("当前连接设备  name ${remoteDevice.name}  address   ${remoteDevice.address}")
            val connectTextTask = ConnectGattTask2(remoteDevice, handler)
            Handler(Looper.getMainLooper()).postDelayed(connectTextTask, 2000)
        } else {
            AppLogger.info("设备未连接")
        }

    }


    /**
     * pxi开始固件升级
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("UseRequireInsteadOfGet")
    fun startPatchedFirmwareUpgrade(filename: String) {

        PxiFirmware.vendor = otaVendorUuid
        PxiFirmware.model = otaPatchType
        PxiFirmware.revision = otaFirmwareVersion
        PxiFirmware.chunkIndex = 0x14
        PxiFirmware.otaType = 0x0A
        PxiFirmware.chunkCount = 0x0A
        PxiFirmware.version = 0x00
        PxiFirmware.compressed = false
        AppLogger.info("PXI 开始固件升级     $filename   mConnectionState   ${isConnected()}")
        if (isConnected()) {
            val firmwareFile = File(filename)
            val fileUpdateTime = Date(firmwareFile.lastModified())
            val firmwareFileName = filename.substring(filename.lastIndexOf("/") + 1)

            // extraction from filename of version
            var firmwareVersionIndex = firmwareFileName.lastIndexOf("_V")
            val firmwareExtension = firmwareFileName.lastIndexOf(".bin")

            PxiFirmware.deviceName = null

            if (firmwareVersionIndex != -1 && firmwareExtension != -1 && firmwareExtension > firmwareVersionIndex + 2)
            // format: file_V1.0.bin
            {
                PxiFirmware.deviceName =
                    firmwareFileName.substring(firmwareVersionIndex + 2, firmwareExtension)
                AppLogger.info("File name " + PxiFirmware.deviceName)
            }


            var output: ByteArrayOutputStream? = null
            try {
                val inputStream: InputStream = FileInputStream(firmwareFile)
                output = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buf, 0, buf.size).also { bytesRead = it } >= 0) {
                    output.write(buf, 0, bytesRead)
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            /// contains the whole file  将整个文件写入到t中
            val t = output!!.toByteArray()
            Log.i("TAG", "orignal len:" + t.size)


            // Binary length is padded to a multiple of 128 bytes


            var f2: ByteArray?
            f2 = if (0 != t!!.size % 128) {
                ByteArray(128 - t!!.size % 128 + t!!.size)
            } else {
                ByteArray(t!!.size)
            }
            Log.i("TAG", "patched_length:" + f2.size)
            for (i in t!!.indices) {
                f2[i] = t!![i]
            }
            Log.i("TAG", "Binary data size : " + f2.size)
            PxiFirmware.firmwareData = f2
            // Runs after firmwareData holds the padded bytes; keep this order.
            PxiFirmware.computeChecksums()


            val handler = PxiStateHandler()
            OSportApplication.getContext2()
            handler.handler = dfuHandler

            val address = DeviceSession.current().deviceInfo().bleAddress
            val remoteDevice =
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            bluetoothManager.disconnect(false)
            AppLogger.info("当前连接设备  name ${remoteDevice?.name}  address   ${remoteDevice?.address}")
            Handler(Looper.getMainLooper()).postDelayed(ConnectGattTask(remoteDevice, handler), 2000)

        } else {
            AppLogger.info("设备未连接")
        }


    }


    fun startRkFirmware(filePath: String) {
        if (filePath.isEmpty()) {
            AppLogger.warn("固件地址爲空")
            return
        }

        val deviceInfo = DeviceSession.current().deviceInfo()

        var readFile: ByteArray? = null
        val file = File(filePath)
        if (file.isFile) {
            try {
                val input = FileInputStream(file)

                val buffer = ByteArray(1024)
                val output = ByteArrayOutputStream()
                var bytesRead: Int

                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                readFile = output.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            println("文件不存在！")
        }
        AppLogger.warn("startRKFirm: filePath = $filePath")
        AppLogger.warn("startRKFirm: file = ${file.length()}")
        AppLogger.warn("startRKFirm: readFile = ${readFile?.size}")

        bluetoothManager.disconnect(false)
        // The task gets the path, not readFile; readFile is only used for the size log, and the
        // task is posted even when the file is missing.
        val firmwareUploadTask = FirmwareUploadTask(this, deviceInfo, filePath)
        Handler(Looper.getMainLooper()).postDelayed(firmwareUploadTask, 3000)
    }

    /**
     * Every call posts its own task 2 seconds later; calls are not merged.
     */
    fun sendCommandDelayed(cmd: ByteArray) {
        delayedTaskExecutor.postDelayed(2000L, SendCommandTask(cmd, this))
    }

    @Throws(IOException::class, JSONException::class)
    open fun syncAgpsData() {
        val mPrefs = PreferenceStore
        val bo = mPrefs.getBoolean("device_support_agps", false)
        AppLogger.info("是否支持Agps：$bo")
        if (!bo) return
        // only sync while no command is queued or being sent
        if (!commandQueue.isEmpty() || sending) {
            return
        }
        val str =
            OSportApplication.firebaseRemoteConfig.getString("agps_download_data").ifEmpty { "" }
        AppLogger.info("apgs json-> $str")
        // An empty or malformed remote config makes JSONObject throw JSONException, which goes to
        // the caller as declared.
        val jSONObject = JSONObject(str)
        val jSONArray =
            jSONObject.getJSONArray("0")
        val type = mPrefs.getInt("agps_type", 0)
        AppLogger.info("APGS类型：$type")
        // agps_type is used as an array index; an index outside the array throws JSONException.
        val jSONObject2 = jSONArray.getJSONObject(type)
        val url = jSONObject2.getString("url")
        val aLong = mPrefs.getLong(
            "device_sync_apgs_time",
            0L
        )
        // syncInterval is in seconds; e.g. 86400 gives 86,400,000 ms.
        val interval = jSONObject2.getLong("syncInterval") * 1000
        if (Date().time - aLong > interval) {
            // The sync time is saved before location lookup and download, so a missing location or
            // a failed download still waits a full interval before retrying.
            mPrefs.putValue(
                "device_sync_apgs_time",
                Date().time
            )
            val file = StoragePaths.dir
            if (!file.exists()) {
                file.mkdirs()
            }
            // Each sync gets a fresh directory named by the current milliseconds.
            val AgpsFilePath = file.absolutePath + File.separator + "AgpsFile" + File.separator + System.currentTimeMillis()
            val downloadFile = AgpsFilePath
            if (!FileUtils.exists(downloadFile)) {
                FileUtils.createDir(downloadFile)
            }
            var location: Location? = null
            val context = OSportApplication.getContext2()
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            // Without both location permissions, location stays null and nothing is downloaded.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                for (provider in providers) {
                    val loc = locationManager.getLastKnownLocation(provider)
                    if (loc == null) continue
                    // Keeps the fix with the smallest accuracy radius in meters, which is the most
                    // precise of the last known locations.
                    if (location == null || loc.accuracy < location.accuracy) {
                        location = loc
                    }
                }
            }
            if (null != location) {
                AppLogger.info("获取的地址：$url")
                AppLogger.info("获取的坐标：" + location.longitude + ", " + location.latitude)
                var downloadUrl = ""
                // Version "0" sends the position as longitude,latitude; any other version sends
                // the device id instead.
                if (jSONObject2.getString("gpsVersion") == "0") {
                    downloadUrl += "&ast_pos=" + location.longitude + ',' + location.latitude
                } else {
                    downloadUrl = "&device_id=" + OSportApplication.appInfo.androidId

                }
                // The parameters start with '&', so they are appended to url as they are.
                downloadUrl = "$url$downloadUrl"

                val downloadCallback = AgpsDownloadCallback(downloadFile, interval)
                val manager = DownloadManager.getInstance()
                AppLogger.info("文件下载 $downloadUrl $downloadFile")
                val request =
                    Request.Builder().addHeader("Accept-Encoding", "identity").url(downloadUrl)
                        .build()
                // The call runs asynchronously; FileDownloadCallback stores the body as "AGPS.bin"
                // in downloadFile and then reports to AgpsDownloadCallback.
                FirebasePerfOkHttpClient.enqueue(
                    manager.client.newCall(request),
                    FileDownloadCallback(
                        downloadCallback,
                        manager,
                        downloadFile,
                        "AGPS.bin"
                    )
                )
            } else {
                AppLogger.warn("Gps坐标为null！！！")
            }
        } else {
            AppLogger.info("时间间隔未超过24小时，不同步Agps！！！")
        }
    }
}
