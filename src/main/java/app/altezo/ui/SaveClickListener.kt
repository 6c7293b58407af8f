package app.altezo.ui

import android.view.View
import android.widget.EditText
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * Save: the custom type takes the text field's words (at most 30 bytes, RemindTextWatcher keeps
 * it so); the presenter stores the reminder and sends the text reminders to the watch; the
 * screen closes.
 */
class SaveClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.customizeSelected) {
            activity.mPresenter.setCustomText(activity.findViewById<EditText>(R.id.et_remind).text.toString())
        }
        activity.mPresenter.saveRemind()
        activity.finish()
    }
}
