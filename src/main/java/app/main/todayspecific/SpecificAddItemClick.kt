/*
 * Moves a tapped item of ManagerSpecificActivity from the enabled list to the option list, storing
 * it there as its negated value.
 */
package app.main.todayspecific

import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.AppLogger
import com.dradanor.orunningplus.function.main.todaySpecific.ManagerSpecificActivity

class SpecificAddItemClick(private val activity: ManagerSpecificActivity) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // At least one enabled item must stay: with one or zero entries a last_one_tip toast is
        // shown and nothing changes.
        if (adapter.data.size > 1) {
            if (position >= 0) {
                val item = adapter.data[position] as Int
                adapter.remove(position)
                activity.enabledItems.remove(item)
                // Options are kept negated, e.g. item 3 is stored as -3 through the string "-3";
                // SpecificRemoveItemClick reverses this with abs.
                activity.optionItems.add(("-$item").toInt())
                // Only the option list needs a refresh here, since adapter.remove already updates
                // the tapped list.
                activity.optionAdapter?.notifyDataSetChanged()
            } else {
                AppLogger.log("position $position")
            }
        } else {
            val text = activity.getString(R.string.last_one_tip)
            activity.showToast(text)
        }
    }
}
