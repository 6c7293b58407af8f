package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.main.alnoLia.MotionSettingsActivity

/** The goal button: the workout's voice goals (distance, time, calories) and display settings. */
class GoalClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(MotionSettingsActivity::class.java)
    }
}
