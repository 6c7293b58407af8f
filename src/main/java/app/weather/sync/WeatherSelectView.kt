/*
 * Presenter contract over WeatherListView that adds message display and calls to show and hide
 * progress.
 */
package app.weather.sync

import app.mvp.Presenter

interface WeatherSelectView : Presenter<WeatherListView> {

    fun showMessage(message: String)

    fun showProgress()

    fun hideProgress()

}
