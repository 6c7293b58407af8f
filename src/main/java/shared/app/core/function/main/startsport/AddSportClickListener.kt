package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.plan.PlanSettingChangeDaysActivity

/** The "+" shown while a running plan is under way: change the plan's running days. */
class AddSportClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(PlanSettingChangeDaysActivity::class.java)
    }
}
