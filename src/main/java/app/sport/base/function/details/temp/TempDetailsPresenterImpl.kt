package app.sport.base.function.details.temp

import app.device.sync.UserDataStore
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.ResourceHelper
import app.util.format.NumberFormatUtil
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.TempBean
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

/**
 * The bound watch's temperatures of one day, oldest first (stored in Celsius). The summary gives
 * the highest, the lowest (with their times HH:mm) and the average, one decimal with the unit the
 * user chose ("CURR_UNIT_TEMP" 1 = Fahrenheit: F = C x 1.8 + 32); "--" on a day without readings.
 */
class TempDetailsPresenterImpl : TempDetailsPresenter {
    private var view: TempDetailsView? = null

    override fun attachView(view: TempDetailsView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadTemps(date: Date) {
        val address = UserDataStore.getInstance().deviceInfo.bleAddress
        val dayStart = DateUtils2.startOfDay(date)
        val dayEnd = Date(DateUtils2.addDays(dayStart, 1).time - 1)
        val temps = TempBean().querySorted("date", Sort.ASCENDING) {
            equalTo("macAddress", address)
            between("date", dayStart, dayEnd)
        }
        view?.showTemps(temps)
        val max = temps.maxByOrNull { it.temp }
        val min = temps.minByOrNull { it.temp }
        val avg = if (temps.isEmpty()) null else temps.map { it.temp }.average().toFloat()
        view?.showTempSummary(text(max?.temp), time(max), text(min?.temp), time(min), text(avg))
    }

    private fun text(celsius: Float?): String {
        if (celsius == null) return "--"
        val fahrenheit = PreferenceStore.getInt("CURR_UNIT_TEMP", 0) == 1
        val value = if (fahrenheit) celsius * 1.8f + 32 else celsius
        val unit = ResourceHelper.getString(if (fahrenheit) R.string.temp_fahrenheit_unit else R.string.temp_unit)
        return NumberFormatUtil.format(value, "0.0").toString() + unit
    }

    private fun time(bean: TempBean?) = bean?.date?.let { DateUtils2.formatTime(it) } ?: "--:--"
}
