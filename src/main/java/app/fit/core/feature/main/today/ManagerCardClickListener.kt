package app.fit.core.feature.main.today

import android.view.View
import app.device.sync.UserDataStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.main.todaySpecific.ManagerSpecificActivity

/** The manager card opens the home-card manager when a watch is bound, else says it is not connected. */
class ManagerCardClickListener(private val fragment: IcTodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserDataStore.getInstance().getDeviceInfo().isBind) {
            fragment.startTo(ManagerSpecificActivity::class.java)
        } else {
            fragment.showToast(OSportApplication.getContext().resources.getString(R.string.device_state_not_conn))
        }
    }
}
