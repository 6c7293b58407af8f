/*
 * Shows a date picker calendar and hands the tapped day back to the calling screen as a yyyy-MM-dd
 * string. When a day is tapped, the click listener moves its year back by 1900 and compares the
 * result with the current moment. A later day only shows a toast. Any other day sets result code
 * 2, puts the string under SELECT_DATE and finishes the activity. The rest of initView colors the
 * toolbar, backgrounds, arrow icons and labels from the theme returned by getThemeColor(), with
 * one palette for normal light mode and another when the remote dark home-card theme or the
 * IS_NIGHT preference is on.
 */
package com.dradanor.orunningplus.function.calender

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.CalendarView.Day
import com.dradanor.orunningplus.view.CalendarView.OneCalendarView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.date.DateUtil
import app.util.AppLogger
import app.util.AppCustomConfig
import app.util.PreferenceStore
import app.util.AppUtils
import kotlinx.android.synthetic.main.activity_calender.*
import java.util.Calendar
import java.util.Date

class CalenderActivity : BaseActivity() {
    /**
     * Read when the activity object is constructed; initView reads the flag again just before the
     * toolbar check, so that check uses the value current at view setup.
     */
    private var isThemeColor = AppCustomConfig.getInstance().isThemeColorCustom()
    /**
     * Together with isNight this chooses the palette in the second theming block: if either is
     * true, backgrounds come from navBackColor instead of the first entry of backGroundColorLists.
     */
    private val isDarkTheme = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isGPSCustom = AppCustomConfig.getInstance().isGpsCalorieEnabled()
    /**
     * Defaults to false when the IS_NIGHT key has never been stored.
     */
    private val isNight =
        PreferenceStore.getBoolean("IS_NIGHT", false)

    override fun getLayoutId(): Int {
        return R.layout.activity_calender
    }

