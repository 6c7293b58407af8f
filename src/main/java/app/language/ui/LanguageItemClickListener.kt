/*
 * Applies the language picked in the list. It saves the choice as APP_LANGUAGE and in the
 * language_setting preferences, and sets AppContextHolder.locale. If the choice differs from the
 * current resources locale, it switches the activity's and the application's resources and the
 * default locale, notifies AppContextHolder.listener, and restarts the app. The watch is asked to
 * change language in both cases.
 */
package app.language.ui

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.language.LanguageSetActivity
import app.util.AppLogger
import app.util.locale.AppContextHolder
import app.util.BleUtils
import app.util.PreferenceStore
import app.device.sync.DeviceManager2
import java.util.Locale

class LanguageItemClickListener(private val activity: LanguageSetActivity) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Each item holds the language code at index 1 and the country at index 2. For example,
        // "en" and "US" are saved as "en_US" and become Locale("en", "US").
        val itemLanguage = adapter.getItem(position) as Array<String>
        var isLanguageChange = true
        val values = itemLanguage[1] + "_" + itemLanguage[2]
        PreferenceStore.putValue("APP_LANGUAGE", values)
        val targetLanguage = Locale(itemLanguage[1], itemLanguage[2])
        AppContextHolder.locale = targetLanguage
        activity
            .getSharedPreferences("language_setting", Context.MODE_PRIVATE)
            .edit()
            .putString("key_language", targetLanguage.language)
            .putString("key_country", targetLanguage.country)
            .apply()
        val currentLocale = BleUtils.getLocale(activity.resources.configuration)
        // Locale equality compares every locale field, so an exact match skips both the resource
        // update and the restart.
        if (currentLocale == targetLanguage) {
            //当前语言和上次设置的语言相同 不需要重启
            isLanguageChange = false
        } else {
            val old = BleUtils.getLocale(activity.resources.configuration) // 在设置前备份
            BleUtils.setResourcesLocale(activity.resources, targetLanguage)
            val application = AppContextHolder.application
            // The application's resources are updated only when the activity is not the
            // application object itself.
            if ((activity as Context) !== application) {
                BleUtils.setResourcesLocale(application.resources, targetLanguage)
            }
            BleUtils.setDefaultLocaleFromContext(activity)

            val listener = AppContextHolder.listener
            listener?.onAppLanguageChanged(old, targetLanguage)
        }
        // This runs whether or not the language changed; the safe call does nothing when no
        // currentManager is set.
        DeviceManager2.getInstance().currentManager?.chageLanguage()
        AppLogger.log(
            "当前app语言 " +
                    AppContextHolder.getLanguageTag() + " "
        )
        if (isLanguageChange) {
            activity.reStartAPP()
        }
    }
}
