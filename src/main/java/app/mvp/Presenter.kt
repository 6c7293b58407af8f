/*
 * A presenter takes its view through attachView and releases it with detachView; V is
 * contravariant.
 */
package app.mvp

interface Presenter<in V: MvpView> {
    fun attachView(view: V)
    fun detachView()
}
