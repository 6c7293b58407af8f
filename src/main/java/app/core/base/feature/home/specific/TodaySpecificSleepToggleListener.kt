package app.core.base.feature.home.specific

import android.view.View
import android.widget.ImageView
import app.core.ViewIds
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import kotlin.jvm.internal.Ref

/** The sleep card's arrow: each tap folds or unfolds the chart (true = folded). */
class TodaySpecificSleepToggleListener(private val checked: Ref.BooleanRef, private val fragment: TodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        checked.element = !checked.element
        val folded = checked.element
        fragment.view?.findViewById<ImageView>(ViewIds.iv_specific_sleep_switch)
            ?.setImageResource(if (folded) R.mipmap.pull_hidden else R.mipmap.drop_down)
        for (id in intArrayOf(ViewIds.lc_specific_sleep)) {
            fragment.view?.findViewById<View>(id)?.visibility = if (folded) View.GONE else View.VISIBLE
        }
    }
}
