package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment

/** A tap on the month's total: reload it from the stored workouts of the chosen sport. */
class TotalClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.monthDistance = 0.0
        fragment.loadSportData(fragment.sportModel)
        fragment.refreshSportDisplay()
    }
}
