/*
 * Reads from Realm the RemindTextBean rows whose bleMac is the current device address and whose
 * remind flag is false, and passes them to the attached view; with no view attached the query
 * still runs but nothing is shown.
 */
package app.altezo.mvp

import app.device.sync.UserDataStore
import app.util.AppLogger
import com.dradanor.orunningplus.bean.RemindTextBean
import com.vicpin.krealmextensions.query

class RemindListPresenterImpl : RemindListPresenter {
    private var view: RemindListView? = null

    override fun attachView(mRootView: RemindListView) {
        view = mRootView
    }

    override fun loadReminds() {
        val queryRemind = RemindTextBean().query {

            equalTo("bleMac", UserDataStore.getInstance().deviceInfo.bleAddress)
            equalTo("remind", false)
        }
        AppLogger.instance.log("address ${UserDataStore.getInstance().deviceInfo.bleAddress}   queryRemind  ${queryRemind.size}")
        view?.showReminds(queryRemind)
    }

    override fun detachView() {
        view = null
    }

}
