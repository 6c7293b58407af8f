package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The eat type icon: makes it the one chosen type (code 4) of the reminder being edited. */
class EatClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.eatSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_eat).setImageResource(R.mipmap.type_eat_select)
        activity.mPresenter.setType(4)
    }
}
