package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Sunday button: switches Sunday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatTuesday, the pairing AddAlteZoActivity.initData uses.
 */
class SundayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatSunday = !activity.repeatSunday
        if (activity.repeatSunday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatTuesday(if (activity.repeatSunday) 1 else 0)
    }
}
