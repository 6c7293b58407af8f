package app.settings.click

import android.view.View
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.LawSettingsActivity

/** The legal page's back arrow closes it. */
class LawFinishListener(private val activity: LawSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
