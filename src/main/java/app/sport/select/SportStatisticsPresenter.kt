/*
 * Presenter contract for sport statistics: load records into the view, fetch them, name the sport
 * type.
 */
package app.sport.select

import app.mvp.Presenter
import com.dradanor.orunningplus.bean.SportBean

interface SportStatisticsPresenter : Presenter<SportStatisticsView> {

    fun loadData()

    fun getSportTypeResId(): Int

    fun getData(): List<SportBean>
}
