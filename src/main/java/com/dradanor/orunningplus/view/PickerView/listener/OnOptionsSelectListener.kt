package com.dradanor.orunningplus.view.PickerView.listener

import android.view.View

/** Told the indexes picked in an OptionsPickerView's columns when OK is pressed. */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
