package app.sport.main.function.zennovia

import android.view.View
import app.util.AppUtils
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import org.greenrobot.eventbus.EventBus

/** The pregnancy settings' back arrow: closes the screen and tells the cycle screens. */
class BackClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault())
    }
}
