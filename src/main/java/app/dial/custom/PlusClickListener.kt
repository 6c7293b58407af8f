package app.dial.custom

import android.view.View
import com.dradanor.orunningplus.function.dialNewDesign.DirectionFragment

/** The element page's "bigger" button. */
class PlusClickListener(private val directionFragment: DirectionFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        directionFragment.onScaleChanged?.invoke(1)
    }
}
