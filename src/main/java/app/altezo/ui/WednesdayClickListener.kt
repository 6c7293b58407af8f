package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Wednesday button: switches Wednesday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatFriday, the pairing AddAlteZoActivity.initData uses.
 */
class WednesdayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatWednesday = !activity.repeatWednesday
        if (activity.repeatWednesday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatFriday(if (activity.repeatWednesday) 1 else 0)
    }
}
