/*
 * Dial list view: shows local dials with a sync flag, a nullable cloud dial, and loading.
 */
package app.data.realmdate

import com.dradanor.orunningplus.bean.DialFitCloudBean
import com.dradanor.orunningplus.bean.LocalDialBean
import app.mvp.MvpView

interface DialListView : MvpView {
    fun showLocalDials(dial: List<LocalDialBean>?, sync: Boolean)
    fun showCloudDial(dial: DialFitCloudBean?)
    fun showDialLoading()
}
