package app.device.sync

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import app.bluetooth.ble.BleConnection
import app.bluetooth.manager.BluetoothManager2
import app.bluetooth.manager.CommandManager
import app.bluetooth.manager.OtaUpgrader
import app.bluetooth.model.AlarmItem
import app.bluetooth.model.AlarmTextItem
import app.core.config.Constants
import app.core.device.DeviceManager
import app.event.MessageEvent
import app.ui.util.ToastUtils
import app.util.AppLogger
import app.util.AppUtils
import app.util.Countdown
import app.util.CrcTable
import app.util.FileUtils
import app.util.PreferenceStore
import app.util.date.ByteUtils
import app.util.date.PacketEncoder
import app.util.date.PushType
import app.util.date.Slog
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.RemindBean
import com.dradanor.orunningplus.bean.RemindTextBean
import com.vicpin.krealmextensions.query
import org.greenrobot.eventbus.EventBus

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.zip.CRC32

@SuppressLint("StaticFieldLeak")
class BleManager private constructor() : DeviceManager {
    private var sending = false // 当前是否正在发送
    private var isDialSending = false//表盘传输
    private val commandQueue: Queue<ByteArray> = LinkedList()

    private var isCrcCheck: Boolean = false
    private var expectedLength: Int = 0
    private var headerLength: Int = 0
    private var flash_step = 0//flash升级第几步了

    private val countdown = Countdown()
    private var accumulatedLength: Int = 0
    private var extraParams: Map<String, Any>? = null
    private var sendCount: Int = 0

    private var last_flash_packet: ByteArray? = null
    private var flash_packt_length: Int = 0
    private var last_flash_packet_length = 0

    private var packetLength = 0
    fun pushDialFile(filePath: String) {
        val file = FileUtils.readFile(filePath)
        if (file != null) {

            // 1.  数据兼容
            var braceletType =
                UserDataStore.instance.deviceInfo.braceletType
            // Type "100" goes through OtaUpgrader with a built header placed before the file. All
            // other types use the flash packet path below.
            if ("100" == braceletType) {

                val header =
                    OtaUpgrader.getInstance().buildFileHeader(file, PushType.DIAL_PUSH)
                val packetBin = ByteArray(header.size + file.size)
                System.arraycopy(header, 0, packetBin, 0, header.size)
                System.arraycopy(file, 0, packetBin, header.size, file.size)
                AppLogger.info("包大小：" + packetBin.size)
                val stream: InputStream = ByteArrayInputStream(packetBin)
                OtaUpgrader.getInstance().loadFile(stream)
                OtaUpgrader.getInstance().listener = DialSendCallback()

            } else {
                AppLogger.info("表盘文件推送开始")
                // 3 marks a dial push in the start frame. flash_step is set afterwards, and a
                // value of 0 is what logs the Agps end after the last packet.
                prepareFlash(file, 3);
                flash_step = 3
            }

        }


    }

