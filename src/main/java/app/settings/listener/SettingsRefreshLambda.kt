/*
 * Zero-argument action that asks the fragment to clear all its data.
 */
package app.settings.listener

import com.dradanor.orunningplus.function.main.settings.SettingsFragment

class SettingsRefreshLambda(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearAllData()
    }
}
