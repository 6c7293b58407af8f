package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ICameraDataListener
import com.evmero.protocol.model.enums.ECameraStatus

import app.core.common.constant.ItemEvent
import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class CameraStatusListener : ICameraDataListener {
    /**
     * Every status, whatever v holds, yields the camera end event with END_CAMERA.
     */
    override fun OnCameraDataChange(v: ECameraStatus) {


        AppLogger.log("手机控制手表相机关闭:$v")
        EventBus.getDefault().g(MessageEvent(ItemEvent.ACTION_CAMERA_END, "END_CAMERA"))
    }
}
