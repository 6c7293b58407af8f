package app.mvp

/** A screen's presenter: start() loads what the screen first shows. */
interface BasePresenter {
    fun start()
}
