package app.sport.core.function.main.remind

import android.view.View
import android.widget.TextView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment

/**
 * The text-reminder list's edit button: switches edit mode, in which every row shows its delete
 * icon and a tapped row opens in the editor; the button reads "save" while editing.
 */
class EditClickListener(private val fragment: AlteZoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isEditable = !fragment.isEditable
        (v as TextView).text = fragment.getString(if (fragment.isEditable) R.string.reminders_save else R.string.reminders_edit)
        fragment.remindAdapter.showDelete = fragment.isEditable
        fragment.remindAdapter.notifyDataSetChanged()
    }
}
