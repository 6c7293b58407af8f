/*
 * Shows one day's blood glucose readings. The day comes from the "TodayDate" intent extra, and
 * each change in the date selector stores the new day and launches queryBloodGlucose on the
 * activity's main-dispatcher coroutine scope. The query receives the activity itself, so its
 * results travel through the public list, adapter and date fields declared at the bottom. initView
 * applies theme colours to the toolbar, page background, date selector, summary texts and icons,
 * then attaches an adapter over bloodGlucoseList to the recycler view. The scope is cancelled in
 * onDestroy.
 */
package com.dradanor.orunningplus.function.details.bloodGlucose

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

import de.hdodenhof.circleimageview.CircleImageView

import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore
import app.details.bloodglucose.queryBloodGlucose

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Because CoroutineScope is delegated to MainScope, every bare launch in this class runs on the
 * main dispatcher under one job, and onDestroy cancels that job.
 */
class BloodGlucoseDetailsActivity : BaseActivity(),
    CoroutineScope by MainScope() {
    override fun getLayoutId(): Int {
        return R.layout.activity_blood_glucose_details
    }

    override fun initInfo() {

    }

    override fun initData() {
        // The extra is read as epoch milliseconds. When it is absent, the current time is used, so
        // the screen opens on today.
        currDate = Date(intent.getLongExtra("TodayDate", Date().getTime()))
        // launch returns at once, so initData finishes before the query has produced anything.
        launch { queryBloodGlucose(this@BloodGlucoseDetailsActivity, currDate) }
    }

    override fun initView() {
        val title = getString(R.string.blood_glucose)
        initToolbar(title, true)
        // All toolbar, background and text theming in this block is skipped when the theme has no
        // nav background colour, which leaves the layout defaults.
        if (getThemeColor()?.navBackColor != null) {
            val themeCustom = AppCustomConfig.getInstance().isThemeColorCustom()
            // Toolbar colours are skipped only for a white theme that is also custom. A non-custom
            // white theme still gets them.
            if (getThemeColor()?.themeName != "white" || !themeCustom) {
                // an empty colour falls back to the white resource
                val navTextColor = getThemeColor()?.navTextColor
                findViewById<ToolbarTextView>(R.id.toolbar_title).setTextColor(
                    if (navTextColor == "" && TextUtils.isEmpty(navTextColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(navTextColor)
                )
                val navBackColor = getThemeColor()?.navBackColor
                findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(
                    if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(navBackColor)
                )
            }

            // Remote card-colour themes and night mode reuse the nav background for the whole
            // page. Other themes take the first entry of backGroundColorLists.
            if (isSpecialTheme || isNight) {
                val navBackColor = getThemeColor()?.navBackColor
                findViewById<LinearLayout>(R.id.ll_blood_glucose_bgk).setBackgroundColor(
                    if (navBackColor == "" && TextUtils.isEmpty(navBackColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(navBackColor)
                )


            } else {
                // get(0) throws if the list exists but is empty.
                val backGroundColor = getThemeColor()?.backGroundColorLists?.get(0)
                findViewById<LinearLayout>(R.id.ll_blood_glucose_bgk).setBackgroundColor(
                    if (backGroundColor == "" && TextUtils.isEmpty(backGroundColor)) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(backGroundColor)
                )
            }
            // The date selector labels and all summary texts take the nav text colour through
            // AppUtils.parseColor rather than the inline empty-string check used above.
            findViewById<DateSelectView>(R.id.dsv_day).findViewById<ThemeTextView>(R.id.tv_date_switch_today)
                .setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<DateSelectView>(R.id.dsv_day).findViewById<ThemeTextView>(R.id.tv_date_switch_time)
                .setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_lowest2).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_highest2).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_avg2).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_lowest_time).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_highest_time).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))

            findViewById<ThemeTextView>(R.id.tv_blood_glucose_lowest).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_lowest).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_highest).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_blood_glucose_avg).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
            findViewById<ThemeTextView>(R.id.tv_body_blood_glucose).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))



        }
        // Icon tinting does not depend on the block above. It needs only a nav image colour and a
        // theme name other than "white", whether the theme is custom or not.
        if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
            val navImageColor = getThemeColor()?.navImageColor
            findViewById<ImageView>(R.id.iv_back).setColorFilter(
                if (navImageColor == "" && TextUtils.isEmpty(navImageColor)) ContextCompat.getColor(this, R.color.white)
                else Color.parseColor(navImageColor)
            )
            val previousImageColor = getThemeColor()?.navImageColor
            findViewById<DateSelectView>(R.id.dsv_day).findViewById<CircleImageView>(R.id.img_date_previous)!!.setColorFilter(
                if (previousImageColor == "" && TextUtils.isEmpty(previousImageColor)) ContextCompat.getColor(this, R.color.white)
                else Color.parseColor(previousImageColor)
            )
            val nextImageColor = getThemeColor()?.navImageColor
            findViewById<DateSelectView>(R.id.dsv_day).findViewById<CircleImageView>(R.id.img_date_next)!!.setColorFilter(
                if (nextImageColor == "" && TextUtils.isEmpty(nextImageColor)) ContextCompat.getColor(this, R.color.white)
                else Color.parseColor(nextImageColor)
            )
        }
        findViewById<DateSelectView>(R.id.dsv_day).setListener(object :
            DateSelectView.onDateChageListener {
            // currDate is updated before the query starts. Each pick launches a separate coroutine
            // in the same scope, and this code does not cancel earlier ones.
            override fun OnChage(date: Date) {
                currDate = date
                launch { queryBloodGlucose(this@BloodGlucoseDetailsActivity, date) }
            }

        })


        findViewById<RecyclerView>(R.id.rv_blood_glucose).layoutManager =
            LinearLayoutManager(this)
        // The adapter wraps bloodGlucoseList itself rather than a copy made here, so filling that
        // list and notifying the adapter updates the rows.
        bloodGlucoseAdapter = BloodGlucoseAdapter(R.layout.item_temp, bloodGlucoseList)
        bloodGlucoseAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInLeft)
        findViewById<RecyclerView>(R.id.rv_blood_glucose).adapter = bloodGlucoseAdapter
    }

    override fun onClick(v: View) {

    }


    /**
     * This is assigned in initView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bloodGlucoseAdapter: BloodGlucoseAdapter
    /**
     * This is assigned in initData and again on every date change in the selector.
     */
    lateinit var currDate: Date
    var bloodGlucoseList: MutableList<BloodGlucoseBean> = ArrayList()
    /**
     * Both flags are read once, when the activity object is constructed. A change to either
     * setting while the screen is open does not affect initView.
     */
    private val isSpecialTheme = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private val isNight = PreferenceStore.instance.getBoolean("IS_NIGHT", false)
    var entries: MutableList<Entry> = ArrayList()
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope job stops any query coroutine still running once the screen is
        // destroyed.
        cancel()
    }
}
