/*
 * Reads sport records from Realm newest first, keeping those saved with the stored device's BLE
 * address or with an empty address. loadData pushes them to the attached view. getData returns
 * them and keeps them in list, which getSportTypeResId reads, so getData must run first or the
 * lateinit field throws.
 */
package app.sport.select

import app.device.sync.UserDataStore
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.SportBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort

class SportStatisticsPresenterImpl: SportStatisticsPresenter {

    /**
     * Null until attachView and again after detachView; in that state loadData still queries but
     * shows nothing.
     */
    private var view: SportStatisticsView? = null
    lateinit var list: List<SportBean>

    override fun loadData() {
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        // records of the bound device, or records saved without an address
        val realmList = SportBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", bleAddress)
            or()
            equalTo("macAddress", "")
        }
        AppLogger.log("输出list==$realmList")
        view?.showSportList(realmList)
    }

    override fun getData(): List<SportBean> {
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val realmList = SportBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", bleAddress)
            or()
            equalTo("macAddress", "")
        }
        this.list=realmList
        return list
    }

    override fun attachView(mRootView: SportStatisticsView) {
        view = mRootView
    }

    override fun detachView() {
        view = null
    }

    override fun getSportTypeResId(): Int {
        // Only the first, newest record decides the type; an empty result makes first() throw.
        val type = list.first().model
        var resId = R.string.sport_type_swim
        when (type) {
            1 -> resId = R.string.sport_type_walk
            // For example, model 5 maps to the same run label as 2, and model 22 reaches else and
            // returns -999.
            2, 5 -> resId = R.string.sport_type_run
            3 -> resId = R.string.sport_type_runindoor
            4 -> resId = R.string.sport_type_hiking
            6 -> resId = R.string.sport_type_cycing
            17 -> resId = R.string.sport_type_rower
            7, 18 -> resId = R.string.sport_type_swim
            19 -> resId = R.string.sport_type_stairClimber
            20 -> resId = R.string.sport_type_workout
            21 -> resId = R.string.sport_type_golf
            // unknown sport model
            else -> resId = -999
        }
        return resId
    }
}
