package app.altezo.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/**
 * The Saturday button: switches Saturday in or out of the repeat days; a chosen day wears [selected]. The
 * presenter takes it through setRepeatMonday, the pairing AddAlteZoActivity.initData uses.
 */
class SaturdayClickListener(private val activity: AddAlteZoActivity, private val selected: Drawable) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.repeatSaturday = !activity.repeatSaturday
        if (activity.repeatSaturday) v.background = selected else v.setBackgroundResource(R.mipmap.reminder_custom_unselect)
        activity.mPresenter.setRepeatMonday(if (activity.repeatSaturday) 1 else 0)
    }
}
