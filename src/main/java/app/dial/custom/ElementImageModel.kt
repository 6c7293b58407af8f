package app.dial.custom

import h.y.b.dialtype.DialElement

/**
 * Only selected is mutable. Item clicks flip it after adding an element view.
 */
data class ElementImageModel(
    var selected: Boolean = false,
    val elementType: DialElement = DialElement.DATE,
    val selectIconRees: Int = 0,
    val iconRes1: Int = 0,
    val dialElementName: String = ""
)