    fun sendFlash_data(pack_Sum: Int, pack_remainder: Int) {//分包发送数据
        if (last_flash_packet == null) {
            AppLogger.info("flash数据为空")
            return
        }
        // pack_remainder is a zero-based packet index, and index pack_Sum - 1 is the last packet.
        // Every earlier packet is a full slice taken at offset flash_packt_length *
        // pack_remainder.
        if (pack_Sum - 1 > pack_remainder) {//小于最后一包
            val packet = ByteArray(flash_packt_length)
            System.arraycopy(last_flash_packet!!, flash_packt_length * pack_remainder, packet, 0, flash_packt_length)
            val newPacket =
                getCommManager.buildFlashPacket(pack_Sum, pack_remainder, packet)
            bluetoothManager.sendCommand(newPacket)
            // Progress is index / total * 100, e.g. index 4 of 10 gives 40. Non-dial transfers are
            // posted shifted by 100, so they report 100 to 200.
            val sendProgress: Float =
                java.lang.Float.valueOf((pack_remainder).toFloat() / java.lang.Float.valueOf(pack_Sum.toFloat()) * 100)

            AppLogger.info("表盘推送进度  sendFlash_data ${100 + sendProgress}")
            if (isDialSending) {
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", sendProgress.toInt()))
            } else {
                EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", 100 + sendProgress.toInt()))

            }

        } else {//发最后一包

            AppLogger.info(
                "发送最后一包 数据大小   pack_Sum  "
                    .toString() + pack_Sum.toString() + "  pack_remainder  " + last_flash_packet_length
            )
            AppLogger.info("发送最后一包 " + pack_remainder + "/" + pack_Sum + " ")
            // A length of zero or less makes the last packet a full slice. The source must then
            // hold a full slice at the final offset, or arraycopy throws.
            if (last_flash_packet_length <= 0) {
                last_flash_packet_length = flash_packt_length
            }
            val packet = ByteArray(last_flash_packet_length)
            System.arraycopy(last_flash_packet!!, flash_packt_length * pack_remainder, packet, 0, last_flash_packet_length)
            val newPacket =
                getCommManager.buildFlashPacket(pack_Sum, pack_remainder, packet)
            AppLogger.info("sendFlash_data lastPckZD ${newPacket.contentToString()}")
            bluetoothManager.sendCommand(newPacket)
            EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))//同步结束
            if (flash_step == 0) {
                AppLogger.info("Agps同步结束！！！")

            }
            // Clearing the buffer makes any further call log and return instead of resending.
            last_flash_packet = null

        }

    }

    /**
     * The data is stored and the slice size fixed before the start frame goes out. The frame
     * carries packType followed by 0, 0, 0, 1. If the command manager has no bluetooth manager,
     * only a log is written, but the data stays stored.
     */
    fun prepareFlash(headCode: ByteArray, packType: Int) {
        last_flash_packet = headCode
        AppLogger.info("發送flash數據 清空方法隊列")
        resetSyncState()
        // Per-packet payload is the current MTU minus 21 bytes of overhead, e.g. an MTU of 247
        // gives 226-byte slices. It is read when the transfer starts, so a later MTU change does
        // not resize the slices.
        flash_packt_length = BleConnection.mtuSize - 3 - 2 - 11 - 5
        val params = byteArrayOf(
            packType.toByte(),
            0, 0, 0, 1
        )
        val fundoBluetoothManager = getCommManager.bluetoothManager
        if (fundoBluetoothManager == null) {
            Slog.d("FundoBluetoothManager is null ")
        } else {
            val flashPacket =
                PacketEncoder.encodeFrame(PacketEncoder.wrapFrame(20, 1, params), 0x00)
            fundoBluetoothManager.sendCommand(flashPacket)
        }
    }

    fun sendPacketDelayed(array: ByteArray) {

        if (!isConnected()) return
        // Each call starts its own Timer and sends after 80 ms. Nothing is sent or retried when
        // disconnected.
        Timer().schedule(SendInstructionTask(array), 80)
    }


    @Throws(IOException::class)
    fun buildDialFile(filePath: String, position: Int) {
        var braceletType = UserDataStore.instance.deviceInfo.braceletType

        // 1.  区分表盘数据文件
        if (braceletType?.contains("10") == true || braceletType?.contains("6") == true) {
            val dial_file = arrayOf(
                "240280_YX_top.bin",
                "240280_YX_right.bin",
                "240280_YX_bottom.bin",
                "240280_YX_left.bin"
            )

            val dial_file_OY = arrayOf(
                "240240_YX_top.bin",
                "240240_YX_right.bin",
                "240240_YX_bottom.bin",
                "240240_YX_left.bin"
            )

            val dial_file_new_AB287E = arrayOf(
                "218_120_center.bin",
                "218_120_bottom.bin"
            )

            var dialType = PreferenceStore.getInt("device_dial_type", 0)
            // position must be 0 to 3, or the array lookup throws. Type 4 ignores it and always
            // uses the bottom file.
            var DIAL_FILE_NAME = dial_file[position]
            var lcdWidth: Int
            var middle_lcdWidth: Int
            if (dialType == 0) {//240240
                DIAL_FILE_NAME = dial_file_OY[position]
                middle_lcdWidth = 160
                lcdWidth = 240
            } else {
                middle_lcdWidth = 187
                lcdWidth = 280
            }
            // Type 4 overrides both sizes set above. It ends with background and preview both 218
            // high and 120 wide.
            var lcdHeight = 218
            var middle_lcdHeight: Int
            if (dialType == 4) {
                DIAL_FILE_NAME = dial_file_new_AB287E[1]
                middle_lcdHeight = 218
                lcdWidth = 120
                middle_lcdWidth = 120
            } else {
                lcdHeight = 240
                middle_lcdHeight = 160
            }


            // Two bytes per pixel, e.g. 240 * 280 * 2 = 134400 bytes for the background.
            val dial_leng = lcdHeight * lcdWidth * 2

            val middle_dial_length = middle_lcdHeight * middle_lcdWidth * 2

            // 5 文件读取转byte数组

            val context = OSportApplication.getContext()


            val dial_middle_path = Constants.SDPATH.absolutePath
            val dial_middle_file = FileUtils.getFile(dial_middle_path, DIAL_FILE_NAME)
            AppUtils.writeStreamToFile(
                context.assets.open("bin/$DIAL_FILE_NAME"),
                dial_middle_file
            )
            AppLogger.debug("文件长度 = " + dial_middle_file.length())
            var dial_middle_data = dial_middle_file.readBytes()


            //预览图
            var image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.decodeSampledOptions(filePath, middle_lcdHeight, middle_lcdWidth)
            )
            var dial_image = AppUtils.scaleBitmap(image, middle_lcdHeight, middle_lcdWidth)

            var byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            var data = byteBuffer.array();
            // Swaps each byte pair, which reverses the byte order of every 16-bit value. An odd
            // byteCount would make data[i + 1] throw.
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }

            // Layout is a 64-byte header, then the preview, then the background. For type 0 the
            // template must be at least 64 + 51200 + 115200 = 166464 bytes, or arraycopy throws.
            System.arraycopy(
                data,
                0,
                dial_middle_data,
                64,
                middle_dial_length
            )


            //背景图
            image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.decodeSampledOptions(
                    filePath,
                    lcdHeight,
                    lcdWidth
                )
            )
            dial_image = AppUtils.scaleBitmap(
                image,
                lcdHeight,
                lcdWidth
            )
            byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            data = byteBuffer.array();
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }

            System.arraycopy(
                data, 0,
                dial_middle_data, middle_dial_length + 64,
                dial_leng
            )
            //计算CRC32，校验64字节头部之后的数据
            val crcBytes = ByteArray(dial_middle_data.size - 64)
            System.arraycopy(dial_middle_data, 64, crcBytes, 0, crcBytes.size)

            val crc = CRC32()
            crc.update(crcBytes, 0, crcBytes.size)
            // crc.value is an unsigned 32-bit value held in a Long; toInt keeps exactly those 32
            // bits.
            val crcValue = ByteUtils.intToBytes(crc.value.toInt())
            System.arraycopy(crcValue, 0, dial_middle_data, 0, crcValue.size)
            AppLogger.info("生成的文件大小：" + dial_middle_data.size)
            dial_middle_file.writeBytes(dial_middle_data)//写文件
            // Set before pushing so sendFlash_data reports progress as 0 to 100.
            isDialSending = true
            pushDialFile(dial_middle_file.absolutePath)

        } else {
            val dial_file = arrayOf(
                "time_top_1.bin",
                "time_right_1.bin",
                "time_bottom_1.bin",
                "time_left_1.bin"
            )
            var dial_file2 =
                arrayOf(
                    "time_top_2.bin",
                    "time_right_2.bin",
                    "time_bottom_2.bin",
                    "time_left_2.bin"
                )
            // Type 3 maps positions 0 and 1 to the top file and 2 and 3 to the bottom file.
            var dial_file3 =
                arrayOf(
                    "3_time_top.bin",
                    "3_time_top.bin",
                    "3_time_bottom.bin",
                    "3_time_bottom.bin"
                )
            var dialType = PreferenceStore.getInt("device_dial_type", 0)
            var DIAL_FILE_NAME = dial_file[position]
            var lcdHeight = 240
            var lcdWidth = 240

            var middle_lcdHeight = 160
            var middle_lcdWidth = 160
            if (dialType == 2) {
                lcdHeight = 240
                lcdWidth = 280
                DIAL_FILE_NAME = dial_file2[position]
                middle_lcdHeight = 187
                middle_lcdWidth = 160
            } else if (dialType == 3) {
                DIAL_FILE_NAME = dial_file3[position]
                middle_lcdHeight = 220
                middle_lcdWidth = 128
                lcdHeight = 128
                lcdWidth = 220
            }


            var dial_leng = lcdHeight * lcdWidth * 2

            val middle_dial_length = middle_lcdHeight * middle_lcdWidth * 2


            // 5 文件读取转byte数组

            var context = OSportApplication.getContext()


            val dial_middle_path = Constants.SDPATH.absolutePath
            val dial_middle_file = FileUtils.getFile(dial_middle_path, DIAL_FILE_NAME)
            AppUtils.writeStreamToFile(
                context.assets.open("bin/$DIAL_FILE_NAME"),
                dial_middle_file
            )
            AppLogger.debug("文件长度 = " + dial_middle_file.length())

            var dial_middle_data = dial_middle_file.readBytes()


            //背景图
            var image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.decodeSampledOptions(filePath, lcdHeight, lcdWidth)
            )
            var dial_image = AppUtils.scaleBitmap(image, lcdHeight, lcdWidth)
            // Type 1 inverts and mirrors both images before they are packed.
            if (dialType == 1) {
                dial_image = ToastUtils.mirrorBitmap(ToastUtils.invertBitmap(dial_image))
            }
            var byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            var data = byteBuffer.array();
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }


            //图片数据位于文件尾部：背景图 + 8字节 + 预览图
            val main_start_leng =
                dial_middle_data.size - (dial_leng + 8 + middle_dial_length)
            System.arraycopy(
                data,
                0,
                dial_middle_data,
                main_start_leng,
                dial_leng
            )


            //预览图
            image = BitmapFactory.decodeFile(
                filePath,
                AppUtils.decodeSampledOptions(
                    filePath,
                    middle_lcdWidth,
                    middle_lcdHeight
                )
            )
            dial_image = AppUtils.scaleBitmap(
                image,
                middle_lcdWidth,
                middle_lcdHeight
            )
            if (dialType == 1) {
                dial_image = ToastUtils.mirrorBitmap(ToastUtils.invertBitmap(dial_image))
            }
            byteBuffer = ByteBuffer.allocate(dial_image.byteCount)
            dial_image.copyPixelsToBuffer(byteBuffer)
            data = byteBuffer.array();
            for (i in data.indices step 2) {
                val temp = data[i]
                data[i] = data[i + 1]
                data[i + 1] = temp
            }
            System.arraycopy(
                data,
                0,
                dial_middle_data,
                main_start_leng + dial_leng + 8,
                middle_dial_length
            )
            //计算CRC32，校验前4字节之后的数据
            val crcBytes = ByteArray(dial_middle_data.size - 4)

            System.arraycopy(
                dial_middle_data,
                4,
                crcBytes,
                0,
                crcBytes.size
            )
            // Table-driven CRC with an all-ones start value and a final inversion.
            var crc = -0x1
            for (aPacketBin in crcBytes) {
                crc = CrcTable.table[(crc xor aPacketBin.toInt()) and 0xff] xor (crc ushr 8)
            }
            crc = crc.inv()

            // CRC 按小端写入文件前4个字节
            val valu = byteArrayOf(
                (crc shr 0 and 0xff).toByte(),
                (crc shr 8 and 0xff).toByte(),
                (crc shr 16 and 0xff).toByte(),
                (crc shr 24 and 0xff).toByte(),
            )
            System.arraycopy(valu, 0, dial_middle_data, 0, 4)
            dial_middle_file.writeBytes(dial_middle_data)//写文件
            isDialSending = true
            pushDialFile(dial_middle_file.absolutePath)

        }
    }

    /**
     * Synchronized so the empty-and-idle check and the offer act as one step. Only that case
     * starts a send; otherwise the packet is just appended. Packets are dropped while
     * disconnected.
     */
    @Synchronized
    fun enqueueData(array: ByteArray) {
        if (!isConnected()) return
        if (commandQueue.isEmpty() && !sending) {
            commandQueue.offer(array)//添加到队列的尾部
            sendNextCommand()
        } else {
            commandQueue.offer(array)
        }
    }

    fun sendAlarms() {
        val mRemindBeans =
            RemindBean().query { }
        var mList: MutableList<AlarmItem> = ArrayList()
        if (mRemindBeans.isNotEmpty()) {
            for (mRemindBean in mRemindBeans) {
                // Entries missing hour, minute or type are skipped, not sent with defaults.
                if (mRemindBean.startHour == null || mRemindBean.startMinute == null || mRemindBean.type == null) {
                    continue
                }
                val on = mRemindBean.open
                val hour = mRemindBean.startHour!!.toByte()
                val minute = mRemindBean.startMinute!!.toByte()
                val repeat = mRemindBean.repeat
                val type = mRemindBean.type!!.toByte()
                mList.add(AlarmItem(on, hour, minute, repeat, type))
            }
            AppLogger.info("发送闹钟  $mList")
            val packet =
                getCommManager.command_a2d_setAlarm_pack(mList)
            sendPacketDelayed(packet)
        } else {
            val packet =
                getCommManager.command_a2d_setAlarm_pack(mList)
            sendPacketDelayed(packet)
        }

    }

    fun sendTextAlarms() {
        val mRemindBeans =
            RemindTextBean().query { }
        var mList: MutableList<AlarmTextItem> = ArrayList()
        Slog.d("command_a2d_setAlarm_pack  remidn siz2 $mRemindBeans")
        if (mRemindBeans.isNotEmpty()) {

            // Unlike sendAlarms, no field is checked for null here.
            for (mRemindBean in mRemindBeans) {


                val hour = mRemindBean.startHour
                val minute = mRemindBean.startMinute
                val type = mRemindBean.type
                mList.add(
                    AlarmTextItem(
                        mRemindBean.open,
                        hour.toByte(),
                        minute.toByte(),
                        mRemindBean.repeat,
                        type.toByte(),
                        mRemindBean.customText
                    )
                )


            }
            val packet =
                getCommManager.command_a2d_setTextAlarm_pack(mList)
            sendPacketDelayed(packet)
            Slog.d("command_a2d_setAlarm_pack  remidn size " + mList.size)
        } else {
            val packet =
                getCommManager.command_a2d_setTextAlarm_pack(mList)
            sendPacketDelayed(packet)

        }

    }

    companion object {
        /**
         * Kotlin lazy defaults to synchronized, so each singleton is created once even across
         * threads.
         */
        val instance: BleManager by lazy { BleManager() }
        val bluetoothManager: BluetoothManager2 by lazy { BluetoothManager2.getInstance() }
        val getCommManager: CommandManager by lazy { CommandManager.getInstance() }
    }
}
