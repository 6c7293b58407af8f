/*
 * Presenter contract for RemindView with a single refresh trigger for the reminder list.
 */
package app.data.realmdate

import app.mvp.Presenter

interface RemindPresenterView : Presenter<RemindView> {
    fun onRemindRefresh()
}
