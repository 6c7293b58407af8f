/*
 * Handles the two buttons of a dialog shown by AlnoLiaFragment: OK opens the system app-details
 * settings screen for this app's package and dismisses, while Cancel only dismisses. The dialog is
 * read from the ref when a button is clicked, so it can be assigned after this listener is built.
 */
package app.alnolia.listener

import android.content.Intent
import android.net.Uri
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.view.CommonDialog
import app.util.AppUtils
import kotlin.jvm.internal.Ref

class AlnoLiaSettingsListener(private val dialogRef: Ref.ObjectRef<CommonDialog>, private val fragment: AlnoLiaFragment) : CommonDialog.OnClickBottomListener {

    override fun onOkClick() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + AppUtils.getPackageName(OSportApplication.getContext()))
        fragment.startActivity(intent)
        dialogRef.element.dismiss()
    }

    override fun onCancelClick() {
        dialogRef.element.dismiss()
    }
}
