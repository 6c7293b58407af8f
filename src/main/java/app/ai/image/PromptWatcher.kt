/*
 * Keeps the start button in step with the prompt field. The button is enabled with its active
 * background while there is text, and disabled with a grey background when the field is empty.
 * Only onTextChanged does any work.
 */
package app.ai.image

import android.text.Editable
import android.text.TextWatcher
import app.core.ViewIds
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity
import com.dradanor.orunningplus.view.them.ThemeTextView

class PromptWatcher(
    private val activity: OpenAIDialActivity
) : TextWatcher {

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // do nothing
    }

    override fun onTextChanged(
        prompt: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // 判断内容是否为空
        if (prompt.isNotEmpty()) {
            // The button is looked up by id again on every text change.
            activity.findViewById<ThemeTextView>(ViewIds.bt_start).isEnabled = true
            activity.findViewById<ThemeTextView>(ViewIds.bt_start)
                .setBackgroundResource(R.drawable.bg_bt_privacy_quit)
        } else {
            activity.findViewById<ThemeTextView>(ViewIds.bt_start).isEnabled = false
            activity.findViewById<ThemeTextView>(ViewIds.bt_start)
                .setBackgroundResource(R.drawable.bg_bt_grey)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // do nothing
    }


}
