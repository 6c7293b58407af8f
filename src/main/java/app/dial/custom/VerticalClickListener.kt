package app.dial.custom

import android.view.View
import com.dradanor.orunningplus.function.dialNewDesign.DirectionFragment

/** The element page's "one above the other" button. */
class VerticalClickListener(private val directionFragment: DirectionFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        directionFragment.onDirectionChanged?.invoke(1)
    }
}
