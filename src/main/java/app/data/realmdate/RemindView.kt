/*
 * View contract that receives the reminder list, which may be null.
 */
package app.data.realmdate

import com.dradanor.orunningplus.bean.RemindBean
import app.mvp.MvpView

interface RemindView : MvpView {
    fun showReminds(data: List<RemindBean>?)
}
