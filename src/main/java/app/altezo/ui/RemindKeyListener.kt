package app.altezo.ui

import android.view.KeyEvent
import android.view.View
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The reminder text field's keys: once RemindTextWatcher had to cut the text to 30 bytes
 * (repeatChanged), further typed keys are refused; deleting is still taken.
 */
class RemindKeyListener(private val activity: AddAlteZoActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return activity.repeatChanged && event?.action == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DEL
    }
}
