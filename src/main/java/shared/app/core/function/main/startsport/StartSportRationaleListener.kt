package shared.app.core.function.main.startsport

import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.view.CommonDialog
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope
import app.alnolia.listener.AlnoLiaSettingsListener
import app.util.ResourceHelper
import kotlin.jvm.internal.Ref

/**
 * Permissions the user refused for good on the start-sport tab: a dialog tells what they are for
 * (location, or the calendar when that was refused) and offers the app's system settings.
 */
class StartSportRationaleListener(private val fragment: AlnoLiaFragment) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
        val message = if (deniedList.firstOrNull() == "android.permission.READ_CALENDAR") {
            ResourceHelper.getString(R.string.permission_calendar_custom_description)
        } else {
            ResourceHelper.getString(R.string.permission_location_custom_description)
        }
        val dialogRef = Ref.ObjectRef<CommonDialog>()
        dialogRef.element = fragment.getDialog(fragment.mActivity, ResourceHelper.getString(R.string.reminder), message)
        fragment.setDiologColor(dialogRef.element)
        dialogRef.element.setOnClickBottomListener(AlnoLiaSettingsListener(dialogRef, fragment)).show()
    }
}
