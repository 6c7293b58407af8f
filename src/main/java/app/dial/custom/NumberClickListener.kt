/*
 * A click listener that asks the host to switch to page 5 when the fragment's activity is a
 * CustomDialActivity. A null or different activity fails the check, so the click does nothing.
 */
package app.dial.custom

import android.view.View
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.NumberFragment

class NumberClickListener(
    private val numberFragment: NumberFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = numberFragment.activity
        if (activity is CustomDialActivity) {
            activity.switchPage(5)
        }
    }
}
