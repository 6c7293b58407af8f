package app.altezo.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.ViewIds
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * Keeps the reminder field within 30 bytes and tells the activity whether the last edit had to be
 * cut.
 */
class RemindTextWatcher(private val activity: AddAlteZoActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val editStart = s.toString().toByteArray()
        // Detach while rewriting the text so setText does not re-enter this watcher
        activity.findViewById<EditText>(ViewIds.et_remind)?.removeTextChangedListener(this)
        // The reminder text is limited to 30 bytes
        if (editStart.size > 30) {
            // repeatChanged stays true only while the last edit went over the limit.
            activity.repeatChanged=true
            // Keeps at most the first 30 bytes of the default-charset encoding without splitting a
            // character. For example, 35 ASCII characters become 30.
            var end = 30
            while (end > 0 && (editStart[end].toInt() and 0xC0) == 0x80) end--
            val newStr = String(editStart.copyOfRange(0, end))
            if (newStr.isNotEmpty()) {
                activity.findViewById<EditText>(ViewIds.et_remind)?.setText(newStr)
                // Moves the cursor to the end of the shortened text.
                activity.findViewById<EditText>(ViewIds.et_remind)?.setSelection(newStr.length)
            }
        }else{
            activity.repeatChanged=false
        }
        // Reattaches the watcher so later edits are checked again.
        activity.findViewById<EditText>(ViewIds.et_remind)?.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
