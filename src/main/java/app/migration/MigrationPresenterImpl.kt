package app.migration

/** Keeps the attached screen; a confirmed notice sends it on to the app. */
class MigrationPresenterImpl : MigrationPresenter {
    var view: MigrationView? = null

    override fun attachView(view: MigrationView) {
        this.view = view
    }

    override fun onCheck() {
        view?.navigateAfterSplash()
    }
}
