package app.altezo.ui

import android.view.View
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The time row: the presenter offers the hour and minute wheels at the time chosen so far. */
class TimeClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mPresenter.loadTimeOptions()
    }
}
