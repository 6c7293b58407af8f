package app.fit.core.feature.main.today

import android.view.View
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity

/** The blinking permission hint opens the diagnostics screen. */
class PermissionClickListener(private val fragment: IcTodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(DiagnosticsSettingActivity::class.java)
    }
}
