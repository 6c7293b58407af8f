/*
 * Switches the details pager to whichever tab the user picks. When a tab-strip selection ends, it
 * logs the title and index and moves the activity's NoScrollViewPager to that same index without
 * animation. The start-of-selection callback does nothing.
 */
package app.details

import app.core.ViewIds
import app.util.AppLogger
import com.dradanor.orunningplus.function.details.DetailsActivity
import com.dradanor.orunningplus.view.NoScrollViewPager
import com.dradanor.orunningplus.view.navigationtabstrip.NavigationTabStrip

class DetailsTabListener(private val activity:DetailsActivity):NavigationTabStrip.OnTabStripSelectedIndexListener{
    override fun onEndTabSelected(title: String?, index: Int) {
        AppLogger.log("页面切换 title $title  Int $index ")
        activity.findViewById<NoScrollViewPager>(ViewIds.nvp_detail).setCurrentItem(index, false)
    }
    override fun onStartTabSelected(title: String?, index: Int) {}
}
