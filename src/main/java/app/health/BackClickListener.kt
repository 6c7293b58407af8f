package app.health

import android.view.View
import com.dradanor.orunningplus.function.weight.WeightShowAllActivity

/** The weight list's back arrow: closes it. */
class BackClickListener(private val activity: WeightShowAllActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
