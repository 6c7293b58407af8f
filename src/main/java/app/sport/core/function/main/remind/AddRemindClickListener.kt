package app.sport.core.function.main.remind

import android.view.View
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment

/**
 * The "+ add" row of the text-reminder tab: opens the editor while the watch has room; the watch
 * reports how many text reminders it holds ("text_remind_supported_number"; 6 until it has).
 */
class AddRemindClickListener(private val fragment: AlteZoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.checkRemindCount(fragment.remindAdapter.data.size, PreferenceStore.getInt("text_remind_supported_number", 6))
    }
}
