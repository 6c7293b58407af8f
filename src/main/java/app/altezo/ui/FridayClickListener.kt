package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Friday button: switches Friday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatSunday, the pairing AddAlteZoActivity.initData uses.
 */
class FridayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatFriday = !activity.repeatFriday
        if (activity.repeatFriday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatSunday(if (activity.repeatFriday) 1 else 0)
    }
}
