/*
 * Maps music-control commands from the device onto the shared MusicController singleton. Next,
 * previous, play, pause and volume up or down are forwarded directly. The combined pause/play
 * command and the operation success or failure reports are only logged.
 */
package com.dradanor.orunningplus.manager

import app.util.Logger
import app.util.MusicController
import com.evmero.protocol.listener.data.IMusicControlListener

/**
 * 音乐控制
 */
class MusicControlListener2 : IMusicControlListener {

 override fun nextMusic() {
  MusicController.getInstance().next()
 }

 override fun oprateMusicFail() {
  Logger.log("音乐控制oprateFail")
 }

 override fun oprateMusicSuccess() {
  Logger.log("音乐控制oprateSuccess")
 }

 override fun pauseAndPlayMusic() {
  Logger.log("音乐控制pauseAndPlayMusic")
 }

 override fun pauseMusic() {
  MusicController.getInstance().pause()
 }

 override fun playMusic() {
  MusicController.getInstance().play()
 }

 override fun previousMusic() {
  MusicController.getInstance().previous()
 }

 override fun voiceDown() {
  MusicController.getInstance().volumeDown()
 }

 override fun voiceUp() {
  MusicController.getInstance().volumeUp()
 }
}
