package app.data.realmdate

import com.dradanor.orunningplus.bean.SportBean
import app.mvp.MvpView

interface SportView : MvpView {
    /**
     * The month's totals as the presenter formats them: minutes, distance text, count, days, kcal.
     */
    fun showSportDetail(totalTime: String, totalDistance: String, totalCount: String, totalDays: String, totalKcal: String)
    fun showSports(sports: List<SportBean>)
    fun showSportPage(sports: List<SportBean>)
    fun showAlert(message: String, autoDismiss: Boolean, delay: Int, withIcon: Boolean)

}
