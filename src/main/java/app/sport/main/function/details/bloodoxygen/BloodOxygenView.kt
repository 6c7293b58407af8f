package app.sport.main.function.details.bloodoxygen

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.BOBean

/** The blood-oxygen day page: the day's readings and their highest and lowest percent. */
interface BloodOxygenView : MvpView {
    fun setBloodOxygenData(boList: List<BOBean>)

    fun setMaxMinPercent(maxPercent: Int, minPercent: Int)
}
