/*
 * Confirms or cancels deleting one clock. On OK, it removes the open record with that id from
 * Realm and drops the row from the adapter. It then re-reads every open clock into
 * activity.clockList and shows the add row again below five clocks. Finally, it sends the
 * id-deduplicated list to the device over BLE and refreshes the activity's adapter.
 */
package app.worldclock

import android.view.View
import android.widget.RelativeLayout
import app.core.ViewIds
import app.util.AppLogger
import app.device.sync.BleManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import com.dradanor.orunningplus.view.CommonDialog
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query

class WorldClockDeleteDialogListener(
    private val dialog: CommonDialog,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val activity: WorldClockActivity
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        // The bean must be read before adapter.remove shifts the items after position.
        val bean = adapter.data[position] as WorldClockBean
        bean.let {
            it.delete {
                equalTo("isOpen", true)
                equalTo("id", it.id)
            }
        }
        adapter.remove(position)
        AppLogger.log("点击删除worldClockBean" + position + activity.clockList + ' ' + bean + ' ')
        // Querying after the delete keeps the removed clock out of the list.
        activity.clockList = WorldClockBean().query {
            equalTo("isOpen", true)
        }.toMutableList()
        // Five is the cap: with four clocks left, the add row becomes visible.
        if (activity.clockList.size < 5) {
            activity.findViewById<RelativeLayout>(ViewIds.rl_world_clock_add).visibility =
                View.VISIBLE
        }
        // Deduplication follows the size check, so the count above uses the raw query result.
        activity.clockList =
            activity.clockList.distinctBy { it.id }.toMutableList()
        BleManager.getInstance4().sendWorldClockList(activity.clockList)
        activity.adapter?.notifyDataSetChanged()
    }
}
