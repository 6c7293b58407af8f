package app.sport.core.function.sound

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * The find-phone alarm: the watch asks to find the phone, [start] plays the alarm beep BleService
 * prepared ([assetFileDescriptor]) in a loop until [stop].
 */
class AlarmSoundPlayer(val context: Context) {
    var assetFileDescriptor: AssetFileDescriptor? = null

    private var player: MediaPlayer? = null

    val isPlaying: Boolean
        get() = player != null

    fun start() {
        if (player != null) return
        val fd = assetFileDescriptor ?: return
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()
        )
        mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
        mediaPlayer.isLooping = true
        mediaPlayer.prepare()
        mediaPlayer.start()
        player = mediaPlayer
    }

    fun stop() {
        player?.let {
            it.stop()
            it.release()
        }
        player = null
    }

    companion object {
        @JvmStatic
        var instance: AlarmSoundPlayer? = null

        @JvmStatic
        fun getInstance(context: Context): AlarmSoundPlayer? {
            if (instance == null) {
                synchronized(AlarmSoundPlayer::class.java) {
                    if (instance == null) instance = AlarmSoundPlayer(context.applicationContext ?: context)
                }
            }
            return instance
        }
    }
}
