/*
 * Sends a 20-byte rename frame to a device over BLE and turns the device's reply into rename
 * callbacks. setDeviceName and setDeviceNameAlt check the name's encoded length, store it in
 * deviceName, build the frame with type 1 or 2 and send it. handler later reads the reply and
 * reports the stored name, so each reply is tied to the most recent accepted request. A type 1
 * success also persists that name through VpSpSaveUtil.
 */
package com.evmero.protocol.command

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BleCommand
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IDeviceRenameListener
import com.evmero.protocol.model.enums.ERenameError
import com.evmero.protocol.shareprence.VpSpSaveUtil
import java.nio.charset.Charset

/**
 * 设备重新命名指令集，包含连接send
 */
class DeviceRenameCommand : BleCommand() {
    /**
     * Assigned only in handler, so a length failure raised before handler has received a listener
     * is reported to no one.
     */
    private var renameListener: IDeviceRenameListener? = null
    /**
     * Updated only after validation passes, so a rejected name never replaces the last name sent.
     */
    private var deviceName:String = ""

    /**
     * 20 字节命令：0x84、类型，名称字节从下标 2 开始
     */
    private fun buildCommand(type: Byte, content: ByteArray): ByteArray {
        // Unused bytes stay zero; a 5-byte name fills indices 2..6 and leaves 7..19 empty. More
        // than 18 content bytes would index past the array, which encodeName's limit prevents.
        val command = ByteArray(20)
        command[0] = 0x84.toByte()
        command[1] = type
        var i = 0
        while (i < content.size) {
            command[i + 2] = content[i]
            i++
        }
        return command
    }

    private fun encodeName(type: Int, deviceName: String): ByteArray? {

        // The byte count, not the character count, is checked, so multi-byte characters in the
        // default charset use up the 18-byte limit faster.
        val bytes = deviceName.toByteArray(Charset.defaultCharset())
        val length = bytes.size
        val start = 1
        val end = 18
        // Accepts 1..18 bytes inclusive; an empty name fails because 1 > 0, and a 19-byte name
        // fails because 18 < 19.
        if (start > length || end < length) {
            renameListener?.onDeviceRenameFail(ERenameError.LENGTH_1_18_ERROR, deviceName)
            return null
        }
        return bytes
    }

    override fun setDeviceName(deviceName: String, client: BluetoothClient, mac: String, listener: BleWriteResponse?) {
        super.setDeviceName(deviceName, client, mac, listener)
        // On a rejected name nothing is sent and deviceName keeps its previous value.
        val content = encodeName(1, deviceName) ?: return
        this.deviceName = deviceName
        val command = buildCommand(1, content)
        send(command, client, mac, listener)
    }

    override fun handler(data: ByteArray?, listener: IListener?) {
        super.handler(data, listener)
        // A null listener keeps the one from an earlier call. A non-null listener must implement
        // IDeviceRenameListener or the cast throws.
        if (listener != null) {
            renameListener = listener as IDeviceRenameListener
        }
        data?.let {
            val type = data[1]
            // Byte 2 is the result: 1 gives success and 0 gives failure. Any other value produces
            // no callback.
            if (data[2].toInt() == 1) {
                // Only type 1 replies save the name locally; a type 2 success is reported without
                // being saved.
                if (type.toInt() == 1) {
                    VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceName(deviceName)
                }
                renameListener?.onDeviceRenameSuccess(deviceName)
            }
            if (data[2].toInt() == 0) {
                renameListener?.onDeviceRenameFail(ERenameError.DEVICE_MODIFY_ERROR, deviceName)
            }
        }
    }

    override fun setDeviceNameAlt(deviceName: String, client: BluetoothClient, mac: String, listener: BleWriteResponse?) {
        super.setDeviceNameAlt(deviceName, client, mac, listener)
        val content = encodeName(2, deviceName) ?: return
        this.deviceName = deviceName
        val command = buildCommand(2, content)
        send(command, client, mac, listener)
    }

    /**
     * Adds no rename handling and only passes the data to the base class.
     */
    override fun handler(data: ByteArray?) {
        super.handler(data)
    }
}
