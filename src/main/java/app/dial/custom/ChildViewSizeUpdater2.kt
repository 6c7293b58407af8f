/*
 * A no-argument callback that logs and then stores its captured child view as lastView on the
 * given CustomDialView2.
 */
package app.dial.custom

import android.view.View
import app.util.AppLogger
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialView2

class ChildViewSizeUpdater2(
    private val customDialView: CustomDialView2,
    private val childView: View
) : () -> Unit {

    override fun invoke() {
        AppLogger.log("\u65f6\u95f4\u89c6\u56fe\u5927\u5c0f\u6539\u53d8")
        customDialView.lastView = childView
    }
}
