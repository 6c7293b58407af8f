package app.device.sync

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.BluetoothUnpairer
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.ConnectListener
import app.bluetooth.manager.OtaUpgrader
import app.common.helper.AndroidUtils.AppUtils
import app.core.manager.DeviceManager
import app.util.AppLogger
import app.util.PreferenceStore
import app.util.date.ByteUtils
import app.util.date.Slog
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import org.greenrobot.eventbus.EventBus

@Suppress("NAME_SHADOWING", "CAST_NEVER_SUCCEEDS", "unused", "SENSELESS_COMPARISON")
class BleManager : DeviceManager {

    var connectListener: ConnectListener? = null
    val dfuListener = DfuProgressListenerAdapter()
    var isDfuActive = false
    val mainHandler = Handler(Looper.getMainLooper())
    var dfuHandler: Handler? = null

    companion object {
        val bluetoothManager = lazy { BluetoothManager2.getInstance() }
        val commManager = lazy { CommandManager() }
    }

    var cmdParam: Byte = 0x0
    var filePath: String = ""
    val pendingQueue: Queue<ByteArray> = LinkedList()
    var state: Int = 0
    var isSyncing = false
    var index: Int = 0
    val dataQueue: Queue<ByteArray> = LinkedList()

    override fun unregisterListener() {
        val device = bluetoothManager.value
        val listener = connectListener
        if (listener == null) {
            Log.d("[FundoBluetoothManager]", "FundoConnectListener is null")
            return
        }
        if (device.bleConnection == null) {
            Log.d("[FundoBluetoothManager]", "BLEBluetooth is null")
        } else if (device.pendingCommands.contains(listener)) {
            device.pendingCommands.remove(listener)
            // The connection gets the updated list only after the listener is removed from it.
            device.bleConnection!!.updatePendingCommands(device.pendingCommands)
        }
    }

    override fun updateFirmware(filePath: String) {
        this.filePath = filePath
        val info = UserDataStore.getInstance().getDeviceInfo()
        info.dfuBleAddress
        // Unknown board types are only logged and no upgrade starts.
        when (info.getBraceletType()) {
            "0" -> {
                AppLogger.log("启动 nordic平台 升级方法")
                startNordicDfu(filePath, info.bleAddress)
            }
            "10" -> {
                AppLogger.log("启动 原相平台 升级方法")
                startFirmwareUpgrade(filePath)
            }
            "20", "21", "22" -> {
                AppLogger.log("启动 锐域平台 升级方法")
                startRkFirmware(filePath)
            }
            "6" -> {
                AppLogger.log("启动 原相平台6 升级方法" + filePath)
                startPatchedFirmwareUpgrade(filePath)
            }
            "100" -> {
                AppLogger.log("锐域平台 新升级方式")
                resetSyncState()
                val loadFile = File(filePath)
                // Throws if the file is missing. The stream is handed to OtaUpgrader and is not
                // closed here.
                val fileInputStream = FileInputStream(loadFile)
                OtaUpgrader.getInstance().loadFile(fileInputStream)
                OtaUpgrader.getInstance().listener = FirmwareUpdateCallback()
            }
            else -> {
                AppLogger.log("未知主板类型  $info")
            }
        }
    }

    fun restoreContactCallAddress() {
        // Bit 10 of the device function flags
        if ((PreferenceStore.getInt("oplayer_device_function", 0) shr 10 and 1) != 0) {
            val bluetoothAddress: String =
                PreferenceStore.getString("contact_call_bt_address", "")
            // The stored address is cleared before unpairing, so it is already gone if
            // getRemoteDevice rejects it as invalid.
            PreferenceStore.putValue("contact_call_bt_address", "")
            BluetoothUnpairer.unpairDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress).address
            )
        }
    }

    val receivedChunks = ArrayList<ByteArray>()

    fun saveTempHistory(histroyTemp: List<HashMap<String, Any?>>) {
        AppLogger.log("saveTemp  $histroyTemp")
        histroyTemp.forEach { rec ->
            val temperature = rec["temperature"] as Double
            // Readings below 1 are skipped, so they are neither saved nor announced.
            if (temperature < 1) return@forEach
            var timestamp = rec["timestamp"] as Long
            // Values with fewer than 13 digits are taken as seconds and scaled to milliseconds,
            // e.g. 1234567890 becomes 1234567890000.
            if (timestamp.toString().length < 13) timestamp *= 1000
            val date = Date(timestamp)
            AppLogger.log("历史体温返回  $temperature $date")
            HealthDataStore.saveTemperature(temperature.toFloat(), date)
            AppUtils.postMessage("UPDATE_TYPE_TEMP", EventBus.getDefault())
        }
    }

    /**
     *  发送命令   A2   下发密码配对
     */
    fun sendPassword(num: String) {
        AppUtils.reportConcat("发送密码到手表：", num, AppLogger)
        val cm = commManager.value
        // The password is fixed at 6 bytes: shorter input leaves trailing zero bytes, longer input
        // throws. Each character keeps only the low byte of its code.
        val pwdArr = ByteArray(6)
        for (i in 0 until num.length) {
            pwdArr[i] = num[i].code.toByte()
        }
        Slog.d("密码配对:" + ByteUtils.toHexString(pwdArr))
        val data: ByteArray = cm.commandA2dPasswordPairSend(0x84.toByte(), 0x01.toByte(), pwdArr)
        sendPacketDelayed(data)
    }

    fun sendContacts() {
        // Each call sends a single queued packet. If the link is down or nothing is queued, the
        // queue is cleared and any unsent contacts are dropped.
        if (isConnected && !pendingQueue.isEmpty()) {
            val logger = AppLogger
            logger.log("sendContactsByteArray: 剩余联系人数 = " + pendingQueue.size)
            val data = pendingQueue.poll()
            AppUtils.appendHexBytes(data, StringBuilder("sendContactsByteArray: 发送联系人数据 = "), logger)
            val device = bluetoothManager.value
            device.sendCommand(data)
        } else {
            pendingQueue.clear()
        }
    }
}
