package com.dradanor.orunningplus.sync

import app.callback.IntPairCallback
import com.dradanor.orunningplus.listener.OnSynchProgressListener

/**
 * Holds the screen that wants the sync progress (MainActivity sets synchProgressListener while it
 * is in front); BleManager reports each command sent through progressCallback.
 */
class SyncProgressManager private constructor() {
    @Volatile
    var synchProgressListener: OnSynchProgressListener? = null

    /** The listener as BleManager reports to it (sent, total); null while nobody listens. */
    val progressCallback: IntPairCallback?
        get() {
            val listener = synchProgressListener ?: return null
            return object : IntPairCallback {
                override fun onInts(first: Int, second: Int) = listener.onChange(first, second)
            }
        }

    companion object {
        private val INSTANCE = SyncProgressManager()

        @JvmStatic
        fun getInstance(): SyncProgressManager = INSTANCE
    }
}
