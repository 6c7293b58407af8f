package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The sport type icon: makes it the one chosen type (code 3) of the reminder being edited. */
class SportClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.sportSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_sport).setImageResource(R.mipmap.type_sport_select)
        activity.mPresenter.setType(3)
    }
}
