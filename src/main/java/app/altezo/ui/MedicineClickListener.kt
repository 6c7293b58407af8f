package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The medicine type icon: makes it the one chosen type (code 5) of the reminder being edited. */
class MedicineClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.medicineSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_medicine).setImageResource(R.mipmap.type_medcine_select)
        activity.mPresenter.setType(5)
    }
}
