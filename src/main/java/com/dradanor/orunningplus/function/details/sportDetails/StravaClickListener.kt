package com.dradanor.orunningplus.function.details.sportDetails

import android.view.View

/** The Strava button: asks Strava to authorize the upload (shareToStrava opens its page). */
class StravaClickListener(private val activity: SportDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.shareToStrava()
    }
}
