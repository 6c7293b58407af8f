package app.welcome.goal

import android.view.View
import app.core.ViewIds
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity
import com.dradanor.orunningplus.function.welcome.connect.ConnectDeviceFragment
import com.dradanor.orunningplus.function.welcome.goal.GoalsFragment
import com.dradanor.orunningplus.view.NoScrollViewPager

class GoalsNextClickListener(val fragment: GoalsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast assumes InitUserInfoActivity hosts this fragment; any other host throws here.
        val activity = fragment.activity as InitUserInfoActivity
        // From the health settings' daily-goal row the goals stay as they are and it returns there.
        if (activity.goalsOnly) return activity.finish()
        // Jump the welcome pager straight to the connect-device page
        activity.pageIndex = ConnectDeviceFragment.PAGE_INDEX
        // pageIndex is set before paging so the activity's index matches the page shown.
        activity.findViewById<NoScrollViewPager>(ViewIds.vp_welcome).setCurrentItem(activity.pageIndex)
    }
}
