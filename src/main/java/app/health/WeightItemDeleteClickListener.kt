package app.health

import android.view.View
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.weight.WeightAllAdapter

/** A row's delete icon: hands the row's record to the adapter's delete listener. */
class WeightItemDeleteClickListener(private val adapter: WeightAllAdapter, private val item: WeightBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onDeleteListener?.onDelete(item)
    }
}
