package app.sport.main.function.details.bloodoxygen

import app.mvp.Presenter
import java.util.Date

/** The blood-oxygen page's presenter: loads one day. */
interface BasePresenter : Presenter<BloodOxygenView> {
    fun loadData(date: Date)
}
