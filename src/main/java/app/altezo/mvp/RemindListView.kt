/*
 * Receives the reminder list for the current device to display.
 */
package app.altezo.mvp

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.RemindTextBean

interface RemindListView : MvpView {
    fun showReminds(reminds: List<RemindTextBean>)
}
