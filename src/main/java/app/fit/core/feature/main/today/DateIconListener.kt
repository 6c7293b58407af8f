package app.fit.core.feature.main.today

import android.content.Intent
import android.view.View
import app.util.DateUtils2
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.calender.CalenderActivity
import com.dradanor.orunningplus.view.DateView.DateSelectView

/** The calendar icon opens the date picker; the picked day returns to onActivityResult (request 1). */
class DateIconListener(private val fragment: IcTodaySpecificFragment) : DateSelectView.ClickInterface {
    override fun onClick(view: View) {
        val intent = Intent(fragment.activity, CalenderActivity::class.java)
        intent.putExtra("SELECT_DATE", DateUtils2.format(fragment.selectedDate))
        fragment.startActivityForResult(intent, 1)
    }
}
