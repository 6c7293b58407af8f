package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.plan.InitializeRunningActivity

/** The 3 km plan card: set up a running plan of that goal (InitializeRunningActivity's type 1). */
class Beginner3KmClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(Intent(fragment.mActivity, InitializeRunningActivity::class.java).putExtra("TodayDataType", 1))
    }
}
