/*
 * OK closes the dialog and opens WebViewActivity on a stability page URL read from Firebase Remote
 * Config. Cancel only closes the dialog.
 */
package app.ui.dialog

import android.content.Intent
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.function.web.WebViewActivity
import com.dradanor.orunningplus.view.CommonDialog
import app.util.AppUtils
import app.util.StoragePaths

class StabilityDialogListener(
    private val dialog: CommonDialog,
    private val activity: MainActivity
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        val intent = Intent(OSportApplication.getContext(), WebViewActivity::class.java)
        var url = OSportApplication.getFirebaseRemoteConfig().getString("appstability_url")
        // The package query is added only to a non-empty URL, so a missing config value stays
        // empty. A value u becomes u?apppkg= followed by the package name.
        if (url.isNotEmpty()) {
            url += "?apppkg=${AppUtils.getPackageName2(OSportApplication.getContext())}"
        }
        intent.putExtra(StoragePaths.KEY_WEB_URL, AppUtils.buildUrl(url, false))
        intent.putExtra(
            "activity_action_title",
            OSportApplication.getContext().resources.getString(R.string.settings_stability)
        )
        activity.startActivity(intent)
    }
}
