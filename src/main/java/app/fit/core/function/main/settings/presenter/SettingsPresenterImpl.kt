package app.fit.core.function.main.settings.presenter

import androidx.fragment.app.FragmentActivity
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.SettingItem

/**
 * The settings list of the plain (RecyclerView) layout: profile, the watch rows (finding the watch
 * is the "FIND_DEVICE" command), then help, legal and withdraw. Position 2 is the connect/disconnect slot the fragment swaps; the fragment
 * inserts the device rows (firmware, reset, dials) counting from the end. The rows open their
 * screens through the fragment's own rows; here they carry text and icon.
 */
class SettingsPresenterImpl : SettingsPresenter {
    private var view: SettingsView? = null

    override fun attachView(view: SettingsView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun getSettingItems(activity: FragmentActivity): MutableList<SettingItem> {
        return mutableListOf(
            SettingItem(R.mipmap.my_profile_name, ResourceHelper.getString(R.string.settings_profile), false),
            SettingItem(R.mipmap.settings_smartwatchsettings, ResourceHelper.getString(R.string.newTypeSetting_smartWatch), false),
            SettingItem(R.mipmap.today_connect, ResourceHelper.getString(R.string.settings_conn), false),
            SettingItem(R.mipmap.settings_find, ResourceHelper.getString(R.string.settings_find), false, false, "FIND_DEVICE"),
            SettingItem(R.mipmap.settings_notification, ResourceHelper.getString(R.string.settings_notifi), false),
            SettingItem(R.mipmap.settings_health_connect, "Health Connect", false),
            SettingItem(R.mipmap.settings_help, ResourceHelper.getString(R.string.settings_help), false),
            SettingItem(R.mipmap.settings_legal, ResourceHelper.getString(R.string.newTypeSetting_legal), false),
            SettingItem(R.mipmap.settings_withdraw, ResourceHelper.getString(R.string.settings_withdraw), false),
        )
    }
}
