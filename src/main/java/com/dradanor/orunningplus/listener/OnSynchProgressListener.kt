package com.dradanor.orunningplus.listener

/** Told how far a sync to the watch has come: commands sent so far and how many there were. */
interface OnSynchProgressListener {
    fun onChange(position: Int, morePacketCount: Int)
}
