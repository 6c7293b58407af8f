package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.main.alnoLia.MotionSettingsActivity

/** The settings button: the start-sport settings (units, heart rate, voice). */
class SettingsClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(MotionSettingsActivity::class.java)
    }
}
