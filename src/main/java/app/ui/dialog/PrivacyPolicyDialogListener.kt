/*
 * Drives the privacy-policy consent dialog. Cancel opens the policy page in WebViewActivity
 * without closing the dialog. OK accepts only when the shared checkbox flag is set.
 */
package app.ui.dialog

import android.content.Intent
import app.util.StoragePaths
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.function.web.WebViewActivity
import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

class PrivacyPolicyDialogListener(
    private val activity: MainActivity,
    private val checkBoxRef: Ref.BooleanRef,
    private val policyVersion: Float,
    private val dialog: CommonDialog
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        AppLogger.info("跳转到网页")
        // The dialog stays open here, so the user comes back to it after reading the page.
        val intent = Intent(OSportApplication.getContext(), WebViewActivity::class.java)
        intent.putExtra(StoragePaths.KEY_WEB_URL, AppUtils.getPrivacyPolicyUrl())
        intent.putExtra(
            "activity_action_title",
            OSportApplication.getContext().resources.getString(R.string.settings_privacy_policy)
        )
        activity.startActivity(intent)
    }

    override fun onOkClick() {
        // With the box unchecked, OK does nothing. When it is checked, policyVersion is stored
        // under PP_VERSION before the dialog is dismissed.
        if (checkBoxRef.element) {
            PreferenceStore.putValue("PP_VERSION", policyVersion)
            dialog.dismiss()
        }
    }
}
