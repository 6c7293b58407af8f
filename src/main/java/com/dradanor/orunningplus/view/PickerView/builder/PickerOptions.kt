package com.dradanor.orunningplus.view.PickerView.builder

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import java.util.Calendar

/** What a picker's builder collected: texts, colours, labels, selections, date range. */
class PickerOptions(val context: Context) {
    var titleText = ""
    var submitText = "OK"
    var cancelText = "Cancel"
    var titleColor = Color.BLACK
    var submitColor = Color.BLUE
    var cancelColor = Color.BLUE
    var titleBgColor = Color.WHITE
    var bgColor = Color.WHITE
    var textColorCenter = Color.BLACK
    var titleSize = 18
    var cyclic = false
    var centerLabel = true
    var outSideCancelable = true
    var labels = arrayOfNulls<String>(6)
    var selectOptions = intArrayOf(0, 0, 0)
    var decorView: ViewGroup? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var date: Calendar? = null
}
