package core.oplayer.app.utils.audio

import android.media.AudioManager

/**
 * Holds the system AudioManager the Application hands over at start, for the app's media and
 * volume handling.
 */
class AudioHelper private constructor() {
    var audioManager: AudioManager? = null

    companion object {
        private val holder by lazy { AudioHelper() }

        @JvmStatic
        fun getInstance(): AudioHelper = holder
    }
}
