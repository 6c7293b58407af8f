package app.dial.design

import com.dradanor.orunningplus.view.DialCustomView

/** One data element (steps, heart rate, ...) offered by the dial designer, and whether it is picked. */
data class DialElementInfo(
    var selected: Boolean = false,
    val element: DialCustomView.Element,
    val name: String = ""
)
