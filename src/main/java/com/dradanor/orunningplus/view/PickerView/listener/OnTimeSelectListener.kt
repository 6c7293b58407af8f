package com.dradanor.orunningplus.view.PickerView.listener

import android.view.View
import java.util.Date

/** Told the date picked in a TimePickerView when OK is pressed. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
