/*
 * Handles the two buttons of the activity's dialog: cancel only closes it, while OK first runs the
 * activity's dismissAction, if one is set, then closes it.
 */
package app.dial.custom

import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.view.CommonDialog

class CustomDialClickListener(private val activity: CustomDialActivity) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        activity.dialog.dismiss()
    }

    override fun onOkClick() {
        activity.dismissAction?.invoke()
        activity.dialog.dismiss()
    }
}
