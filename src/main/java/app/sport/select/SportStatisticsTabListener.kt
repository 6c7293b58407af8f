/*
 * Switches the detail pager to the page at the tapped select bar position, jumping without
 * animation because smoothScroll is false.
 */
package app.sport.select

import com.benda.fitpro.R
import com.dradanor.orunningplus.function.sportStatistics.SportStatisticsActivity
import com.dradanor.orunningplus.view.NoScrollViewPager
import com.dradanor.orunningplus.view.SelectBar

class SportStatisticsTabListener(val activity: SportStatisticsActivity) : SelectBar.OnClickListener {

    override fun onClick(position: Int) {
        activity.findViewById<NoScrollViewPager>(R.id.nvp_detail)
            .setCurrentItem(position, false)
    }
}
