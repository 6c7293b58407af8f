/*
 * Logs each camera status change from the device and posts EventKeys.CAMERA_STATE with
 * "END_CAMERA" on the default EventBus.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ICameraDataListener
import com.evmero.protocol.model.enums.ECameraStatus

import app.constant.EventKeys
import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class CameraStatusListener : ICameraDataListener {
    override fun OnCameraDataChange(v: ECameraStatus) {


        AppLogger.log("手机控制手表相机关闭:$v")
        // This is posted for every status value v, not just one.
        EventBus.getDefault().post(MessageEvent(EventKeys.CAMERA_STATE, "END_CAMERA"))
    }
}
