package app.data.realmdate

import com.dradanor.orunningplus.bean.SportBean
import app.mvp.MvpView

interface SportView : MvpView {
    /**
     * Every detail field is a nullable String, including the mapPath.
     */
    fun showSportDetail(mapPath: String?, startTime: String?, endTime: String?, duration:String?,distance:String?)
    fun showSports(sportBeans:List<SportBean>?)
    fun showSportPage(sportBeans:List<SportBean>?)

}
