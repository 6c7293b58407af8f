package app.sport.base.function.details.temp

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.TempBean

/** The body-temperature day page: the readings (in Celsius) and the day's summary texts. */
interface TempDetailsView : MvpView {
    fun showTemps(temps: List<TempBean>)

    fun showTempSummary(maxTemp: String, maxTime: String, minTemp: String, minTime: String, avgTemp: String)
}
