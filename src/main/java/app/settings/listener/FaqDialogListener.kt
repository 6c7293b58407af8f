/*
 * Opens the FAQ page from a settings dialog: OK builds an Intent for WebViewActivity that carries
 * the FAQ URL and a localized title, starts it from the fragment and then dismisses the dialog,
 * while Cancel only dismisses.
 */
package app.settings.listener

import android.content.Intent

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.settings.SettingsFragment
import com.dradanor.orunningplus.function.web.WebViewActivity
import com.dradanor.orunningplus.view.CommonDialog

import app.util.StoragePaths
import app.util.AppUtils

class FaqDialogListener(val dialog: CommonDialog, val fragment: SettingsFragment): CommonDialog.OnClickBottomListener {
    override fun onOkClick() {
        val intent = Intent(fragment.context, WebViewActivity::class.java)
        intent.putExtra(StoragePaths.WEB_URL, AppUtils.getFaqUrl())
        // The title comes from application resources, not the fragment, and is passed under the
        // activity_action_title extra key.
        var title: String? =
            OSportApplication.getContext().resources.getString(R.string.faq)
        intent.putExtra("activity_action_title", title)
        fragment.startActivity(intent)
        dialog.dismiss()
    }

    override fun onCancelClick() {
        dialog.dismiss()
    }
}
