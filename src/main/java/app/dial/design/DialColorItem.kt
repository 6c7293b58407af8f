package app.dial.design

/**
 * One choice in a dial designer row: a colour swatch (colorInt, drawn as pic_color) or a scale /
 * pointer style (pic_color, with the second hand in pic_highColor). pic_no and pic_select are the
 * cell's frame when not chosen and when chosen; serial is the style's number (1-based for scales
 * and pointers, the list position for colours).
 */
data class DialColorItem(
    var selected: Boolean = false,
    val serial: Int = 0,
    val pic_no: Int = 0,
    val pic_select: Int = 0,
    val pic_color: Int = 0,
    val pic_highColor: Int = 0,
    val colorInt: Int = 0
)
