/*
 * Builds a shareable summary card for the training plan, with all setup done in initView. It
 * applies theme colours, shows the user's avatar and name, picks a text from the weekly goal
 * preference, and shows a day-progress count. It also totals distance, time and calories from the
 * sport records between the training start and the Monday three weeks after the start week's
 * Monday. Two grids let the user pick a background and a data colour; their clicks, like the
 * toolbar share button, go to listener objects that receive this activity. An album pick returns
 * through onActivityResult and replaces the background image.
 */
package com.dradanor.orunningplus.function.plan.share

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ItemSelectBean
import com.dradanor.orunningplus.bean.SportBean
import app.device.sync.UserDataStore
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import com.vicpin.krealmextensions.query
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import app.plan.share.listener.BgClickListener
import app.plan.share.listener.DataColorClickListener
import app.plan.share.listener.ShareClickListener
import com.dradanor.orunningplus.function.plan.DateRangeQuery
import kotlinx.android.synthetic.main.activity_plan_share.*
import kotlin.jvm.internal.Ref
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PlanShareActivity : BaseActivity() {
    @JvmField var selectedDataColorIndex = 0
    /**
     * The totals are accumulated in initView from the queried sport records; distance is converted
     * before display when the unit preference is 1.
     */
    var totalDistance = 0f
    var totalSportTime = 0
    var totalCalories = 0f
    /**
     * Indexes the ten-entry background list, where 0 is the album entry and 1..9 are bundled
     * images; the default of 1 preselects the first bundled image.
     */
    @JvmField var selectedBgPosition = 1
    var userInfo = UserDataStore.getInstance().getUserInfo()
    private var contentText = OSportApplication.getContext().resources.getString(R.string.plan_beginner_content)
    /**
     * Read once at construction; 1 selects the km-to-mile conversion of the distance total.
     */
    private val unitType = PreferenceStore.getInt("CURR_UNIT", 0)
    companion object {
        // The fallback for a missing training_start_time, so an absent value reads as 0 ms since
        // the epoch.
        const val DEFAULT_VALUE = 0
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_plan_share
    }

    override fun initView() {
        initToolbar(
            OSportApplication.getContext().resources.getString(R.string.today_str_share),
            true
        )
        // All card texts start white; the theme block below recolours only the toolbar and the two
        // picker labels, so the card texts stay white.
        user_name_tv.setTextColor(Color.WHITE)
        tv_plan_content.setTextColor(Color.WHITE)
        tv_plan_share_date.setTextColor(Color.WHITE)
        tv_plan_share_date_string.setTextColor(Color.WHITE)
        distance_tv.setTextColor(Color.WHITE)
        distance_num_tv.setTextColor(Color.WHITE)
        calorie_tv.setTextColor(Color.WHITE)
        calorie_num_tv.setTextColor(Color.WHITE)
        total_time_tv.setTextColor(Color.WHITE)
        total_time_num_tv.setTextColor(Color.WHITE)
        if(getThemeColor()?.globalTextColor != null){
            val isCustomColor = AppCustomConfig.getInstance().isThemeColorCustom()

            // The toolbar is recoloured unless the theme is named "white" and the theme colour is
            // custom.
            if (getThemeColor()?.themeName != "white" ||  !isCustomColor) {
                // An empty colour string falls back to white; any other string is parsed by
                // Color.parseColor.
                this.toolbar.setBackgroundColor(getThemeColor()?.navBackColor.let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) })
                this.toolbar_title.setTextColor(getThemeColor()?.navTextColor.let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) })
                this.iv_back.setColorFilter(getThemeColor()?.navImageColor.let { if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it) })
                this.iv_right.setColorFilter(
                    getThemeColor()?.navImageColor.let {
                        if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                    }
                )
            }
            tv_bg_string.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_data_color_string.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            // Two background colours give a left-to-right gradient; otherwise, when
            // globalTextColor is not empty, the card gets a solid fill from the first colour.
            if(backGroundColorLists!=null && backGroundColorLists!!.size == 2){

                val gradientDrawableGrad: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        AppUtils.parseColor(backGroundColorLists?.get(0)),
                        AppUtils.parseColor(backGroundColorLists?.get(1))
                    )
                )

                ll_plan_share.background = gradientDrawableGrad

            }else if(getThemeColor()?.globalTextColor !=""){

                ll_plan_share.setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
            }
        }

        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                // The back arrow is tinted again here from navImageColor on any non-"white" theme,
                // independent of the custom-colour check above.
                this.iv_back.setColorFilter(getThemeColor()?.navImageColor.let { if (it != "" || !TextUtils.isEmpty(it)) Color.parseColor(it) else Color.WHITE })
            }
        }

        if (userInfo.iconPath!=null) {
            Glide.with(this as Activity)
                .load(userInfo.iconPath)
                .into(
                    sport_user_image)
        }
        if (userInfo.name!=null) {
            user_name_tv.setText(userInfo.name)
        }
        val type: Int = PreferenceStore.getInt("select_weeks_km_goals", 0)
        // A goal preference of 0 or 1 selects one of the two beginner texts; any other value
        // selects the competitive text.
        contentText = when (type) {
            0 -> {
                OSportApplication.getContext().resources.getString(R.string.plan_beginner_content1)
            }1 -> {
                OSportApplication.getContext().resources.getString(R.string.plan_beginner_content2)
            }
            else -> {
                OSportApplication.getContext().resources.getString(R.string.plan_competitive_content1)
            }
        }
        tv_plan_content.setText(contentText)
        val clockedDays = DateUtils2.getDaysBetween(DateUtils2.longToDate(PreferenceStore.getLong("training_start_time", DEFAULT_VALUE.toLong())), Date())

        val instance = Calendar.getInstance()
        instance.time = DateUtils2.longToDate(PreferenceStore.getLong("training_start_time", DEFAULT_VALUE.toLong()))
        instance.firstDayOfWeek = Calendar.MONDAY
        // DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7 whatever firstDayOfWeek is, so the
        // shown total runs from 27 for a Sunday start to 21 for a Saturday start.
        val dayInWeek = instance[Calendar.DAY_OF_WEEK]

        // The days since the start over the plan's length: a Wednesday start (DAY_OF_WEEK 4) three
        // days ago shows "3/24".
        val end = StringBuilder().append(clockedDays).append('/').append(28 - dayInWeek)
        tv_plan_share_date.setText(end.toString())

        iv_right.visibility = View.VISIBLE
        iv_right.setOnClickListener(ShareClickListener(Ref.BooleanRef(), this))

        // Entry 0 opens the album; entries 1..9 are thumbnails whose full-size images are listed
        // in backGroundItem under the same numbering. Both lists go to BgClickListener.
        val backGroundDataList = mutableListOf(
            ItemSelectBean(R.mipmap.share_camera_album, false),
            ItemSelectBean(R.mipmap.share_bg1_smoll, false),
            ItemSelectBean(R.mipmap.share_bg2_smoll, false),
            ItemSelectBean(R.mipmap.share_bg3_smoll, false),
            ItemSelectBean(R.mipmap.share_bg4_smoll, false),
            ItemSelectBean(R.mipmap.share_bg5_smoll, false),
            ItemSelectBean(R.mipmap.share_bg6_smoll, false),
            ItemSelectBean(R.mipmap.share_bg7_smoll, false),
            ItemSelectBean(R.mipmap.share_bg8_smoll, false),
            ItemSelectBean(R.mipmap.share_bg9_smoll, false)
        )
        val backGroundItem = listOf(
            R.mipmap.share_bg1,
            R.mipmap.share_bg2,
            R.mipmap.share_bg3,
            R.mipmap.share_bg4,
            R.mipmap.share_bg5,
            R.mipmap.share_bg6,
            R.mipmap.share_bg7,
            R.mipmap.share_bg8,
            R.mipmap.share_bg9
        )
        // Either way, the entry at selectedBgPosition is marked; a position above 9 would throw.
        if (0 == selectedBgPosition) {
            // 相册
            backGroundDataList[selectedBgPosition].selected = true
        } else {

            backGroundDataList[selectedBgPosition].selected = true
        }
        //初始化选择背景资源适配器
        val backGroundAdapter = PlanShareBgAdapter(R.layout.item_plan_share_bg, backGroundDataList)
        // Five columns lay the ten background entries out as two rows.
        rv_share_bg_select.layoutManager = GridLayoutManager(this, 5)
        rv_share_bg_select.adapter = backGroundAdapter
        backGroundAdapter.setOnItemClickListener(
            BgClickListener(
                backGroundDataList,
                this,
                backGroundAdapter,
                backGroundItem
            )
        )

        val dataColorDataList =
            mutableListOf(
                ItemSelectBean(R.mipmap.share_blackdata, false),
                ItemSelectBean(R.mipmap.share_whitedata, false)
            )
        // 默认选择
        if (selectedDataColorIndex >= 0) {
            dataColorDataList[selectedDataColorIndex].selected = true
        }

        val dataColorAdapter = ShareDataColorAdapter(R.layout.item_plan_share_bg, dataColorDataList)
        rv_data_color_select.layoutManager = GridLayoutManager(this, 5)
        rv_data_color_select.adapter = dataColorAdapter
        dataColorAdapter.setOnItemClickListener(
            DataColorClickListener(
                dataColorDataList,
                this,
                dataColorAdapter
            )
        )
        val endDateTemp = Ref.ObjectRef<Date>()

        endDateTemp.element = Date()
        val instanceReal = Calendar.getInstance()
        instanceReal.time = DateUtils2.longToDate(PreferenceStore.getLong("training_start_time", DEFAULT_VALUE.toLong()))
        instanceReal.firstDayOfWeek = Calendar.MONDAY
        val time = instanceReal[Calendar.DAY_OF_WEEK]

        // 回到开始那一周的第一天，再往后三周
        instanceReal.add(Calendar.DATE, -((time - instanceReal.firstDayOfWeek + 7) % 7))
        instanceReal.add(Calendar.DATE, 21)
        endDateTemp.element = instanceReal.time

        // This is a Realm query through the krealmextensions query helper, with DateRangeQuery
        // bounding the records from the training start to the computed end date.
        val sportList = SportBean().query { DateRangeQuery(Ref.ObjectRef<Date>().apply { element = DateUtils2.longToDate(PreferenceStore.getLong("training_start_time", DEFAULT_VALUE.toLong())) }, endDateTemp).invoke(this) }

        for (data in sportList) {
            // The time total is kept as an Int and later shown divided by 60 with integer
            // division, so 150 shows as 2.
            totalSportTime += data.sportTime.toInt()
            totalDistance += data.distance.toFloat()
            totalCalories += data.calories.toFloat()
            AppLogger.log("视图数据weeksports= $data +${data.sportTime.toInt()} ")
        }
        if (unitType == 1) {
            // The km-to-mile factor.
            totalDistance *= 0.62137119f
        }
        val df = DecimalFormat("0.00")
        // US symbols keep a '.' separator whatever the device locale, and "0.00" always gives two
        // decimals; for example, 3.456 shows as "3.46".
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        distance_num_tv.setText(df.format(totalDistance.toDouble()))
        total_time_num_tv.setText(StringBuilder("").append(totalSportTime / 60).toString())
        // Float.toString shows calories without fixed decimals, for example "120.0".
        calorie_num_tv.setText(totalCalories.toString())
    }

    /**
     * This and the next two overrides are left empty because all setup happens in initView.
     */
    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    override fun initInfo() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从相册选择背景图片返回
        if (Activity.RESULT_OK == resultCode && 188 == requestCode) {
            // Only the first picked item is used. An empty result leaves the background unchanged,
            // and a file that BitmapFactory cannot decode yields null, which clears the image.
            val result = PictureSelector.obtainMultipleResult(data)
            result.firstOrNull()?.let { localMedia ->
                val imagePath = localMedia.realPath
                val bitmap = BitmapFactory.decodeFile(imagePath)
                share_bg_iv.setImageBitmap(bitmap)
            }
        }
    }
}
