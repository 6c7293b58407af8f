/*
 * Logs each find-device outcome the device reports (found, finding, not supported by phone, not
 * found) under one shared tag. It posts no events and keeps no state.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.IFindDevicelistener

import app.util.AppLogger

class FindDeviceListener : IFindDevicelistener {
    override fun findedDevice() {
        AppLogger.logWithTag("查找设备", "设备已经被找到")
    }

    override fun findingDevice() {
        AppLogger.logWithTag("查找设备", "设备正在震动亮屏，处于查找状态中")
    }

    override fun unSupportFindDeviceByPhone() {
        AppLogger.logWithTag("查找设备", "不支持通过手机找")
    }

    override fun unFindDevice() {
        AppLogger.logWithTag("查找设备", "查找超时")
    }

}
