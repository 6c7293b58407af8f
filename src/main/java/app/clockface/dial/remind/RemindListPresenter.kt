/*
 * Presenter that reads reminders for the current device from Realm and passes them to the attached
 * view. onRemindRefresh runs the query with RemindQueryBuilder and hands over the results as a
 * mutable list; with no view attached, the query still runs but nothing is shown.
 */
package app.clockface.dial.remind

import com.dradanor.orunningplus.bean.RemindBean
import com.vicpin.krealmextensions.query

import app.data.realmdate.RemindPresenterView
import app.data.realmdate.RemindView
import app.device.sync.UserDataStore
import app.mvp.MvpView
import app.util.AppLogger

import io.realm.RealmQuery

class RemindListPresenter : RemindPresenterView {
    private var view: RemindView? = null
    override fun attachView(mRootView: RemindView) {
        this.view = mRootView
    }

    override fun detachView() {
        this.view = null
    }

    override fun onRemindRefresh() {
        val queryRemind = RemindBean().query(RemindQueryBuilder)
        AppLogger.debug("address " + UserDataStore.instance.deviceInfo.bleAddress + "   queryRemind  " + queryRemind.size)
        this.view?.showReminds(queryRemind.toMutableList())
    }

    /**
     * Both conditions apply together: bleMac must equal the device's BLE address, read when the
     * query runs, and remind must be false.
     */
    private object RemindQueryBuilder : (RealmQuery<RemindBean>) -> Unit {
        override fun invoke(it: RealmQuery<RemindBean>) {
            it.equalTo("bleMac", UserDataStore.instance.deviceInfo.bleAddress)
            it.equalTo("remind", false)
        }
    }
}
