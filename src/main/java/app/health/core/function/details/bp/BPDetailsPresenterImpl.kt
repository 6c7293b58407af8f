package app.health.core.function.details.bp

import app.device.sync.UserDataStore
import app.util.DateUtils2
import com.dradanor.orunningplus.bean.BPBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

/**
 * The bound watch's blood-pressure readings of one day, oldest first. The highest reading is the
 * one with the highest systolic value, the lowest the one with the lowest (the first of equals);
 * each shows as "sbp/dbp" with its time HH:mm, or "--/--" and "--:--" on a day without readings.
 */
class BPDetailsPresenterImpl : BPDetailsPresenter {
    private var view: BPDetailsView? = null

    override fun attachView(view: BPDetailsView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadBpData(date: Date) {
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val dayStart = DateUtils2.startOfDay(date)
        val dayEnd = Date(DateUtils2.addDays(dayStart, 1).time - 1)
        val list = BPBean().querySorted("date", Sort.ASCENDING) {
            equalTo("macAddress", address)
            between("date", dayStart, dayEnd)
        }
        val max = list.maxByOrNull { it.sbp }
        val min = list.minByOrNull { it.sbp }
        view?.setBpRange(text(max), time(max), text(min), time(min))
        view?.showBpList(list)
    }

    private fun text(bean: BPBean?) = if (bean == null) "--/--" else "${bean.sbp}/${bean.dbp}"

    private fun time(bean: BPBean?) = bean?.date?.let { DateUtils2.formatTime(it) } ?: "--:--"
}
