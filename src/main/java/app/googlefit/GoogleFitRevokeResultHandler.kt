/*
 * Handles a Google Fit revoke result: refreshes the authorize UI, clears the stored open flag on
 * success, logs the outcome, then brings back the authorize button.
 */
package app.googlefit

import android.view.View
import android.widget.ProgressBar
import app.core.ViewIds
import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity
import com.dradanor.orunningplus.view.them.ThemeTextView

class GoogleFitRevokeResultHandler(val activity: GoogleFitActivity) :
    Function1<Int, Unit> {
    override fun invoke(result: Int) {
        activity.refreshAuthorizeUi()
        // Only 1 means success; any other value, e.g. 0, just logs a failure and leaves the flag
        // as it is.
        if (result == 1) {
            AppLogger.info("Google Fit 取消授权成功")
            PreferenceStore.putValue("GOOGLE_FIT_IS_OPEN", false)
        } else {
            AppLogger.info("Google Fit 取消授权失败")
        }
        activity.findViewById<ProgressBar>(ViewIds.pb_loading).visibility = View.GONE
        activity.findViewById<ThemeTextView>(ViewIds.bt_google_fit_authorize).visibility = View.VISIBLE

    }
}
