package app.util

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent

/**
 * The watch's music keys on the phone: media key presses to the player in use, volume steps on
 * the music stream.
 */
class MusicController private constructor() {
    private val audio: AudioManager
        get() = ResourceHelper.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun key(code: Int) {
        val now = SystemClock.uptimeMillis()
        audio.dispatchMediaKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        audio.dispatchMediaKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
    }

    fun next() = key(KeyEvent.KEYCODE_MEDIA_NEXT)
    fun previous() = key(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    fun playOrPause() = key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
    fun play() = key(KeyEvent.KEYCODE_MEDIA_PLAY)
    fun pause() = key(KeyEvent.KEYCODE_MEDIA_PAUSE)
    fun stop() = key(KeyEvent.KEYCODE_MEDIA_STOP)

    fun volumeUp() = audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
    fun volumeDown() = audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)

    companion object {
        private val INSTANCE = MusicController()

        @JvmStatic
        fun getInstance(): MusicController = INSTANCE
    }
}
