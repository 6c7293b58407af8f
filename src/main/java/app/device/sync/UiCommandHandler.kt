/*
 * Dispatches messages on the given looper by their what code. Most codes only log, with obj cast
 * to String for codes 0, 1 and 4. Code 5 opens an LE GATT connection to OtaState.deviceAddress,
 * using a new BleStateHandler whose handler field is set to this instance. Code 8 turns an Int
 * progress value into EventBus firmware-update events.
 */
package app.device.sync

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import app.util.AppUtils
import app.event.MessageEvent
import app.ota.legacy.BleStateHandler
import app.ota.legacy.OtaState
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication
import org.greenrobot.eventbus.EventBus

class UiCommandHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> AppUtils.reportConcat("消息  UI_CMD_UPDATE_OTA_STEP  ",
                msg.obj as String,
                AppLogger.instance)
            1 -> AppUtils.reportConcat("消息  UI_CMD_UPDATE_ERROR_MSG  ",
                msg.obj as String,
                AppLogger.instance)
            2 -> AppLogger.instance.log("消息  UI_CMD_SCAN_BTN_CHECK  ")
            3 -> AppLogger.instance.log("消息  UI_CMD_SCAN_BTN_UNCHECK  ")
            4 -> AppUtils.reportConcat("消息  UI_CMD_UPDATE_TIMER_COUNTE  ",msg.obj as String, AppLogger.instance)
            5 -> {
                AppLogger.instance.log("消息  UI_CMD_RECONNECT  ")
                val adapter = BluetoothAdapter.getDefaultAdapter()
                // getRemoteDevice throws IllegalArgumentException if the stored address is not a
                // valid Bluetooth address.
                val device = adapter.getRemoteDevice(OtaState.deviceAddress)
                val mGattCallback = BleStateHandler()
                mGattCallback.handler = this
                // Without BLUETOOTH_CONNECT granted, the message is dropped silently, with no
                // connection attempt and no event.
                if (ContextCompat.checkSelfPermission(
                        OSportApplication.context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // autoConnect false asks for a direct connection, and TRANSPORT_LE forces BLE
                // rather than classic transport.
                device.connectGatt(
                    OSportApplication.context,
                    false,
                    mGattCallback,
                    BluetoothDevice.TRANSPORT_LE
                )
            }
            6 -> AppLogger.instance.log("消息  UI_CMD_DEVICE_BEING_CLICKED  ")
            7 -> AppLogger.instance.log("消息  UI_CMD_DEVICE_CLICK_RESPONSED  ")
            8 -> {
                val progress = msg.obj as Int
                AppUtils.reportStringInt("消息  升级进度  ", progress, AppLogger.instance)
                // A progress of 99 posts FIRMWARE_UPDATE_PROGRESS with 99. A progress of 100 or
                // more posts FIRMWARE_UPDATE_END with true instead of a progress event.
                if (progress < 100) {
                    EventBus.getDefault()
                        .post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress))
                } else {
                    // 发送升级完成事件
                    EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
                }
            }
            else -> AppLogger.instance.log("PXI  未知   ")
        }
    }
}
