/*
 * Plays the shared AlarmSoundPlayer when the band asks to find the phone, and stops it when the
 * band ends the search.
 */
package app.device.sync

import app.sport.core.function.sound.AlarmSoundPlayer
import com.crrepa.ble.conn.listener.CRPFindPhoneListener
import com.dradanor.orunningplus.OSportApplication

class FindPhoneListener : CRPFindPhoneListener {
        override fun onFindPhone() {
            val context = OSportApplication.getContext()
            // Double-checked creation under the class lock yields one player even if both
            // callbacks race. The same block in onFindPhoneComplete lets stop run even when start
            // never did.
            if (AlarmSoundPlayer.instance == null) {
                synchronized(AlarmSoundPlayer::class.java) {
                    if (AlarmSoundPlayer.instance == null) {
                        AlarmSoundPlayer.instance = AlarmSoundPlayer(context)
                    }
                }
            }
            AlarmSoundPlayer.instance?.start()

        }

        override fun onFindPhoneComplete() {
            val context = OSportApplication.getContext()
            if (AlarmSoundPlayer.instance == null) {
                synchronized(AlarmSoundPlayer::class.java) {
                    if (AlarmSoundPlayer.instance == null) {
                        AlarmSoundPlayer.instance = AlarmSoundPlayer(context)
                    }
                }
            }
            AlarmSoundPlayer.instance?.stop()

        }
    }
