package app.settings.click

import android.content.Intent
import android.view.View
import app.util.AppUtils
import app.util.StoragePaths
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.LawSettingsActivity
import com.dradanor.orunningplus.function.web.WebViewActivity

/** The privacy-policy row opens the policy page (Remote Config privacypolicy_url), as the re-consent dialog's Details does. */
class PrivacyPolicyNavListener(private val activity: LawSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(StoragePaths.KEY_WEB_URL, AppUtils.getPrivacyPolicyUrl())
        intent.putExtra("activity_action_title", activity.getString(R.string.settings_privacy_policy))
        activity.startActivity(intent)
    }
}
