/*
 * Turns a tap on a dial in a category list into the fragment's confirm dialog, whose OK passes
 * that dial's file path to MassiveDialFragment.downloadDialFile through LocalDialClickListener.
 */
package app.clockface.dial

import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment

class CategoryClickListener(
    private val fragment: MassiveDialFragment
) : (String, Int) -> Unit {

    override fun invoke(title: String, position: Int) {
        // An unknown title does nothing, and a position outside the list throws.
        val list = fragment.dialsByCategory[title]
        if (list != null) {
            val bean = list[position]
            fragment.confirmDialog!!.setOnClickBottomListener(
                LocalDialClickListener(fragment, bean)
            )
            fragment.setDiologColor(fragment.confirmDialog!!)
            fragment.confirmDialog!!.show()
        }
    }
}
