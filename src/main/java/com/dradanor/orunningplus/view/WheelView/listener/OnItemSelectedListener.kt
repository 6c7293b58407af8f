package com.dradanor.orunningplus.view.WheelView.listener

/** Told the index a WheelView settled on. */
fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
