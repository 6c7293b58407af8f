package app.migration

/** Drives the data migration screen. */
interface MigrationPresenter {
    fun attachView(view: MigrationView)

    /** The user has checked the migration notice: the app goes on. */
    fun onCheck()
}
