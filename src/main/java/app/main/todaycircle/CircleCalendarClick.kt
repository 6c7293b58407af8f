/*
 * Opens CalenderActivity when the date selector of TodayCircleFragment is clicked, handing it the
 * fragment's currently selected date as a formatted string.
 */
package app.main.todaycircle

import android.content.Intent
import android.view.View
import app.util.DateUtils2
import com.dradanor.orunningplus.function.calender.CalenderActivity
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView

class CircleCalendarClick(private val fragment: TodayCircleFragment) : DateSelectView.ClickInterface {
    /**
     * Because startActivityForResult is called on the fragment rather than its activity, the
     * picked result comes back to the fragment's own onActivityResult.
     */
    override fun onClick(view: View) {
        // 创建一个Intent来启动CalenderActivity
        val i = Intent(fragment.activity, CalenderActivity::class.java)
        // 将当前选中的日期作为附加数据添加到Intent中
        i.putExtra("SELECT_DATE", DateUtils2.format(fragment.selectedDate))
        // 使用startActivityForResult启动CalenderActivity，并期望从它那里得到一个结果
        // 结果的请求码是1
        fragment.startActivityForResult(i, 1)
    }
}
