/*
 * Presenter for the custom dial screen whose properties query Realm on every read: dialList
 * returns the dial models stored for the bound device's BLE address, and screenType comes from the
 * first stored ZdDialInfo.
 */
package app.dial.listeners

import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryFirst
import app.device.sync.MacAddressQuery
import app.device.sync.UserDataStore

class DialCustomPresenterImpl(private val view: DialCustomMvpView) : DialCustomPresenter {
    override fun start() {}

    fun onDestroy() {}

    /**
     * The view must be a DialCustomActivity, otherwise this cast throws.
     */
    init {
        (view as DialCustomActivity).setPresenter(this)
    }

    override val dialList: List<ZdDialModel>
        get() = ZdDialModel().query(MacAddressQuery(UserDataStore.getInstance().getDeviceInfo().bleAddress))

    override val screenType: Int
        get() {
            var dialInfo = ZdDialInfo().queryFirst()
            // With nothing stored, a fresh unsaved record supplies its default screenType.
            if (dialInfo == null) {
                dialInfo = ZdDialInfo()
                dialInfo.id = dialInfo.incrementaID()
            }
            return dialInfo.screenType
        }
}
