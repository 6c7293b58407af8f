/*
 * Shows the saved weather cities in a list and lets the user search for a city, delete entries or
 * pick one to send. initView checks the system location mode and builds a NewWeatherAdapter over
 * weatherList, supplying its dialog and its delete and sync callbacks. It then wires the search
 * box and paints the toolbar, background and back icon from the theme. initData creates the
 * presenter that search queries go to, and results come back through showWeather, which hands the
 * list to an update task on the UI thread. The presenter is detached in onDestroy only if it was
 * created.
 */
package com.dradanor.orunningplus.function.weather

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import com.dradanor.orunningplus.view.them.paintSearchField
import app.weather.sync.WatchWeatherPresenter
import app.weather.sync.WeatherFetcher
import app.weather.sync.WeatherListCallback
import app.weather.sync.WeatherListUpdateTask
import app.weather.sync.WeatherListView
import app.weather.sync.WeatherSelectCloseListener
import app.weather.sync.WeatherSelectView
import app.weather.sync.WeatherUpdateTask
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.view.CustomProgressDialog
import kotlinx.android.synthetic.main.activity_weather_select.*

class WeatherSelectActivity : BaseActivity(), WeatherListView {
    // Assigned in initData; the search submit handler calls into it.
    lateinit var presenter: WeatherSelectView
    // Handed to the adapter as its data; the delete callback removes entries from it.
    var weatherList = mutableListOf<NewWeatherDataBean>()//天气数据源
    lateinit var weatherAdapter: NewWeatherAdapter
    // Shown when a forecast request starts, and also given to the adapter.
    lateinit var dialog: CustomProgressDialog

    override fun getLayoutId() = R.layout.activity_weather_select

    override fun initView() {
        initToolbar(getString(R.string.settings_weather), true)

        // A LOCATION_MODE of 0 means location is off. If the setting cannot be read, the value
        // stays 0 and the location dialog is shown.
        var gpsEnable = 0
        try {
            gpsEnable = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        val gps_open = gpsEnable != 0
        if (!gps_open) showLocationDialog()
        dialog = CustomProgressDialog(this)
        rv_weather.layoutManager = LinearLayoutManager(this)
        weatherAdapter = NewWeatherAdapter(R.layout.item_weather, weatherList)
        weatherAdapter.progressDialog = dialog
        weatherAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        rv_weather.adapter = weatherAdapter
        // Receives the bean to delete, removes it from weatherList and logs the remaining list.
        weatherAdapter.deleteListener = { it ->
            //城市天气数据删除
            weatherList.remove(it)
            AppLogger.log("删除指定天气item后，天气列表数据：$weatherList")
        }
        // The dialog is shown before loadForecast starts. The result goes to a WeatherListCallback
        // and a WeatherUpdateTask, both built around this activity.
        weatherAdapter.syncListener = {
            //通过点击事件发送指定城市数据
            dialog.show()
            WeatherFetcher.loadForecast(
                it,
                WeatherListCallback(it, this),
                WeatherUpdateTask(this)
            )
        }

        // The search field is opened at once, then its focus is cleared so the page does not start
        // focused on it.
        sv_city.onActionViewExpanded()
        sv_city.clearFocus()
        sv_city.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                showAlert(
                    OSportApplication.getContext().resources.getString(R.string.weather_ing),
                    true,
                    R.mipmap.today_settings,
                    false
                )
                // A null query is passed as an empty string. Returning false keeps SearchView's
                // own submit handling.
                presenter.showMessage(query.orEmpty())
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // 修改设置的主题
        if (getThemeColor()?.globalTextColor != null) {
            val isCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // Toolbar colours are skipped only when the theme is white and custom colours are on.
            // An empty nav colour falls back to white.
            if (getThemeColor()?.themeName != "white" || !isCustom) {
                toolbar.setBackgroundColor(
                    if ((getThemeColor()?.navBackColor == "")
                        || TextUtils.isEmpty(getThemeColor()?.navBackColor)
                    ) {
                        Color.WHITE
                    } else Color.parseColor(getThemeColor()?.navBackColor)
                )
                toolbar_title.setTextColor(
                    if ((getThemeColor()?.navTextColor == "")
                        || TextUtils.isEmpty(getThemeColor()?.navTextColor)
                    ) {
                        Color.WHITE
                    } else Color.parseColor(getThemeColor()?.navTextColor)
                )
            }

            // Exactly two background colours make a left-to-right gradient. Any other count uses
            // the first colour, or white when that colour is empty or absent.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                val colors = IntArray(2)
                // An empty string entry becomes white; the same rule applies to the second colour.
                colors[0] =
                    if ((getBackGroundColorLists()?.get(0) == "") &&
                        TextUtils.isEmpty(getBackGroundColorLists()?.get(0))
                    ) {
                        Color.WHITE
                    } else Color.parseColor(getBackGroundColorLists()?.get(0))

                colors[1] =
                    if ((getBackGroundColorLists()?.get(1) == "") &&
                        TextUtils.isEmpty(getBackGroundColorLists()?.get(1))
                    ) {
                        Color.WHITE
                    } else Color.parseColor(getBackGroundColorLists()?.get(1))

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, colors
                )
                ll_weather_bgk.setBackground(gradientDrawable)
            } else {
                ll_weather_bgk.setBackgroundColor(
                    if ((getBackGroundColorLists()?.getOrNull(0) == "") ||
                        TextUtils.isEmpty(getBackGroundColorLists()?.getOrNull(0))
                    ) {
                        Color.WHITE
                    } else Color.parseColor(getBackGroundColorLists()?.get(0))
                )
            }
            // The search field's text, hint, icons and underline take the page's text colour.
            sv_city.paintSearchField(AppUtils.parseColor(getThemeColor()?.globalTextColor))
        }

        // The back icon is tinted only for a non-white theme that defines navImageColor, and an
        // empty value gives white.
        if (getThemeColor()?.navImageColor != null
            && getThemeColor()?.themeName != "white"
        ) {

            iv_back.setColorFilter(
                if ((getThemeColor()?.navImageColor == "")
                    && TextUtils.isEmpty(getThemeColor()?.navImageColor)
                ) {
                    Color.WHITE
                } else Color.parseColor(getThemeColor()?.navImageColor)
            )
        }

        iv_back.setOnClickListener(
            WeatherSelectCloseListener(
                this
            )
        )
    }

    override fun initData() {
        // The presenter is attached to this activity as its view, then hideProgress is called
        // once.
        presenter = WatchWeatherPresenter()
        presenter.attachView(this)
        presenter.hideProgress()
    }

    //更新天气信息
    override fun showWeather(list: List<NewWeatherDataBean>) {
        // runOnUiThread lets the presenter call this from any thread. WeatherListUpdateTask
        // receives the new list and this activity.
        runOnUiThread(WeatherListUpdateTask(list, this))
    }

    override fun initInfo() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids an UninitializedPropertyAccessException when initData
        // never ran.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    override fun onClick(v: View) {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
