package app.fit.core.function.main.settings.presenter

import androidx.fragment.app.FragmentActivity
import com.dradanor.orunningplus.bean.SettingItem

/** Builds the rows of the settings list for its view. */
interface SettingsPresenter {
    fun attachView(view: SettingsView)
    fun detachView()
    fun getSettingItems(activity: FragmentActivity): MutableList<SettingItem>
}
