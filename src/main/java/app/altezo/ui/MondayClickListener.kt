package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Monday button: switches Monday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatWednesday, the pairing AddAlteZoActivity.initData uses.
 */
class MondayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatMonday = !activity.repeatMonday
        if (activity.repeatMonday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatWednesday(if (activity.repeatMonday) 1 else 0)
    }
}
