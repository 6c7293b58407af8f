package app.settings.click

import android.content.Intent
import android.view.View
import app.util.AppUtils
import app.util.StoragePaths
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.LawSettingsActivity
import com.dradanor.orunningplus.function.web.WebViewActivity

/** The stability row opens the stability page (Remote Config appstability_url + ?apppkg=), as the application settings' row does. */
class StabilityClickListener(private val activity: LawSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, WebViewActivity::class.java)
        var url = OSportApplication.getFirebaseRemoteConfig().getString("appstability_url")
        if (url.isNotEmpty()) {
            url += "?apppkg=" + AppUtils.getPackageName2(OSportApplication.getContext())
        }
        intent.putExtra(StoragePaths.KEY_WEB_URL, AppUtils.buildUrl(url, false))
        intent.putExtra("activity_action_title", activity.getString(R.string.settings_stability))
        activity.startActivity(intent)
    }
}
