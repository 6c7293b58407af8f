package app.altezo.ui

import android.view.View
import android.widget.ImageView
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity

/** The meeting type icon: makes it the one chosen type (code 2) of the reminder being edited. */
class MeetingClickListener(private val activity: AddAlteZoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetTypeSelection()
        activity.meetingSelected = true
        activity.findViewById<ImageView>(R.id.img_add_reminders_meeting).setImageResource(R.mipmap.type_meeting_select)
        activity.mPresenter.setType(2)
    }
}
