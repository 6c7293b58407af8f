/*
 * Steps the font size of the currently selected time or text element. DialTimeView adjusts its
 * timeTextView and DialTextView its textView, while other types are ignored. Each step reads the
 * current size in pixels and writes it back in pixels. It then requests layout so the element's
 * bounds follow the new text.
 */
package app.dial.custom

import android.util.TypedValue
import app.util.AppLogger
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.DialTextView
import com.dradanor.orunningplus.function.dialNewDesign.DialTimeView

class TextSizeChangeHandler(
    private val activity: CustomDialActivity
) : (Int) -> Unit {

    override fun invoke(intValue: Int) {
        AppLogger.log("View\u8bbe\u7f6e\u5927\u5c0f")
        val timeTarget = activity.currentElementView
        if (timeTarget is DialTimeView) {
            // A value of 0 shrinks the text by 10 px and any other value grows it by 10 px, so 40
            // px becomes 30 or 50.
            if (intValue == 0) {
                val view = timeTarget
                val textSize = view.timeTextView.textSize
                // COMPLEX_UNIT_PX matches the pixel unit returned by textSize, so the step stays
                // exactly 10 px instead of being rescaled by screen density.
                view.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 10)
                view.requestLayout()
            } else {
                val view = timeTarget
                val textSize = view.timeTextView.textSize
                view.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 10)
                view.requestLayout()
            }
        }
        val textTarget = activity.currentElementView
        if (textTarget is DialTextView) {
            if (intValue == 0) {
                val view = textTarget
                val textSize = view.textView.textSize
                view.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 10)
                view.requestLayout()
            } else {
                val view = textTarget
                val textSize = view.textView.textSize
                view.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 10)
                view.requestLayout()
            }
        }
    }
}
