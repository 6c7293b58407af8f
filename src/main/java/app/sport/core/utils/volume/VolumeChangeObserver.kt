package app.sport.core.utils.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Follows the phone's music volume: the registered [VolumeBroadcastReceiver] hands each new
 * volume of the music stream to [volumeChangeListener].
 */
class VolumeChangeObserver(val context: Context) {
    var volumeChangeListener: ((volume: Int) -> Unit)? = null
    var volumeReceiver: VolumeBroadcastReceiver? = null
    var registered = false

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val currentMusicVolume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    class VolumeBroadcastReceiver(private val observer: VolumeChangeObserver) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == VOLUME_CHANGED_ACTION &&
                intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
            ) {
                observer.volumeChangeListener?.invoke(observer.currentMusicVolume)
            }
        }
    }

    companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
