package app.sport.main.function.zennovia

import android.view.View
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity

/** The due-date part's row: folds or unfolds it (the screen later sets HowLongLast2ClickListener on the same row). */
class RelativeHowLongClickListener(private val activity: PhysiologyGoalsSettingPregnancyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        HowLongLast2ClickListener(activity).onClick(v)
    }
}
