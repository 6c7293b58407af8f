package app.diagnostics

import android.view.View
import com.dradanor.orunningplus.bean.FirmVersionBean
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import app.event.MessageEvent

/**
 * 点击后跳转到 FirmwareUpdateActivity，通过事件总线发出新版本固件信息，并关闭当前页面。
 */
class DiagnosticsFirmwareClickListener(
    val activity: DiagnosticsSettingActivity,
    val msg: MessageEvent
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startTo(FirmwareUpdateActivity::class.java)
        // Sticky, as the update screen reads it once it has started. msg.message must be a
        // FirmVersionBean. Otherwise the cast throws before the event is posted, and finish() is
        // never reached.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(
            MessageEvent("FIRMWARE_NEW_VERSION_AVAILABLE_DATA", msg.message as FirmVersionBean)
        )
        activity.finish()
    }
}
