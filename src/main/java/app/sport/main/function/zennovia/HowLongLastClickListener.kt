package app.sport.main.function.zennovia

import android.view.View
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity

/** The arrow itself folds or unfolds the due-date part, as its row does. */
class HowLongLastClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        HowLongLast2ClickListener(activity).onClick(v)
    }
}
