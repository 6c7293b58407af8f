/*
 * Sends raw command frames to a pointer watch over the GATT connection held by BleManagerHolder,
 * and listens to Nordic DFU progress. calibratePointer and sendCommand build or take a byte frame
 * and hand it to SendCommandTask. That task looks up the service and characteristic on the current
 * gatt, records the characteristic on the BleManager and writes the frame. refresh writes its
 * frame through writeMusicNotifyCharacteristic instead. The manager is a lazy singleton. Apart
 * from three Realm query filters keyed on the current device's BLE address, it keeps no state of
 * its own.
 */
package app.device.sync

import android.util.Log
import app.crypto.BleManagerHolder
import app.event.MessageEvent
import app.util.AppLogger
import app.util.date.ByteUtils
import app.util.PreferenceStore
import com.app.sdk.pointer.ClockHand
import com.app.sdk.pointer.PointerStep
import com.app.sdk.pointer.RotationDirection
import io.realm.RealmQuery
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import org.greenrobot.eventbus.EventBus
import java.util.TimerTask

/**
 * Reached only through instance; the private constructor keeps it to one object.
 */
class PointerBluetoothManager private constructor() {

    /**
     * Each filter reads the current device's bleAddress when it is applied, not when the manager
     * is built, so a device change takes effect on the next query.
     */
    private val deleteTypeOneQuery: RealmQuery<*>.() -> Unit = {
        equalTo("bleMac", UserDataStore.instance.getDeviceInfo().bleAddress)
        equalTo("type", 1)
    }

    private val deleteTypeZeroQuery: RealmQuery<*>.() -> Unit = {
        equalTo("bleMac", UserDataStore.instance.getDeviceInfo().bleAddress)
        equalTo("type", 0)
    }

    private val unremindedQuery: RealmQuery<*>.() -> Unit = {
        equalTo("bleMac", UserDataStore.instance.getDeviceInfo().bleAddress)
        equalTo("remind", false)
    }

    /**
     * Only onProgressChanged posts an event; the other callbacks log or just call super, so this
     * listener posts no FIRMWARE_UPDATE_END.
     */
    class NordicDfuListener : DfuProgressListenerAdapter() {

        override fun onDeviceConnected(address: String) {
            AppLogger.instance.log("nordic 升级监听 固件升级  ")

        }

        override fun onDeviceConnecting(address: String?) {
            super.onDeviceConnecting(address)

            AppLogger.instance.log("nordic 升级监听 onDeviceConnecting  $address");

        }

        override fun onDeviceDisconnected(address: String) {

            AppLogger.instance.log("nordic 升级监听 固件设备已断开")
        }

        override fun onDeviceDisconnecting(address: String) {

            AppLogger.instance.log("nordic 升级监听 固件设备断开中")
        }

        override fun onDfuAborted(address: String) {

            AppLogger.instance.log("nordic 升级监听 固件升级退出")
        }

        override fun onDfuCompleted(address: String?) {
            super.onDfuCompleted(address)

        }

        override fun onDfuProcessStarted(address: String) {

            AppLogger.instance.log("nordic 升级监听 开始固件升级")
        }

        override fun onDfuProcessStarting(address: String) {

            AppLogger.instance.log("nordic 升级监听 开始固件升级中  ")
        }

        override fun onEnablingDfuMode(address: String) {
            AppLogger.instance.log("dfu模式  s $address")


        }

        override fun onError(address: String?, error: Int, errorType: Int, message: String?) {
            super.onError(address, error, errorType, message)

        }

        override fun onFirmwareValidating(address: String) {

            AppLogger.instance.log("nordic 升级监听 固件校验中。。")

        }

        override fun onProgressChanged(
            deviceAddress: String?,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)

