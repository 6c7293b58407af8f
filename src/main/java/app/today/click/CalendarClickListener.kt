/*
 * Opens the calendar screen with the fragment's selected date sent as SELECT_DATE text.
 */
package app.today.click

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.calender.CalenderActivity
import com.dradanor.orunningplus.function.main.today.TodayFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import app.util.DateUtils2

class CalendarClickListener(private val mFragment: TodayFragment) :
    DateSelectView.ClickInterface {
    override fun onClick(view: View) {
        val intent = Intent(mFragment.activity, CalenderActivity::class.java)
        intent.putExtra("SELECT_DATE", DateUtils2.toDateString(mFragment.selectedDate))
        // Request code 1: the picked date returns through the fragment's onActivityResult with
        // that code.
        mFragment.startActivityForResult(intent, 1)
    }
}
