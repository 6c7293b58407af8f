/*
 * Applies a color value to whichever element the activity currently has selected. Each of the
 * three type checks reads currentElementView afresh. DialElementView and DialTextView take the
 * value as font color and DialTimeView as tint color, while any other element type is ignored.
 */
package app.dial.custom

import app.util.AppLogger
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.DialElementView
import com.dradanor.orunningplus.function.dialNewDesign.DialTextView
import com.dradanor.orunningplus.function.dialNewDesign.DialTimeView

class ColorChangeHandler(
    private val activity: CustomDialActivity
) : (Int) -> Unit {

    /**
     * intValue is passed to the view unchanged as the color.
     */
    override fun invoke(intValue: Int) {
        AppLogger.log("View\u8bbe\u7f6e\u989c\u8272")
        val elementTarget = activity.currentElementView
        if (elementTarget is DialElementView) {
            elementTarget.setFontColor(intValue)
        }
        val timeTarget = activity.currentElementView
        if (timeTarget is DialTimeView) {
            timeTarget.setTintColor(intValue)
        }
        val textTarget = activity.currentElementView
        if (textTarget is DialTextView) {
            textTarget.setFontColor(intValue)
        }
    }
}
