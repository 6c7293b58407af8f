package app.health.core.function.details.bp

import app.mvp.Presenter
import java.util.Date

interface BPDetailsPresenter : Presenter<BPDetailsView> {
    fun loadBpData(date: Date)
}
