package app.device.sync

import android.os.Handler
import android.os.Looper
import app.core.device.DeviceManager
import com.dradanor.orunningplus.manager.EvmeroManager
import app.event.MessageEvent
import app.util.AppLogger
import app.util.PreferenceStore
import app.util.date.PacketEncoder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.RemindBean
import com.evmero.protocol.operate.CommandCode
import com.valbelia.bluetooth.bean.CustomClockDialItem
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.save
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The one dispatcher between the app and the watch: it holds the family in use (currentManager,
 * the common DeviceManager interface), the scan state and results, and posts the connection
 * state to the screens ("BLUETOOTH_MESSAGE" events).
 */
class DeviceManager2 private constructor() {

    /** The watch family in use; the app talks to the watch through it. */
    var currentManager: DeviceManager? = null

    /** Set while a connection attempt is on; ResetConnectingTask clears it. */
    @JvmField
    var connecting = false

    /** Devices seen by the running scan, one per MAC address. */
    @JvmField
    val scanResults: MutableList<ScanResult> = ArrayList()

    @JvmField
    var scanDisposable: Disposable? = null

    @JvmField
    var timerDisposable: Disposable? = null

    /** The last connection state posted. */
    var status: String = "CONNECTION_FAILED"
        private set

    fun isScanning(): Boolean = scanDisposable != null

    /** Stops the scan: the subscription is dropped, its results stay until the next scan. */
    fun stopScan() {
        scanDisposable?.dispose()
        scanDisposable = null
    }

    /** Forgets what the last scan found. */
    fun clearScanState() {
        scanResults.clear()
    }

    fun stopScanDevice() {
        stopScan()
        timerDisposable?.dispose()
        timerDisposable = null
    }

    fun isConnected(): Boolean = currentManager?.isConnected() == true

    /** The bound watch as stored (address, type, battery...). */
    fun currentDevice(): DeviceInfo = UserDataStore.getInstance().getDeviceInfo()

    fun isReady(): Boolean = isConnected()

    /** The bound watch's platform code (its DFU platform while a DFU is pending), as the server knows it. */
    fun getAdapterId(): String = OSportApplication.serverParameter.getAdapterId()

    /** Unbinds the watch: the stored device is no longer bound, and the family in use lets it go. */
    fun disconnect() {
        UserDataStore.getInstance().setDeviceInfo(currentDevice().apply { isBind = false })
        currentManager?.disConnectBle()
    }

    /**
     * Connects again to the bound watch (ReconnectTask): straight through its family, or with
     * reScan by a scan for it first.
     */
    @JvmOverloads
    fun connect(reScan: Boolean = false) {
        val device = currentDevice()
        if (device.isBind) ReconnectTask(reScan, device, this).run()
    }

    /** Asks the watch for the data of a day (today's sync). */
    fun queryToday(date: Date) {
        currentManager?.todayQuery(date)
    }

    /** Syncs the watch's data of the day the screen shows. */
    fun syncDate(date: Date) {
        currentManager?.todayQuery(date)
    }

    /**
     * Keeps a reminder set on a screen (heart-rate type 1, health types 8 and 14): the stored one
     * of the same watch and type is replaced, and the family in use sends it as its timed
     * heart-rate measurement (saveHRRemidns), as the screen's other types go to their save*Remidns.
     */
    fun saveRemind(remind: RemindBean) {
        RemindBean().delete {
            equalTo("bleMac", remind.bleMac)
            equalTo("type", remind.type)
        }
        remind.save()
        currentManager?.saveHRRemidns(remind)
    }

    /** A downloaded dial or AGPS file for the watch: the family in use pushes it. */
    fun setDialPath(path: String) {
        currentManager?.pushDialFile(path)
    }

    /** The watch came up in its firmware-update (DFU) mode: no more searching for it. */
    fun onDfuConnected() {
        connecting = false
        stopScanDevice()
    }

    /** The OPLAYER frame version (0 or 1: marker and checksum of each frame, see PacketEncoder). */
    fun switchProtocol(version: Int) {
        PacketEncoder.protocolVersion = version
    }

    /** The phone's language changed: the watch gets it again. */
    fun refresh() {
        currentManager?.chageLanguage()
    }

    /** Posts the connection state ("CONNECTION_SUCCESS", "CONNECTION_FAILED"...) to the screens. */
    fun setStatus(status: String) {
        AppLogger.log("连接状态 $status")
        this.status = status
        EventBus.getDefault().post(MessageEvent("BLUETOOTH_MESSAGE", status))
    }

    /**
     * The family of a scanned watch, from the services it advertises (FAMILY_SERVICES); a watch
     * that advertises none of them is DEVICE_UNKNOWN.
     */
    fun toBluetoothDeviceInfo(scanResult: ScanResult): BluetoothDeviceInfo {
        val uuids = scanResult.scanRecord?.serviceUuids?.map { it.uuid } ?: emptyList()
        val type = uuids.firstNotNullOfOrNull { FAMILY_SERVICES[it] } ?: "DEVICE_UNKNOWN"
        return BluetoothDeviceInfo(scanResult, false, type)
    }

    /** Bound but not connected (the keep-alive timer): connects again, with force by a scan first. */
    fun requestSync(force: Boolean) {
        connect(force)
    }

