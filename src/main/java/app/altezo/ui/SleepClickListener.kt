package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The sleep type icon: makes it the one chosen type (code 6) of the reminder being edited. */
class SleepClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.sleepSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_sleep).setImageResource(R.mipmap.type_sleep_select)
        activity.mPresenter.setType(6)
    }
}
