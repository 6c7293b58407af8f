package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Tuesday button: switches Tuesday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatThursday, the pairing AddAlteZoActivity.initData uses.
 */
class TuesdayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatTuesday = !activity.repeatTuesday
        if (activity.repeatTuesday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatThursday(if (activity.repeatTuesday) 1 else 0)
    }
}
