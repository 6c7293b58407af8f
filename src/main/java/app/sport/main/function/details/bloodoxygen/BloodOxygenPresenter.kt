package app.sport.main.function.details.bloodoxygen

import app.device.sync.UserDataStore
import app.util.DateUtils2
import com.dradanor.orunningplus.bean.BOBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

/**
 * The bound watch's SpO2 readings of one day, oldest first, and their highest and lowest percent
 * (0 and 0 on a day without readings).
 */
class BloodOxygenPresenter : BasePresenter {
    private var view: BloodOxygenView? = null

    override fun attachView(view: BloodOxygenView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadData(date: Date) {
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val dayStart = DateUtils2.startOfDay(date)
        val dayEnd = Date(DateUtils2.addDays(dayStart, 1).time - 1)
        val list = BOBean().querySorted("date", Sort.ASCENDING) {
            equalTo("macAddress", address)
            between("date", dayStart, dayEnd)
        }
        view?.setBloodOxygenData(list)
        view?.setMaxMinPercent(list.maxOfOrNull { it.bloodOxygen } ?: 0, list.minOfOrNull { it.bloodOxygen } ?: 0)
    }
}
