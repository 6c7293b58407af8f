package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The custom type icon: makes it the one chosen type (code 7) of the reminder being edited. */
class CustomizeClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.customizeSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_customize).setImageResource(R.mipmap.type_customize_select)
        // Only the custom type shows the text row.
        activity.findViewById<View>(R.id.ll_customize).visibility = View.VISIBLE
        activity.mPresenter.setType(7)
    }
}
