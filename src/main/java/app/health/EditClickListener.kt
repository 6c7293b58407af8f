package app.health

import android.view.View
import com.dradanor.orunningplus.function.weight.WeightShowAllActivity

/** The list's edit label: switches edit mode, which shows or hides every row's delete icon. */
class EditClickListener(private val activity: WeightShowAllActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.editMode = !activity.editMode
        activity.weightAdapter.deleteVisible = activity.editMode
        activity.weightAdapter.notifyDataSetChanged()
    }
}
