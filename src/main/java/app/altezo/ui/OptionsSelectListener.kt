package app.altezo.ui

import android.view.View
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener

/** The time wheels' OK: the hour and minute picked become the reminder's time. */
class OptionsSelectListener(
    private val hours: List<String>?,
    private val minutes: List<String>?,
    private val activity: AddAlteZoActivity
) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        activity.mPresenter.setReminderTime(hours?.getOrNull(options1), minutes?.getOrNull(options2))
    }
}
