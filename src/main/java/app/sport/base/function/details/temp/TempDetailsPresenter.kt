package app.sport.base.function.details.temp

import app.mvp.Presenter
import java.util.Date

interface TempDetailsPresenter : Presenter<TempDetailsView> {
    fun loadTemps(date: Date)
}
