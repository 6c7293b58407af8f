package app.core.main.function.home.today

import android.view.View
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment

/** The blinking permission hint opens the diagnostics screen, as on the Today list. */
class PermissionClickListener(private val fragment: TodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(DiagnosticsSettingActivity::class.java)
    }
}
