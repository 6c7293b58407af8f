package h.y.b.v.notification

import app.util.PreferenceStore
import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

/** The X tip's button: with "do not remind" ticked the tip is not shown again. */
class TipBottomClickListener(
    private val dialog: CommonDialog,
    private val checked: Ref.BooleanRef,
) : CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        if (checked.element) PreferenceStore.putValue("NOTIFICATION_CHANGE_X", true)
        dialog.dismiss()
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
