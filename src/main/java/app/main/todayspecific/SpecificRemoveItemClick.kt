/*
 * Moves a tapped option of ManagerSpecificActivity back into the enabled list, undoing
 * SpecificAddItemClick.
 */
package app.main.todayspecific

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.main.todaySpecific.ManagerSpecificActivity

class SpecificRemoveItemClick(private val activity: ManagerSpecificActivity) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as Int
        adapter.remove(position)
        activity.optionItems.remove(item)
        // abs turns the stored negative option back into its enabled id, e.g. -3 becomes 3.
        activity.enabledItems.add(kotlin.math.abs(item))
        activity.enableAdapter?.notifyDataSetChanged()
    }
}
