/*
 * Turns JLWatchHolder dial-setting callbacks into EventBus messages. Progress is posted as
 * DIAL_SEND_PROGRESS, and the transfer ends with DIAL_SEND_END, which is true on completion and
 * false on failure.
 */
package com.dradanor.orunningplus.manager

import com.inuker.bluetooth.library.jieli.dial.JLWatchHolder

import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class WatchDialSetListenerAlt : JLWatchHolder.OnSetJLWatchDialListener {

    override fun onStart() {
        AppLogger.log("【杰理表盘传输】onStart--->")
        AppLogger.log("开始传输市场表盘")
    }

    override fun onProgress(progress: Int) {
        AppLogger.log("【杰理表盘传输】--->progress = $progress")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", progress))
    }

    override fun onComplete(watchPath: String) {
        AppLogger.log("设置成功:$watchPath")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))
    }

    /**
     * This shares the DIAL_SEND_END key with onComplete, so only the boolean marks the failure.
     */
    override fun onFiled(code: Int, errorMsg: String) {
        AppLogger.log("市场表盘传输失败，code = $code , msg = $errorMsg")
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
    }

}
