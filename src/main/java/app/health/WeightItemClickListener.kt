package app.health

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.weight.WeightShowAllActivity

/** A tapped row, in edit mode, deletes its record (as its delete icon does); otherwise nothing. */
class WeightItemClickListener(private val activity: WeightShowAllActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.editMode) {
            activity.weightAdapter.onDeleteListener?.onDelete(adapter.data[position] as WeightBean)
        }
    }
}
