/*
 * When a DialTimeView is tapped, logs it and makes it the dial view's lastView. It then stores in
 * lastOffset the result of computeOffset for that view's width and height.
 */
package app.dial.custom

import app.util.AppLogger
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialView2
import com.dradanor.orunningplus.function.dialNewDesign.DialTimeView

class TimeViewClickHandler(
    private val customDialView: CustomDialView2
) : (DialTimeView) -> Unit {

    override fun invoke(view: DialTimeView) {
        AppLogger.log("\u70b9\u51fb\uff1a" + view)
        customDialView.lastView = view
        val width = view.width.toFloat()
        val lastView = customDialView.lastView
        customDialView.lastOffset = customDialView.computeOffset(width, lastView.height)
    }
}
