package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.plan.PlanSettingChangeDaysActivity

/** The plan under way (its card): the plan's days, to see and change them. */
class PlanBeginnerClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(PlanSettingChangeDaysActivity::class.java)
    }
}
