/*
 * Builds and sends 20-byte health reminder frames and decodes the device's replies into
 * IHealthRemindListener callbacks. Each outgoing frame starts with 0xE7, then a sub-command byte
 * (1 set, 2 read) and the reminder type flag. The set frame also carries the start and end hour
 * and minute, the interval and an on/off byte. handler dispatches on byte 1 of each reply: set
 * results, read results arriving one reminder per frame, reports pushed by the device, and 0 for
 * unsupported. Byte 2 of 0 or 1 selects the failure or success callback.
 */
package com.evmero.protocol.command

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BleCommand
import com.evmero.protocol.listener.IHealthRemindListener
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.model.datas.HealthRemind
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.HealthRemindType
import com.evmero.protocol.util.LogUtils
import com.evmero.protocol.util.ProtocolBytes

/**
 * 健康提醒（系统提醒）
 */
class UrlBuilder : BleCommand() {
    /**
     * Overwritten by every handler call; handler itself works from its local copy.
     */
    private var healthRemindListener: IHealthRemindListener? = null

    /**
     * 根据健康提醒指构建命令
     */
    private fun buildSetCommand(healthRemind: HealthRemind): ByteArray {
        // Example: reminder 08:30 to 18:00, interval 60, enabled, gives bytes 2..8 = flag, 8, 30,
        // 18, 0, 60, 1 with the rest zero. toByte keeps only the low 8 bits, so an interval of 300
        // would go out as 44.
        val plainCommand = ByteArray(20)
        plainCommand[0] = 0xE7.toByte()
        plainCommand[1] = 1
        plainCommand[2] = healthRemind.remindType.flag
        plainCommand[3] = healthRemind.startTime.hour.toByte()
        plainCommand[4] = healthRemind.startTime.minute.toByte()
        plainCommand[5] = healthRemind.endTime.hour.toByte()
        plainCommand[6] = healthRemind.endTime.minute.toByte()
        plainCommand[7] = healthRemind.interval.toByte()
        plainCommand[8] = if (healthRemind.status) {
            1
        } else {
            0
        }
        return plainCommand
    }

    private fun buildReadCommand(remindType: HealthRemindType): ByteArray {
        // A read frame names only the reminder type; bytes 3..19 stay zero.
        val plainCommand = ByteArray(20)
        plainCommand[0] = 0xE7.toByte()
        plainCommand[1] = 2
        plainCommand[2] = remindType.flag
        return plainCommand
    }

    /**
     * 设置健康提醒
     */
    override fun setHealthRemind(healthRemind: HealthRemind, client: BluetoothClient, mac: String, listener: BleWriteResponse?) {
        super.setHealthRemind(healthRemind, client, mac, listener)
        val setCommand = buildSetCommand(healthRemind)
        // The hex dump is logged before sending, so it appears even if the write later fails.
        LogUtils.i("-健康提醒-", "发送设置健康提醒命令：" + ProtocolBytes.toHexString(setCommand))
        send(setCommand, client, mac, listener)
    }

    /**
     * 读取指定健康提醒
     */
    override fun readHealthRemind(remindType: HealthRemindType, client: BluetoothClient, mac: String, listener: BleWriteResponse?) {
        super.readHealthRemind(remindType, client, mac, listener)
        val readCommand = buildReadCommand(remindType)
        LogUtils.i("-健康提醒-", "发送读取健康提醒命令：" + ProtocolBytes.toHexString(readCommand))
        send(readCommand, client, mac, listener)
    }

