package app.fit.core.function.main.settings.presenter

/** What the settings presenter asks of its screen. */
interface SettingsView {
    /** Asks the user to confirm withdrawing; [clean] runs when they do. */
    fun confirmWithdraw(clean: () -> Unit)
}
