package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Thursday button: switches Thursday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatSaturday, the pairing AddAlteZoActivity.initData uses.
 */
class ThursdayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatThursday = !activity.repeatThursday
        if (activity.repeatThursday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatSaturday(if (activity.repeatThursday) 1 else 0)
    }
}
