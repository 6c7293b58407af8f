package com.dradanor.orunningplus.function.details.sportDetails

import android.view.View

/** Done on the details shown right after a GPS workout: closes them. */
class DoneClickListener(private val activity: SportDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
