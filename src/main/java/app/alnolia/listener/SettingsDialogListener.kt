/*
 * Handles the buttons of a SportSelectModelActivity dialog: OK builds an app-details settings
 * intent for this app's package, starts it from the activity and dismisses the dialog, while
 * Cancel only dismisses. The dialog is read from the ref's element on click, so it must be set
 * before any click.
 */
package app.alnolia.listener

import android.content.Intent
import android.net.Uri
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity
import com.dradanor.orunningplus.view.CommonDialog
import app.util.AppUtils
import kotlin.jvm.internal.Ref

class SettingsDialogListener(private val dialogRef: Ref.ObjectRef<CommonDialog>, private val activity: SportSelectModelActivity) : CommonDialog.OnClickBottomListener {

    override fun onOkClick() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + AppUtils.getPackageName(OSportApplication.getContext()))
        activity.startActivity(intent)
        dialogRef.element.dismiss()
    }

    override fun onCancelClick() {
        dialogRef.element.dismiss()
    }
}
