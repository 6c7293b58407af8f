/*
 * Opens confirmDialog for the dial picked by category title and index, wiring in a new
 * LocalDialOkListener for that bean.
 */
package app.clockface.dial

import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment

class DialTitleSelectAction(
    val fragment: ClockFaceFragment
) : (String, Int) -> Unit {
    override fun invoke(title: String, index: Int) {
        // An unknown title does nothing.
        val list = fragment.dialsByCategory[title]
        if (list != null) {
            val bean = list[index]
            fragment.confirmDialog!!.setOnClickBottomListener(LocalDialOkListener(fragment, bean))
            fragment.setDiologColor(fragment.confirmDialog!!)
            fragment.confirmDialog!!.show()
        }
    }
}
