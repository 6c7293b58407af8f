package com.dradanor.orunningplus.function.details.sportDetails

import android.view.View

/** Leaves the workout's details. */
class BackClickListener(private val activity: SportDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
