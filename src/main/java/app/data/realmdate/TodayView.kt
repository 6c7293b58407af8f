/*
 * View contract for the Today screen, fed by a presenter: it can take the whole card list at once
 * through showDataList or showTodayItems, or one metric at a time, mostly as a bean plus a max and
 * min or a status value.
 */
package app.data.realmdate

import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.WeightBean
import app.mvp.MvpView

interface TodayView : MvpView {
    /**
     * Items are untyped, so the view must check each element's type itself.
     */
    fun showDataList(dataList: List<Any>)

    /**
     * The fresh pressure, temperature, blood pressure and weight beans are non-null; the others may
     * be null.
     */
    fun showHeartRate(bean: HeartRateBean?, hMax:Int, hMin:Int)

    fun showBloodOxygen(index:Int, success:Boolean)

    fun showFreshPressure(bean: FreshPressureBean, success:Int)



    fun showTemp(mBean : TempBean,bMax:Float,bMin:Float)

    fun showBloodPressure(mBean: BPBean, hMax:Int, hMin:Int)

    fun showSteps(bean: StepBean?)

    fun showWeight(mBean: WeightBean,bmi:Float)

    /**
     * Each total may be null on its own, so the view must handle any one of them missing.
     */
    fun showSummary(step:Int?,calorie:Int?,sleep:Int?)

    fun showTodayItems(mTodayDataList: List<TodayData>)


    fun showBO(mBean: BOBean?,hMax:Int,hMin:Int)

    fun showEcg(mEcg: ECGBean?)

    fun showSport(bean: SportBean?)

    fun showBloodGlucose(item: BloodGlucoseBean?)

}
