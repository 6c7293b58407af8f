/*
 * Maps the device's music commands onto the shared MusicController. Play, pause, next, previous
 * and volume up or down each call it. The combined pause-and-play command and the operation
 * success and fail reports are only logged.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.IMusicControlListener

import app.util.AppLogger
import app.util.MusicController

class MusicControlListener : IMusicControlListener {

    override fun playMusic() {
        MusicController.getInstance().play()
    }

    override fun pauseMusic() {
        MusicController.getInstance().pause()
    }

    override fun nextMusic() {
        MusicController.getInstance().next()
    }

    override fun previousMusic() {
        MusicController.getInstance().previous()
    }

    override fun pauseAndPlayMusic() {
        // Nothing is sent to MusicController for this command.
        AppLogger.log("音乐控制pauseAndPlayMusic")
    }

    override fun voiceUp() {
        MusicController.getInstance().volumeUp()
    }

    override fun voiceDown() {
        MusicController.getInstance().volumeDown()
    }

    override fun oprateMusicSuccess() {
        AppLogger.log("音乐控制oprateSuccess")
    }

    override fun oprateMusicFail() {
        AppLogger.log("音乐控制oprateFail")
    }
}
