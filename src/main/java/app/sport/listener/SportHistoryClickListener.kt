/*
 * Opens the detail screen for a tapped sport history entry. The entry is posted as a sticky
 * "SPORT_DATE" event before the activity starts, so EventBus still holds it when the detail screen
 * registers. The adapter data must hold SportBean items.
 */
package app.sport.listener

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import com.dradanor.orunningplus.function.main.sport.SportFragment
import app.event.MessageEvent
import app.util.AppLogger
import org.greenrobot.eventbus.EventBus

class SportHistoryClickListener(private val fragment: SportFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sportBean = adapter.data[position] as SportBean
        AppLogger.log("運動界面  sportBean  $sportBean")
        EventBus.getDefault().postSticky(MessageEvent("SPORT_DATE", null, sportBean))
        fragment.startActivity(Intent(fragment.activity, SportDetailsActivity::class.java))
    }
}
