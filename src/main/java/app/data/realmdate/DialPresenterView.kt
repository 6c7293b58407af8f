/*
 * Presenter contract for DialListView that adds showing and hiding a loading state.
 */
package app.data.realmdate

import app.mvp.Presenter

interface DialPresenterView : Presenter<DialListView> {
    fun showLoading()

    fun hideLoading()
}
