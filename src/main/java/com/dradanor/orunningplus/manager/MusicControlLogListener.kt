/*
 * Forwards music commands from the device to the MusicController singleton: next, previous, play,
 * pause and the two volume steps each call the matching method. The combined pause/play command
 * and the success or failure reports only produce log lines.
 */
package com.dradanor.orunningplus.manager

import app.util.Logger
import app.util.MusicController
import com.evmero.protocol.listener.data.IMusicControlListener

/**
 * 音乐控制
 */
class MusicControlLogListener : IMusicControlListener {

 override fun nextMusic() {
  MusicController.getInstance().next()
 }

 override fun oprateMusicFail() {
  Logger.log("Music-oprateMusicFail")
 }

 override fun oprateMusicSuccess() {
  Logger.log("Music-oprateMusicSuccess")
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
