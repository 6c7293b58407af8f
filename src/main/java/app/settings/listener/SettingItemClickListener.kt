/*
 * Dispatches taps on settings list rows by the type of the row's function field: null does
 * nothing, a String names a built-in action, and a function value is called directly.
 */
package app.settings.listener

import android.view.View

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.SettingItem
import com.dradanor.orunningplus.function.main.settings.SettingsFragment

import app.device.sync.DeviceManager2
import app.event.MessageEvent
import app.core.constants.BluetoothMessageTypes
import app.util.AppLogger
import org.greenrobot.eventbus.EventBus

class SettingItemClickListener(val fragment: SettingsFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every entry in the adapter is a SettingItem.
        val item: SettingItem = adapter.data[position] as SettingItem
        if (item.function == null) {
            AppLogger.instance.log("该项不执行方法  ")
            return
        }
        if (item.function is String) {
            AppLogger.instance.log("点击字符方法  ${item}.function")
            // FIND_DEVICE is the only string action handled; any other string is logged and
            // ignored.
            if (item.function == "FIND_DEVICE") {
                //寻找设备
                if (DeviceManager2.getInstance().isConnected()) {
                    // Only while connected are the alert shown and the FIND_DEVICE event posted;
                    // otherwise a not-connected toast appears and no event is sent.
                    fragment.showAlert(
                        OSportApplication.getContext().resources.getString(R.string.settings_find_me),
                        false, R.mipmap.settings_find, true
                    )
                    EventBus.getDefault().post(MessageEvent(BluetoothMessageTypes.MESSAGE_EVENT, "FIND_DEVICE"))
                } else {
                    var resources: String? =
                        OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
                    fragment.showToast(resources)
                }
            }
        } else if (item.function is Function<*>) {
            // Rows showing a switch are skipped here, since their function takes the checked
            // state, as SettingSwitchListener passes it.
            if (!item.isShowSwitch) {
                // Any exception from the call, including a failed cast when the function expects
                // arguments, is logged instead of crashing the click.
                try {
                    (item.function as () -> Unit).invoke()
                } catch (e: Exception) {
                    AppLogger.instance.log("方法执行出错 $e ")
                }
            }
        } else {
            AppLogger.instance.log("未知事件  settings fragment")
        }
    }
}
