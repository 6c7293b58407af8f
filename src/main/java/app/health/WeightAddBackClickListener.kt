package app.health

import android.view.View
import com.dradanor.orunningplus.function.weight.WeightAddActivity

/** The add-weight screen's back arrow: closes it without saving. */
class WeightAddBackClickListener(private val activity: WeightAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
