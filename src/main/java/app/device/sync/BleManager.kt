package app.device.sync

import android.os.Handler
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.ConnectListener
import app.device.protocol.DeviceManager
import app.firmware.ota.OtaManager
import app.util.Countdown
import com.jieli.jl_audio_decode.opus.OpusManager
import com.dradanor.orunningplus.bean.ZdDialInfo
import java.util.Queue
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter

class BleManager private constructor() : DeviceManager {
    private var commandParameters: Queue<ByteArray>? = null
    private var dfuHandler: Handler? = null
    private var connectListener: ConnectListener? = null
    private var receivedChunks: ArrayList<ByteArray>? = null
    private var dataBuffer: Countdown? = null
    private var chunkIndex = 0
    private var retryTimes = 0
    private var lastPacket: ByteArray? = null
    private var mainHandler: Handler? = null
    private var commandQueue: Queue<ByteArray>? = null
    private var isDfuActive = false
    private var priority = 0
    private var dfuListener: DfuProgressListenerAdapter? = null
    private var bleConnection: BleConnection? = null
    private var delayedTaskExecutor: Countdown? = null

    private var flashPackLength = 0
    private var packetLength = 0

    private var accumulatedLength = 0

    private var flashStep = 0

    private var expectedLength = 0

    private var sendCount = 0

    private var otaCallback: OtaManager? = null
    private var filePath: String? = null

    private var commandCode = 0

    private var extraParams: Map<*, *>? = null

    private var connected = false

    private var dfuPending = false

    private var cameraOpened = false

    private var dialPushing = false

    private var dialInfo: ZdDialInfo? = null

    private var cmdCategory: Byte = 0
    private var cmdId: Byte = 0
    private var cmdParam: Byte = 0

    /**
     * Default lazy is also synchronized; getInstance runs once, on the first read of this
     * property, not when BleManager is built.
     */
    private val extraManagerLazy by lazy {
        DeviceInfoFactory.getInstance()
    }

    private var sending = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * assignment must come before any use.
     */
    private lateinit var opusManager: OpusManager

    companion object {
        /**
         * The private constructor plus synchronized lazy keeps one BleManager per class loader;
         * concurrent first callers block until that single construction finishes.
         */
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BleManager()
        }

        val instance: BleManager
            get() = instanceHolder

        /**
         * Built on first use and then reused, so every read gets the same object.
         */
        private val bluetoothManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BluetoothManager2()
        }

        private val commManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommandManager()
        }
    }

}
