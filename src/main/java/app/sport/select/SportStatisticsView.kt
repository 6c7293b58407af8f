/*
 * View contract that receives the sport record list to display.
 */
package app.sport.select

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.SportBean

interface SportStatisticsView: MvpView {

    fun showSportList(sportList: List<SportBean>)
}
