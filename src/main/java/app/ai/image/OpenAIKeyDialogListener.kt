/*
 * Handles the key-removal dialog. Cancel only dismisses it.
 */
package app.ai.image

import app.net.ai.AIManager
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity
import com.dradanor.orunningplus.view.CommonDialog

/**
 * 对话框监听器
 */
class OpenAIKeyDialogListener(private val activity: OpenAIKeyActivity) : CommonDialog.OnClickBottomListener {
    /**
     * 点击取消监听
     */
    override fun onCancelClick() {
        activity.dialog.dismiss()
    }

    /**
     * 点击确认监听
     */
    override fun onOkClick() {
        // Confirm blanks both the saved open_ai preference and AIManager's key before dismissing
        // the dialog and finishing the activity.
        PreferenceStore.instance.putValue("open_ai", "")
        AIManager.getInstance().setApiKey("")
        activity.dialog.dismiss()
        activity.finish()
    }
}
