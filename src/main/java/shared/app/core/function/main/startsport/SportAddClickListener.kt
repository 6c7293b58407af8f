package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity

/** The start-sport tab's "+" button: the full list of sports to start one from. */
class SportAddClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(SportSelectModelActivity::class.java)
    }
}
