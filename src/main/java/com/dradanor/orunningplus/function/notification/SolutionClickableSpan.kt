package com.dradanor.orunningplus.function.notification

import android.text.style.ClickableSpan
import android.view.View
import h.y.b.v.notification.NotifiFaqClickListener

/** "View solution" in the no-message hint: opens the notification FAQ page. */
class SolutionClickableSpan(private val activity: NotifiManagerActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        NotifiFaqClickListener(activity).onClick(widget)
    }
}
