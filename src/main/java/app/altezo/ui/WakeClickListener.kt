package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The wake-up type icon: makes it the one chosen type (code 1) of the reminder being edited. */
class WakeClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.wakeSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_wake).setImageResource(R.mipmap.type_wakeup_select)
        activity.mPresenter.setType(1)
    }
}
