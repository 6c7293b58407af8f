/*
 * Follows a picture dial transfer through JLWatchFaceManager, logging each stage together with the
 * calling thread. It posts EventBus messages for progress and for the final outcome.
 */
package com.dradanor.orunningplus.manager

import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager

import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class WatchDialTransferListener : JLWatchFaceManager.JLTransferPicDialListener {

    override fun onJLTransferPicDialStart() {
        AppLogger.log("【杰理表盘传输】onJLTransferPicDialStart--->" + Thread.currentThread())
    }

    override fun onTransferPicDialProgress(progress: Int) {
        AppLogger.log("【杰理表盘传输】--->progress = $progress : Thread = " + Thread.currentThread())
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_PROGRESS", progress))
    }

    /**
     * Only full completion posts DIAL_SEND_END true. The thumbnail and large image completions
     * below are log-only, so they do not end the transfer for subscribers.
     */
    override fun onTransferComplete() {
        AppLogger.log("【杰理表盘传输】--->表盘传输完成 : Thread = " + Thread.currentThread())
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", true))
    }

    override fun onScaleBGPFileTransferComplete() {
        AppLogger.log("【杰理表盘传输】--->缩略图传输完成 : Thread = " + Thread.currentThread())
    }

    override fun onBigBGPFileTransferComplete() {
        AppLogger.log("【杰理表盘传输】--->大图传输完成 : Thread = " + Thread.currentThread())
    }

    /**
     * Errors post DIAL_SEND_END false, using the same key as success.
     */
    override fun onTransferError(code: Int, errorMsg: String) {
        AppLogger.log("【杰理表盘传输】--->表盘传输失败 code = $code, errorMsg = $errorMsg : Thread = " + Thread.currentThread())
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
    }

}
