package com.dradanor.orunningplus.function.display

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import app.display.click.DisplayPopupShowClick
import app.display.click.DisplaySetNetworkClickListener
import app.display.click.ThemeSwitchChangeListener
import app.util.AppCustomConfig
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import kotlinx.android.synthetic.main.activity_display_set.*

/**
 * Display settings: the home page layout (TODAY_TYPE: 0 list, 1 circles, 2 card grid, 3 specific,
 * 4 IC), picked in a bottom popup (app.display.click), the night/light switch and the theme colour
 * page. The popup's option views and the chosen type live here for its listeners.
 */
class DisplaySetActivity : BaseActivity() {

    /** The type ticked in the popup; DisplayConfirmClick stores it as TODAY_TYPE. */
    @JvmField
    var currentType: Int = 0

    @JvmField
    val popupWindow: PopupWindow = PopupWindow()

    // The popup's options, rebound by DisplayPopupShowClick on each opening.
    @JvmField
    var rowIconView: ImageView? = null

    @JvmField
    var rowView: ImageView? = null

    @JvmField
    var circleView: ImageView? = null

    @JvmField
    var squaresView: ImageView? = null

    @JvmField
    var specificView: ImageView? = null

    /** The build's own theme colours (config isCustomThemeColor): the light theme is the build's. */
    @JvmField
    var customTheme: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_display_set

    override fun initView() {
        initToolbar(getString(R.string.settings_display))
        customTheme = AppCustomConfig.getInstance().isThemeColorCustom()
        ll_display.setOnClickListener(DisplayPopupShowClick(this))
        ll_display_them.setOnClickListener(DisplaySetNetworkClickListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
        currentType = PreferenceStore.getInt("TODAY_TYPE", 3)
        val night = PreferenceStore.getBoolean("IS_NIGHT", false)
        sb_them.isChecked = night
        tv_them.setText(if (night) R.string.display_night else R.string.display_light)
        // Set after the stored state, so showing it does not count as a change.
        sb_them.setOnCheckedChangeListener(ThemeSwitchChangeListener(this))
    }

    override fun onClick(v: View) {
    }

    /** Ticks the option of [type] in the popup (the others are dimmed). */
    fun setDisplayType(type: Int) {
        val options = arrayOf(rowView, circleView, squaresView, specificView, rowIconView)
        options.forEachIndexed { index, view ->
            view?.isSelected = index == type
            view?.alpha = if (index == type) 1.0f else 0.4f
        }
    }

    /** Dims the screen behind the popup (0.5) and brings it back (1.0). */
    fun setBackgroundAlpha(alpha: Float) {
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }
}