    /**
     * 健康提醒处理（响应）
     */
    override fun handler(data: ByteArray?, listener: IListener?) {
        super.handler(data, listener)
        // The cast runs before the null-data check, so a non-null IHealthRemindListener is
        // required on every call, even one without data.
        val healthRemindListener=listener as IHealthRemindListener
        this.healthRemindListener=healthRemindListener
        if (data == null) {
            return
        }

        when (data[1]) {
            0x01.toByte() -> { //设置
                if (data[2].toInt() == 0) {
                    // Even a failed set reports which reminder type it concerned, taken from byte
                    // 3.
                    val remindType = HealthRemindType.getHealthRemindTypeByFlag(data[3])
                    LogUtils.w("-健康提醒-", "设置健康提醒失败:${remindType}")
                    healthRemindListener.onHealthRemindSettingFailed(remindType)
                } else if (data[2].toInt() == 1) {
                    val remindType = HealthRemindType.getHealthRemindTypeByFlag(data[3])
                    // Bytes 3..9 match set-command bytes 2..8, shifted by one for the status byte
                    // at index 2. Bytes are read as unsigned values 0..255.
                    val startTime = TimeData(data[4].toInt() and 0xFF, data[5].toInt() and 0xFF)
                    val endTime = TimeData(data[6].toInt() and 0xFF, data[7].toInt() and 0xFF)
                    val interval = data[8].toInt() and 0xFF
                    // Only exactly 1 counts as enabled; any other value decodes as disabled.
                    val status = data[9].toInt() == 1

                    val healthRemind = HealthRemind(remindType, startTime, endTime, interval, status)
                    LogUtils.i("-健康提醒-", "设置健康提醒成功：${healthRemind}")
                    healthRemindListener.onHealthRemindSettingSuccess(healthRemind)
                }
            }
            0x02.toByte() -> { //读取
                if (data[2].toInt() == 0) {
                    LogUtils.w("-健康提醒-", "读取健康提醒失败")
                    healthRemindListener.onHealthRemindReadFailed()
                } else if (data[2].toInt() == 1) {
                    val remindType = HealthRemindType.getHealthRemindTypeByFlag(data[3])
                    // A read reply uses the same layout as a successful set reply.
                    val startTime = TimeData(data[4].toInt() and 0xFF, data[5].toInt() and 0xFF)
                    val endTime = TimeData(data[6].toInt() and 0xFF, data[7].toInt() and 0xFF)
                    val interval = data[8].toInt() and 0xFF
                    val status = data[9].toInt() == 1
                    // When byte 10 equals byte 11, this frame is treated as the last.
                    // onHealthRemindRead fires before onHealthRemindReadingComplete, so the final
                    // reminder is delivered before completion is signalled.
                    val isFinish = data[10] == data[11]
                    val healthRemind = HealthRemind(remindType, startTime, endTime, interval, status)
                    LogUtils.i("-健康提醒-", "收到健康提醒读取：${healthRemind} 是否读取完成：" + isFinish)
                    healthRemindListener.onHealthRemindRead(healthRemind)
                    if (isFinish) {
                        healthRemindListener.onHealthRemindReadingComplete()
                    }
                }
            }
            // These frames come from the device without a matching request from this class.
            0x03.toByte() -> { //上报健康提醒
                if (data[2].toInt() == 0) {
                    LogUtils.w("-健康提醒-", "上报健康提醒失败")
                    healthRemindListener.onHealthRemindReportFailed()
                } else if (data[2].toInt() == 1) {
                    val remindType = HealthRemindType.getHealthRemindTypeByFlag(data[3])
                    val startTime = TimeData(data[4].toInt() and 0xFF, data[5].toInt() and 0xFF)
                    val endTime = TimeData(data[6].toInt() and 0xFF, data[7].toInt() and 0xFF)
                    val interval = data[8].toInt() and 0xFF
                    val status = data[9].toInt() == 1

                    val healthRemind = HealthRemind(remindType, startTime, endTime, interval, status)
                    LogUtils.i("-健康提醒-", "收到健康提醒上报：${healthRemind}")
                    healthRemindListener.onHealthRemindReport(healthRemind)
                }
            }
            // A sub-command byte of 0 means the device does not support the function. Sub-command
            // values other than 0 to 3 are silently ignored.
            0x00.toByte() -> {//协议不支持
                healthRemindListener.functionNotSupport()
            }
        }
    }
}
