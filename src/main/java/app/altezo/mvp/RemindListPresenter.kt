/*
 * Loads the stored reminders and hands them to a RemindListView.
 */
package app.altezo.mvp

import app.mvp.Presenter

interface RemindListPresenter : Presenter<RemindListView> {

    fun loadReminds()
}
