package shared.app.core.function.main.startsport

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import app.util.PreferenceStore

/**
 * A sport type tapped in the start-sport row: it becomes the chosen one (kept as SPORT_CURR_MODEL)
 * and the tab shows that sport's month total and last distance.
 */
class SportItemClickListener(private val fragment: AlnoLiaFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.sportTypes.forEachIndexed { index, bean -> bean.select = index == position }
        fragment.sportModel = fragment.sportTypes[position].sportType
        PreferenceStore.putValue("SPORT_CURR_MODEL", fragment.sportModel)
        adapter.notifyDataSetChanged()
        fragment.monthDistance = 0.0
        fragment.loadSportData(fragment.sportModel)
        fragment.refreshSportDisplay()
    }
}
