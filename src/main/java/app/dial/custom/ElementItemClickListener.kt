/*
 * Handles taps in ElementFragment's element list. The tapped entry is first recorded as the
 * fragment's current model and position. A selected entry opens the activity's dialog after
 * passing it to setDiologColor. When the host is a CustomDialActivity, an unselected entry opens
 * its element page. For later element types, it also creates a matching view, adds it to the dial
 * and stores it in elementViews keyed by ordinal.
 */
package app.dial.custom

import android.view.View
import app.util.AppLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.DialElementView
import com.dradanor.orunningplus.function.dialNewDesign.DialTextView
import com.dradanor.orunningplus.function.dialNewDesign.DialTimeView
import com.dradanor.orunningplus.function.dialNewDesign.ElementFragment

class ElementItemClickListener(
    private val elementFragment: ElementFragment,
    private val dirIndex: Int
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppLogger.log("\u70b9\u51fb\u7684\u4f4d\u7f6e\uff1a" + position)
        val model = elementFragment.elementModels[position]
        elementFragment.currentElementModel = model
        elementFragment.currentPosition = position
        // Selected entries are not toggled here, so the model stays selected and only the dialog
        // is shown.
        if (model.isSelected) {
            val dialActivity = elementFragment.customDialActivity
            val dialog = dialActivity.dialog
            dialActivity.setDiologColor(dialog)
            val shownDialog = dialActivity.dialog
            shownDialog.show()
        } else if (elementFragment.activity is CustomDialActivity) {
            val ordinal = model.elementType.ordinal
            // Types after the first three are also placed on the dial as a view
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                val activity = elementFragment.activity as CustomDialActivity
                // This page is opened with dirIndex, while the first three types use position
                // instead.
                activity.showElementPage(dirIndex, elementFragment.elementModels[position])
                val elementType = elementFragment.elementModels[position].elementType
                // Ordinals above 12 create no view, yet they still reach the selection toggle
                // below.
                when (elementType.ordinal) {
                    3 -> {
                        val newView = DialTimeView(elementFragment.customDialActivity)
                        elementFragment.customDialActivity.addChildView(newView)
                        elementFragment.elementViews.put(elementType.ordinal, newView)
                    }
                    4, 5, 6, 7, 8, 9, 10, 11 -> {
                        val newView = DialElementView(elementFragment.customDialActivity)
                        newView.setElementType(elementType)
                        elementFragment.customDialActivity.addChildView(newView)
                        elementFragment.elementViews.put(elementType.ordinal, newView)
                    }
                    12 -> {
                        val newView = DialTextView(elementFragment.customDialActivity)
                        elementFragment.customDialActivity.addChildView(newView)
                        elementFragment.elementViews.put(elementType.ordinal, newView)
                    }
                    else -> {}
                }
                // Only this branch flips the flag. Since the entry was unselected it becomes
                // selected, and notifyItemChanged redraws just that row.
                model.isSelected = !model.isSelected
                adapter.notifyItemChanged(position)
            } else {
                // Ordinals 0 to 2 only open their page, indexed by position, and are never marked
                // selected here, so tapping them again repeats this path.
                val activity = elementFragment.activity as CustomDialActivity
                activity.showElementPage(position, elementFragment.elementModels[position])
            }
        }
    }
}
