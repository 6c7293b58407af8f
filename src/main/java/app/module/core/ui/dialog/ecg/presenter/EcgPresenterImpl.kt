package app.module.core.ui.dialog.ecg.presenter

import app.device.sync.UserDataStore
import app.util.DateUtils2
import com.dradanor.orunningplus.bean.ECGBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

/**
 * Reads the ECG records of the bound watch (its address) measured on the given day, newest
 * first, and hands them to the attached view.
 */
class EcgPresenterImpl : EcgPresenter {
    private var view: EcgView? = null

    override fun attachView(view: EcgView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadEcgData(date: Date) {
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val dayStart = DateUtils2.startOfDay(date)
        val dayEnd = Date(DateUtils2.addDays(dayStart, 1).time - 1)
        val ecgs = ECGBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", address)
            between("date", dayStart, dayEnd)
        }
        view?.showEcgData(ecgs)
    }
}
