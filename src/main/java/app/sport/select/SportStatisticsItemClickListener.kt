/*
 * Handles a pick in the sport-mode popup list. The chosen item's model type becomes the activity's
 * current model, and its label replaces the toolbar text. The popup then closes, and a sticky
 * MODEL_CHANGED event carries the new model.
 */
package app.sport.select

import android.view.View
import app.constants.SportTypeSets
import app.event.MessageEvent
import app.util.AppLogger
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.SportModelItem
import com.dradanor.orunningplus.function.sportStatistics.SportStatisticsActivity
import com.dradanor.orunningplus.view.them.ToolbarTextView
import org.greenrobot.eventbus.EventBus

class SportStatisticsItemClickListener(private val activity: SportStatisticsActivity) :

    com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast requires the adapter's data to hold only SportModelItem entries, indexed
        // directly by the clicked position.
        val sportModelItem: SportModelItem = adapter.data[position] as SportModelItem
    activity.currentModel = sportModelItem.modelType
        AppLogger.log("当前选中  position $position   sportModelItem $sportModelItem ")
        val tv_sport_mode = activity.findViewById<ToolbarTextView>(R.id.tv_sport_mode)
        tv_sport_mode.text = sportModelItem.modelTypeStr

        // The showing check ensures dismiss is only called on a visible popup.
        if (activity.popupWindow.isShowing) {
            activity.popupWindow.dismiss()
        }
        // Posted sticky so subscribers that register later still receive the latest model.
        EventBus.getDefault().postSticky(MessageEvent(SportTypeSets.MODEL_CHANGED, activity.currentModel))
    }


}
