package app.sport.core.function.main.remind

import android.view.View
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment

/** The text-reminder page's back arrow (shown in the IC build, where the page is opened on its own). */
class BackClickListener(private val fragment: AlteZoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
