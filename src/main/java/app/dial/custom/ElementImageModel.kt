/*
 * A list entry for a dial element, holding its type, two icon resources, its name and a mutable
 * selection flag.
 */
package app.dial.custom

import h.y.b.dialtype.DialElement

data class ElementImageModel(
    var isSelected: Boolean = false,
    val elementType: DialElement = DialElement.DATE,
    val selectIconRes: Int = 0,
    val iconRes: Int = 0,
    val dialElementName: String = ""
)
