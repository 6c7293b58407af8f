/*
 * Opens CalenderActivity when the date selector of TodaySpecificFragment is clicked, passing the
 * fragment's selected date as a formatted SELECT_DATE extra.
 */
package app.main.todayspecific

import android.content.Intent
import android.view.View
import app.util.DateUtils2
import com.dradanor.orunningplus.function.calender.CalenderActivity
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView

class SpecificCalendarClick(private val fragment: TodaySpecificFragment) : DateSelectView.ClickInterface {
    override fun onClick(view: View) {
        val i = Intent(fragment.activity, CalenderActivity::class.java).also {
            // 将fragment中的selectedDate传递给CalenderActivity
            it.putExtra("SELECT_DATE", DateUtils2.format(fragment.selectedDate))
        }
        // 启动CalenderActivity，请求码为1
        fragment.startActivityForResult(i, 1)
    }
}
