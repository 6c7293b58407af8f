/*
 * Applies a sport mode picked from the popup list on SportFragment: stores its model type as the
 * selected model, shows its name in the toolbar, reloads the presenter's data for the selected
 * date and that model, and closes the popup if it is still showing.
 */
package app.sport.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.SportModelItem
import com.dradanor.orunningplus.function.main.sport.SportFragment
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.core.ViewIds
import app.util.AppLogger

class SportModeClickListener(private val fragment: SportFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sportModelItem = adapter.data[position] as SportModelItem
        fragment.selectedModel = sportModelItem.modelType
        AppLogger.log("当前选中  position $position   sportModelItem $sportModelItem ")
        // requireView throws if the fragment has no view at click time.
        fragment.requireView().findViewById<ToolbarTextView>(ViewIds.tv_sport_mode)
                .text = sportModelItem.modelTypeStr
        // Fills the page list first, then the month's totals and list of the chosen sport.
        fragment.mPresenter.showDateEmpty()
        fragment.mPresenter.showDateData(fragment.selectedDate, fragment.selectedModel)
        if (fragment.modelPopupWindow.isShowing) {
            fragment.modelPopupWindow.dismiss()
        }
    }
}
