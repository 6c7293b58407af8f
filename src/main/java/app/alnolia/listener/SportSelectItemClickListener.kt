/*
 * When a sport is tapped in the selection list, stores its model on the activity and shows a
 * reminder dialog. The dialog's OK button starts a fine-location request through
 * PermissionRequestListener. Only fine location is passed, so the background-location move in that
 * listener does not apply here.
 */
package app.alnolia.listener

import android.Manifest
import android.view.View
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity
import app.util.AppLogger

class SportSelectItemClickListener(private val activity: SportSelectModelActivity) : com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The adapter data must hold SportItemBean items, or the cast throws.
        val bean = adapter.data[position] as SportSelectModelActivity.SportItemBean
        AppLogger.log("选择运动  SportItemBean  $bean")
        activity.sportModel = bean.model
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        var dialog = activity.getDialog(
            activity, OSportApplication.getContext().resources.getString(
                R.string.reminder
            ), OSportApplication.getContext().resources.getString(R.string.sport_transfer_tip)
        )
        activity.setDiologColor(dialog)
        dialog.setOnClickBottomListener(PermissionRequestListener(activity, permissions, dialog))
            .show()
    }
}
