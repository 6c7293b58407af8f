/*
 * Sets the orientation of the activity's currently selected element from an integer choice. Only
 * DialElementView and DialTimeView respond, and other element types are left unchanged.
 */
package app.dial.custom

import h.y.b.dialtype.Orientation
import app.util.AppLogger
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.DialElementView
import com.dradanor.orunningplus.function.dialNewDesign.DialTimeView

class DirectionChangeHandler(
    private val activity: CustomDialActivity
) : (Int) -> Unit {

    override fun invoke(intValue: Int) {
        AppLogger.log("View\u6539\u53d8\u65b9\u5411")
        val elementTarget = activity.currentElementView
        if (elementTarget is DialElementView) {
            // 0 maps to Horizontal, and any other value, for example 1 or -1, maps to Vertical.
            elementTarget.setDirection(if (intValue == 0) Orientation.Horizontal else Orientation.Vertical)
        }
        val timeTarget = activity.currentElementView
        if (timeTarget is DialTimeView) {
            timeTarget.setDirection(if (intValue == 0) Orientation.Horizontal else Orientation.Vertical)
        }
    }
}
