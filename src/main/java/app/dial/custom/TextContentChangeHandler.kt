/*
 * Receives changes to edited text. When the activity's currently selected element is a
 * DialTextView, it sets that view's text to the edited content, and any other element type ignores
 * the change.
 */
package app.dial.custom

import android.text.Editable
import app.util.AppLogger
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.DialTextView

class TextContentChangeHandler(
    private val activity: CustomDialActivity
) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?) {
        AppLogger.log("\u6587\u672c\u53d8\u5316\uff1a" + editable)
        val textTarget = activity.currentElementView
        if (textTarget is DialTextView) {
            textTarget.setText(editable.toString())
        }
    }
}
