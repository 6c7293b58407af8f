/*
 * Reacts to language changes. A system-language change always refreshes the BLE service's device
 * manager, and only re-applies the language when the app follows the system. App-language changes
 * are only logged.
 */
package app.service

import app.util.AppLogger
import app.util.PreferenceStore
import app.util.locale.AppContextHolder
import app.util.locale.LanguageChangeListener
import app.util.LanguageManager
import com.dradanor.orunningplus.service.BleService
import java.util.Locale

class LocaleChangeListener(val bleService: BleService) : LanguageChangeListener {

    override fun onSystemLanguageChanged(oldLocale: Locale?, newLocale: Locale?) {
        AppLogger.instance.log("registerLanguageListener : 系统语言改变")
        bleService.deviceManager.refresh()
        // "auto" is also the default, so an unset APP_LANGUAGE preference counts as following the
        // system language.
        if (PreferenceStore.instance.getString("APP_LANGUAGE", "auto") == "auto") {
            AppLogger.instance.log("registerLanguageListener : 更新语言")
            AppContextHolder.updateContext(bleService.context)
            LanguageManager.INSTANCE.update()
        }
    }

    override fun onAppLanguageChanged(oldLocale: Locale?, newLocale: Locale?) {
        AppLogger.instance.log("registerLanguageListener : APP语言改变")
    }
}