            AppLogger.instance.log("nordic 升级监听  $percent")
            // Same event name as FirmwareDfuCallback's progress, so one subscriber serves both
            // upgrade paths, with percent as the value.
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", percent))       //固件升级进度反馈

        }
    }

    //刷新
    private class RefreshTimerTask(private val manager: PointerBluetoothManager) : TimerTask() {
        /**
         * Holds the manager because refresh is private to it; each firing writes one refresh frame
         * on the timer's thread.
         */
        override fun run() {
            manager.refresh()
        }
    }

    /**
     * Same five-byte layout as calibratePointer, but written through
     * writeMusicNotifyCharacteristic rather than SendCommandTask's characteristic lookup.
     */
    private fun refresh() {
        val command = byteArrayOf(
            MusicControl.SENSOR_CODE1, (0).toByte(), (0).toByte(), (1).toByte(),
            (0).toByte()
        )
        bleManagerHolder.writeMusicNotifyCharacteristic(command)
    }

    /**
     * Turns one hand a step, in the wire encoding BleManager uses for the same command (hour hand
     * 1, else 0; clockwise 0, else 1; small step 1, else 0), in the refresh command's frame.
     */
    fun calibratePointer(pointerType: ClockHand, pointerDirection: RotationDirection, stepLength: PointerStep) {
        // Example: Hour, Clockwise, Small gives SENSOR_CODE1, 1, 0, 1, 0; any other hand,
        // direction or step takes the other value.
        val pointerVal = if (pointerType == ClockHand.Hour) 1 else 0
        val directionVal = if (pointerDirection == RotationDirection.Clockwise) 0 else 1
        val stepVal = if (stepLength == PointerStep.Small) 1 else 0
        val command = byteArrayOf(
            MusicControl.SENSOR_CODE1, pointerVal.toByte(), directionVal.toByte(), stepVal.toByte(),
            (0).toByte()
        )
        // run() is called directly, so the write happens synchronously on the caller's thread
        // rather than on a Timer.
        SendCommandTask(command).run()
    }

    /** A pointer-watch frame: the command code, then its data. */
    fun buildCommand(code: Byte, data: ByteArray): ByteArray = byteArrayOf(code) + data

    /** Writes [command] to the pointer watch at once (same path as calibratePointer). */
    fun sendCommand(command: ByteArray) {
        SendCommandTask(command).run()
    }

    /**
     * The hands are aligned: the connect-flow flag that PointerActivity sets ("pointer_homing")
     * is cleared.
     */
    fun finishCalibration() {
        PreferenceStore.put("pointer_homing", false)
    }

    private class SendCommandTask(private val command: ByteArray) : TimerTask() {
        override fun run() {

            // The hex log comes before the gatt and characteristic checks, so it appears even when
            // nothing is written.
            AppLogger.instance.log("发送指令：" + ByteUtils.bytesToHex(command))

            val bleManager = bleManagerHolder.bleManager
            val gatt = bleManager.mBluetoothGatt
            if (gatt != null) {
                val characteristic = gatt.getService(bleManager.serviceUuid)
                    ?.getCharacteristic(bleManager.characteristicUuid)
                // Assigned before the null check, so a missing service or characteristic leaves
                // bleManager.characteristic null for anything else that reads it.
                bleManager.characteristic = characteristic
                if (characteristic != null) {
                    characteristic.value = command
                    gatt.writeCharacteristic(characteristic)
                    Log.e(bleManager.TAG, "writeCharacteristic ")
                } else {
                    Log.e(bleManager.TAG, "writeCharacteristic is NULL !!!!")
                }
            } else {
                Log.e(bleManager.TAG, "mBluetoothGatt is NULL !!!!")
            }
        }
    }

    companion object {
        /**
         * lazy's default synchronized mode builds a single instance even when it is first accessed
         * from two threads.
         */
        @JvmStatic
        val instance by lazy { PointerBluetoothManager() }

        /**
         * Resolved on first use by refresh or SendCommandTask, not when the class loads.
         */
        private val bleManagerHolder by lazy { BleManagerHolder.instance }
    }
}
