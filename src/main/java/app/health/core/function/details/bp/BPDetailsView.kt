package app.health.core.function.details.bp

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.BPBean

/** The blood-pressure day page: the day's highest and lowest readings and the list. */
interface BPDetailsView : MvpView {
    fun setBpRange(maxBp: String, maxTime: String, minBp: String, minTime: String)

    fun showBpList(list: List<BPBean>)
}