    override fun initView() {
        // The title string is resolved through the application context, not through this
        // activity's resources.
        val titleStr = OSportApplication.context.resources.getString(R.string.profile_date_pick)

        initToolbar(titleStr,true)

        // Both callbacks only write a log line, so this screen adds no work of its own when the
        // shown month changes.
        ocv_calendar.setOnCalendarChangeListener(object : OneCalendarView.OnCalendarChangeListener {
            override fun nextMonth() {
                //点击下个月
                AppLogger.log("nextMonth ")
            }

            override fun prevMonth() {
                //点击上个月
                AppLogger.log("prevMonth ")
            }
        })
        ocv_calendar.oneCalendarClickListener = object : OneCalendarView.OneCalendarClickListener {

            override fun dateOnClick(day: Day?, dayState: Int) {
                // With a null day the safe call gives a null date.
                val date = day?.date
                // subtract the 1900-year offset of the picked date
                val unixDate = Calendar.getInstance()
                unixDate.time = date
                // Only the year field moves and month and day stay as they are, so a Calendar year
                // of 1900 + n becomes n.
                unixDate.add(Calendar.YEAR, -1900)
                val unixTime = unixDate.time
                AppLogger.log("dateOnClick   ${day?.date} ")
                // The shifted date, not the raw one, is what goes back to the caller under
                // SELECT_DATE.
                val time = DateUtil.format2(unixTime, "yyyy-MM-dd")
                val intentNewData = Intent()
                intentNewData.putExtra("SELECT_DATE", time)
                // Strictly later than the current instant is refused. Because the comparison is
                // made after the shift, it checks the same date that would be returned.
                if (unixTime.compareTo(Date()) > 0){
                    showToast(getString(R.string.select_future_date))
                }else{
                    // The caller receives result code 2, not Activity.RESULT_OK (which is -1), so
                    // it must test for 2 to read SELECT_DATE.
                    this@CalenderActivity.setResult(2, intentNewData)
                    this@CalenderActivity.finish()
                }

            }

            override fun dateOnLongClick(day: Day?, dayState: Int) {
                AppLogger.log("dateOnLongClick   ")
            }
        }


         /* Title and background color processing  */
        if (getThemeColor()?.globalTextColor !=null) {
            isThemeColor = AppCustomConfig.getInstance().isThemeColorCustom()
            // The toolbar is left as laid out only when the theme is named white and custom theme
            // colors are switched on; every other combination recolors it.
            if (!(getThemeColor()?.themeName == "white" && isThemeColor)) {
                findViewById<RelativeLayout>(R.id.toolbar)
                    .setBackgroundColor(
                        if (getThemeColor()?.navBackColor == "" || TextUtils.isEmpty(
                                getThemeColor()?.navBackColor
                            )
                        ) resources.getColor(R.color.white)
                        else Color.parseColor(getThemeColor()?.navBackColor)
                    )

                findViewById<ToolbarTextView>(R.id.toolbar_title)
                    .setTextColor(
                        if (getThemeColor()?.navTextColor == "" || TextUtils.isEmpty(
                                getThemeColor()?.navTextColor
                            )
                        ) resources.getColor(R.color.white)
                        else Color.parseColor(getThemeColor()?.navTextColor)
                    )
            }

            // This background is set even when the toolbar step above was skipped, whenever
            // globalTextColor is present.
            findViewById<LinearLayout>(R.id.ll_calender_bgk)
                .setBackgroundColor(
                    if (getThemeColor()?.navBackColor == "" || TextUtils.isEmpty(
                            getThemeColor()?.navBackColor
                        )
                    ) resources.getColor(R.color.white)
                    else Color.parseColor(getThemeColor()?.navBackColor)
                )

        }
        // The second block needs a non-null navImageColor and a theme name other than white; a
        // white theme keeps the layout's own colors for these views.
        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                // This is the normal light-mode branch; the else branch handles the remote dark
                // theme or night mode.
                if (!isDarkTheme && !isNight) {

                    findViewById<ImageView>(R.id.imageButtonDown)
                        .setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                    findViewById<ImageView>(R.id.imageButtonUp)
                        .setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                    // The calendar view's background is set only in this branch; the else branch
                    // leaves it as laid out.
                    findViewById<OneCalendarView>(R.id.ocv_calendar)
                        .setBackgroundColor(
                            AppUtils.parseColor(
                                getThemeColor()?.backGroundColorLists?.get(0)
                            )
                        )

                    findViewById<ImageView>(R.id.iv_back)
                        .setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                    findViewById<LinearLayout>(R.id.mainContent)
                        .setBackgroundColor(
                            AppUtils.parseColor(
                                getThemeColor()?.backGroundColorLists?.get(0)
                            )
                        )

                    findViewById<LinearLayout>(R.id.ll_calender)
                        .setBackgroundColor(
                            AppUtils.parseColor(
                                getThemeColor()?.backGroundColorLists?.get(0)
                            )
                        )

                    findViewById<RelativeLayout>(R.id.rl_caliration)
                        .setBackgroundColor(
                            AppUtils.parseColor(
                                getThemeColor()?.backGroundColorLists?.get(0)
                            )
                        )

                    // findViewById returns null when the inflated layout has no view with this id,
                    // and the safe call then skips the color.
                    findViewById<FrameLayout>(R.id.fragment_containers)?.setBackgroundColor(
                        AppUtils.parseColor(
                            getThemeColor()?.backGroundColorLists?.get(0)
                        )
                    )

                    // These eight labels get globalTextColor in both branches; only the
                    // backgrounds differ between the two palettes.
                    findViewById<ThemeTextView>(R.id.textViewMY)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewD)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewL)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewM)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewX)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewJ)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewV)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewS)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                } else {

                    // In this branch the back icon and both arrow icons are tinted first, with the
                    // same navImageColor as in the light branch.
                    findViewById<ImageView>(R.id.iv_back)
                        .setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                    findViewById<ImageView>(R.id.imageButtonDown)
                        .setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                    findViewById<ImageView>(R.id.imageButtonUp)
                        .setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                    // navBackColor is passed straight to AppUtils.parseColor here, without the
                    // empty-string fallback used for the toolbar in the first block.
                    findViewById<LinearLayout>(R.id.mainContent)
                        .setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))

                    findViewById<LinearLayout>(R.id.ll_calender)
                        .setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))

                    findViewById<RelativeLayout>(R.id.rl_caliration)
                        .setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))

                    findViewById<ThemeTextView>(R.id.textViewMY)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewD)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewL)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewM)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewX)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewJ)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewV)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    findViewById<ThemeTextView>(R.id.textViewS)
                        .setTextColor(
                            AppUtils.parseColor(
                                getThemeColor()?.globalTextColor
                            )
                        )

                    // Safe call for the same reason as in the light branch, but this container
                    // takes navBackColor.
                    findViewById<FrameLayout>(R.id.fragment_containers)?.setBackgroundColor(
                        AppUtils.parseColor(
                            getThemeColor()?.navBackColor
                        )
                    )
                }
            }
        }
    }

    /**
     * Nothing to load, because the picker's only output comes from the click listener set up in
     * initView.
     */
    override fun initData() {

    }

    override fun initInfo() {
    }

    /**
     * Click handling for this screen happens in the calendar listeners, so this override does
     * nothing.
     */
    override fun onClick(v: View) {
    }
}
