package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.IDeviceBTConnectionListener

/**
 * 设备-手机蓝牙断开连接监听
 */
class DeviceBtConnectionListener : IDeviceBTConnectionListener
