package app.mvp

/** A screen that its presenter registers itself with. */
interface BaseView<T> {
    fun setPresenter(p: T)
}
