package app.migration

/** The data migration screen as its presenter sees it. */
interface MigrationView {
    /** Leaves the screen for where the app starts: the privacy policy on a first start, else the main screen. */
    fun navigateAfterSplash()
}