    /**
     * Scans for the watch at this address for SCAN_SECONDS: the scan starts when the timer is
     * subscribed (PairedScanStartConsumer), a match is bound (PairedDeviceScanConsumer ->
     * onDeviceFound), and when the time is up without a match "scan_overstep_time" is posted.
     */
    fun connectPairedDevice(address: String) {
        stopScanDevice()
        val searched = Ref.BooleanRef()
        timerDisposable = Flowable.timer(SCAN_SECONDS, TimeUnit.SECONDS)
            .doOnSubscribe(PairedScanStartConsumer(this, address, searched))
            .doOnComplete(ScanTimeoutTask(searched))
            .doFinally(ConnectPairedFinallyAction(this))
            .subscribe(Functions.emptyConsumer(), ScanErrorIgnorer.INSTANCE, PairedScanCompleteAction(this))
    }

    /** Chooses the family of the bound watch from its stored device type. */
    fun init() {
        selectFamily(currentDevice().deviceType)
    }

    /**
     * The family that speaks to watches of this device type becomes currentManager and listens to
     * its link; a type no family in the build knows keeps the one in use.
     */
    fun selectFamily(deviceType: String?) {
        val family: DeviceManager = when (deviceType) {
            "DEVICE_OPLAYER" -> BleManager.instance
            "DEVICE_EVMERO" -> EvmeroManager.instance
            "DEVICE_YC" -> app.device.sync.DeviceManager.instance
            "DEVICE_CRP" -> CRPManager.getInstance()
            "DEVICE_FITCLOUD" -> FitCloudManager.instance
            "DEVICE_FUNDO" -> FundoManager.getInstance()
            else -> return
        }
        if (family !== currentManager) {
            currentManager?.unregisterListener()
            currentManager = family
        }
        family.registerListener()
    }

    /** The watch the scan looked for was found: the family of its type binds it. */
    fun onDeviceFound(bluetoothDeviceInfo: BluetoothDeviceInfo) {
        selectFamily(bluetoothDeviceInfo.deviceType)
        // A watch other than the bound one, or one unbound since, becomes the bound watch (a new DeviceInfo).
        val device = bluetoothDeviceInfo.scanResult.bleDevice
        if (!device.macAddress.equals(currentDevice().bleAddress, ignoreCase = true) || !currentDevice().isBind) {
            UserDataStore.getInstance().setDeviceInfo(
                DeviceInfo(bleName = device.name, bleAddress = device.macAddress, deviceType = bluetoothDeviceInfo.deviceType, isBind = true)
            )
        }
        Handler(Looper.getMainLooper()).post(BindBleTask(this, bluetoothDeviceInfo))
    }

    /**
     * Asks the OPLAYER watch for its dial info again (0x16/0x01, as the daily sync does): after a
     * dial push on a watch with preset slots, its answer refreshes the stored slots.
     */
    fun requestDialVersion() {
        (currentManager as? BleManager)?.enqueueData(BleManager.getCommManager.dialState(0))
    }

    /** The GPS workout's state (0 started, 1 ended, 2 stopped): the family in use tells the watch. */
    fun sendSportStatus(status: Int) {
        currentManager?.sendSportStatus(status)
    }

    /**
     * One of the KCT/FunDo watch's own custom clock dials (the dial grid's item, nothing to
     * download): the watch is told to show it, and DIAL_SEND_END tells the dial screens how it
     * ended, as after a dial push.
     */
    fun sendCustomClockDial(item: CustomClockDialItem) {
        FundoManager.getManager.customClockDialSend(item,
            { EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true)) },
            { error ->
                AppLogger.info("--- KCT  DIAL_SEND_END  false $error")
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
            })
    }

    /**
     * A dial picture (a designed dial) for the watch: the family in use builds its own dial file
     * from it and sends it, as the photo dial does (DialSendClickListener): OPLAYER packs it into
     * the watch template with the time at this place (0 top .. 3 left), FitCloud draws it for its
     * dial slot, CRP scales it to its face layout, Evmero sends it as its photo face.
     */
    fun sendDialPicture(path: String, position: Int) {
        when (val family = currentManager) {
            is BleManager -> family.buildDialFile(path, position)
            is FitCloudManager -> family.dialBinInfo?.let { info -> GlobalScope.launch { send(info, path, family) } }
            is CRPManager -> if (family.isConnected()) family.bleConnection?.queryWatchFaceLayout(WatchFaceLayoutCallback(family, path))
            is EvmeroManager -> family.snedLocalDial(path)
        }
    }

    companion object {
        /** How long a paired-device scan looks, as long as a GATT connect may take. */
        const val SCAN_SECONDS = 15L

        val OPLAYER_ADVERTISED: UUID = UUID.fromString("0000BAA0-0000-1000-8000-00805f9b34fb")
        val OPLAYER_SERVICE: UUID = UUID.fromString("4cdabaa0-2cea-c0c1-b38d-a0481ae60a97")

        /**
         * The service each family's watch advertises: the one its code connects to (OPLAYER
         * 0xBAA0 or its UART service, Evmero's data service, YC's service). CRP, FitCloud and
         * FunDo watches are reached through their vendors' SDKs and no code here names their
         * services: each is known by a UUID made here from its device type.
         */
        val FAMILY_SERVICES: Map<UUID, String> = mapOf(
            OPLAYER_ADVERTISED to "DEVICE_OPLAYER",
            OPLAYER_SERVICE to "DEVICE_OPLAYER",
            CommandCode.SERVICE_UUID to "DEVICE_EVMERO",
            ycbt.client.gatt.BleManager.SERVICE_UUID to "DEVICE_YC",
        ) + listOf("DEVICE_CRP", "DEVICE_FITCLOUD", "DEVICE_FUNDO").associateBy { UUID.nameUUIDFromBytes(it.toByteArray()) }

        @JvmField
        val INSTANCE = DeviceManager2()

        @JvmStatic
        fun getInstance(): DeviceManager2 = INSTANCE

        @get:JvmName("instanceValue")
        val instance: DeviceManager2
            get() = INSTANCE
    }
}
