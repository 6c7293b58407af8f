/*
 * Sets up the calibration screen. Two buttons hand their clicks to listener objects that receive
 * this activity, the toolbar gets its title, and the stored blood pressure is split into high and
 * low labels. The base class's themeColor and backGroundColorLists then restyle the toolbar, the
 * gray labels, the back icon and the page background. All of this work happens in initView; the
 * other lifecycle overrides and onClick are empty. userInfo is fetched once from the UserDataStore
 * singleton when the activity object is constructed, before any lifecycle callback runs.
 */
package com.dradanor.orunningplus.function.ecg

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.UserInfo

import app.util.AppCustomConfig
import app.util.AppUtils
import app.calibration.CalibrationDialogClickListener
import app.calibration.CalibrationGradeDialogListener
import app.device.sync.UserDataStore

import kotlinx.android.synthetic.main.activity_calibration.*

class CalibrationActivity : BaseActivity() {
    var highPressure = 0
    var lowPressure = 0

    // 实例化对象
    val userInfo: UserInfo =
        UserDataStore.getInstance().getUserInfo()

    override fun getLayoutId(): Int {
        return R.layout.activity_calibration
    }

    override fun initView() {
        btn_accurate.setOnClickListener(CalibrationDialogClickListener(this))

        btn_grade.setOnClickListener(CalibrationGradeDialogListener(this))

        // The toolbar is titled first, so the theme block below can recolour it.
        val title = getString(R.string.ecg_calibration)
        initToolbar(title, true)
        // Blood pressure is shown before any theming, so the label text is in place before
        // dynamically_color changes its colour.
        showBloodPressure()

        // Theming runs only when globalTextColor is set. The toolbar is recoloured unless the
        // theme is named "white" and custom theme colours are on. In either case dynamically_color
        // still restyles the labels and background.
        if (   (themeColor?.globalTextColor) != null){
            val isCustomColor =
                AppCustomConfig.getInstance().isThemeColorCustom()
            if (themeColor?.themeName != "white" ||  !isCustomColor ) {
                // An empty colour string falls back to the white colour resource. Any other value
                // goes to Color.parseColor, which throws IllegalArgumentException for a string it
                // cannot parse.
                toolbar.setBackgroundColor(if (themeColor?.navBackColor == "" && TextUtils.isEmpty(themeColor?.navBackColor)) {
                    resources.getColor(R.color.white)
                } else Color.parseColor(themeColor?.navBackColor))

                toolbar_title.setTextColor(if (themeColor?.navTextColor == "" && TextUtils.isEmpty(themeColor?.navTextColor)) {
                    resources.getColor(R.color.white)
                } else Color.parseColor(themeColor?.navTextColor))
                dynamically_color()

            } else {
                dynamically_color()
            }
        }
        // This call sits outside the theme block, so the back icon is tinted whenever
        // navImageColor is set and the theme is not named "white", even if globalTextColor is
        // null.
        weight_iv_back()

    }

    private fun weight_iv_back() {
        if ((themeColor?.navImageColor) != null) {
              if(themeColor?.themeName != "white"){
                  iv_back.setColorFilter(
                      if (themeColor?.navImageColor == "" && TextUtils.isEmpty(themeColor?.navImageColor)) {
                      resources.getColor(R.color.white)
                  } else Color.parseColor(themeColor?.navImageColor))
              }
        }
    }

    // Paints the six gray labels with grayTextColor, then sets the page background. If
    // backGroundColorLists has exactly two entries, they form a left-to-right gradient from the
    // first colour to the second. For any other count, the first entry is used as a solid colour.
    private fun dynamically_color() {
        tv_hight.setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
        tv_low.setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
        tv_calories.setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
        tv_reminder.setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
        tv_to.setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
        tv_en.setTextColor(AppUtils.parseColor(themeColor?.grayTextColor))

        if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    AppUtils.parseColor(backGroundColorLists?.get(0)),
                    AppUtils.parseColor(backGroundColorLists?.get(1)),
                )
            )
            ll_calibration_bgk.background = gradientDrawable
        } else {
            ll_calibration_bgk.setBackgroundColor(
                AppUtils.parseColor(
                    backGroundColorLists?.get(
                        0
                    )
                )
            )
        }
    }

    /**
     * 显示血压
     */
    fun showBloodPressure() {
        // bloodPressure is stored as "systolic/diastolic": for "120/80", tv_hight shows 120 and
        // tv_low shows 80. A null bloodPressure leaves both labels unset.
        userInfo.bloodPressure?.split("/")
            ?.let {
              tv_hight.text = getString(R.string.jiaozhun_par1) + ": " + it[0]
                tv_low.text = getString(R.string.jiaozhun_par2) + ": " + it[1]
            }

    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {

    }

}
