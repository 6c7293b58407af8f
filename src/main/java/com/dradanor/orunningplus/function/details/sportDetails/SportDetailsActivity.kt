/*
 * Shows one recorded workout: summary figures, a map of the GPS route with numbered per-kilometre
 * markers, per-kilometre pace bars, and line charts for pace, heart rate, cadence and stride. A
 * sticky MessageEvent delivers the SportBean to onGetEvent, which loads the workout's GPS points
 * from Realm and calls bindSportData to fill texts, choose which rows are visible, and draw the
 * heart, cadence and stride charts. Separately, initView asks the map fragment for its map, and
 * onMapReady uses the same sportBean and gpsList to draw the route, markers, pace segments and
 * pace chart. It draws nothing unless the event has arrived first. Both paths write the shared
 * paceText and pace labels. The Strava icon opens an OAuth page, and the redirect comes back
 * through onNewIntent, which exchanges the code for a token.
 */
package com.dradanor.orunningplus.function.details.sportDetails

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.github.mikephil.charting.data.Entry
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.GpsBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.SportHrBean
import com.dradanor.orunningplus.bean.SportStepBean
import com.dradanor.orunningplus.function.web.WebViewActivity
import com.dradanor.orunningplus.view.Progress.ProgressBar
import com.dradanor.orunningplus.view.navigationtabstrip.NavigationTabStrip
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.util.ToastUtils
import app.constants.SportTypeSets
import app.details.sport.chart.AxisMinimumFillFormatter
import app.details.sport.chart.DayLabelAxisFormatter
import app.details.sport.chart.DistanceAxisFormatter
import app.details.sport.chart.HourLabelAxisFormatter
import app.details.sport.chart.IndexLabelAxisFormatter
import app.details.sport.chart.MinuteAxisFormatter
import app.details.sport.chart.PaceAxisFormatter
import app.details.sport.chart.SportDateRangeQuery
import app.details.sport.chart.WeekLabelAxisFormatter
import com.github.mikephil.charting.components.XAxis
import java.math.BigDecimal
import java.math.RoundingMode
import io.realm.Sort
import kotlinx.android.synthetic.main.activity_sport_details.*
import app.core.IntentExtras
import app.core.ViewIds
import app.device.sync.GpsIndexQuery
import app.device.sync.IndexQuery
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.date.DateUtil
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.ResourceHelper
import app.util.IxdaVioConfig
import app.util.calcPaceMinKm
import app.util.calcPaceMinMile
import app.util.formatPaceSeconds
import app.util.isMetricUnit
import app.util.paceUnitText
import app.util.speedUnitText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.details.sport.chart.SportTokenCallback
import com.dradanor.orunningplus.function.strava.StravaTokenApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements OnMapReadyCallback so that the getMapAsync call in initView hands the map to
 * onMapReady on this activity.
 */
class SportDetailsActivity: BaseActivity(), OnMapReadyCallback {

    /**
     * Null until onMapReady stores the map. onDestroy clears its overlays, and the null-safe calls
     * in onMapReady and onDestroy depend on this.
     */
    var googleMap: GoogleMap? = null
    /**
     * GPS points of the current workout, queried by sport id in onGetEvent just before
     * bindSportData runs. Null or empty switches the header from the map to a sport image and
     * makes onMapReady skip all drawing.
     */
    var gpsList: List<GpsBean>? = null
    /**
     * Set only from the sticky event in onGetEvent. onMapReady reads it and skips drawing while it
     * is null.
     */
    var sportBean: SportBean? = null
    /**
     * Strava client id read from remote config in initData, or 0 when the key is empty. It is used
     * both in the authorize URL and in the token exchange.
     */
    var stravaClientId = 0
    lateinit var mapFragment: SupportMapFragment
    // distance accumulated since the last km marker, in km
    var kmProgress = 0F
    /**
     * Resolved once when the activity is constructed, from the application context. It is appended
     * to every heart-zone duration label.
     */
    val minuteUnit: String = OSportApplication.getContext().resources.getString(R.string.minuteshort)
    /**
     * These three flags are read once at construction. kcalEnabled false hides rl_kcal at the end
     * of initView, and titleColorEnabled together with isNight gates the title bar colour in
     * initView.
     */
    val kcalEnabled = AppCustomConfig.getInstance().isGpsCalorieEnabled()
    val titleColorEnabled = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    val isNight = PreferenceStore.instance.getBoolean("IS_NIGHT", false)
    /**
     * Passed to the token exchange in onNewIntent. initData stores a single space here when remote
     * config returns an empty string.
     */
    var stravaClientSecret = ""
    /**
     * Shared, mutable pace string. bindSportData first writes the average pace here, shows it,
     * then overwrites it with the max pace for the "fast" label, and onMapReady repeats the same
     * pattern. Read it only right after it is assigned.
     */
    var paceText = "00'00\""
    /**
     * Pace chart points. x is elapsed seconds, and y is negated seconds per km, or speed for
     * models 4 and 6. The step-data path in onMapReady replaces the GPS-derived points.
     */
    val paceEntries: MutableList<Entry> = ArrayList()
    /**
     * Each chart method clears its own list before refilling it, so a repeated event does not
     * append duplicate points.
     */
    val heartEntries: MutableList<Entry> = ArrayList()
    val cadenceEntries: MutableList<Entry> = ArrayList()
    val strideEntries: MutableList<Entry> = ArrayList()
    /**
     * One LatLng per GPS point in recording order, filled in onMapReady. It feeds the polyline,
     * the camera centre and the start/end markers, and initView checks it to choose the tab
     * titles.
     */
    var routePoints: MutableList<LatLng> = ArrayList()
    private val extraPoints = ArrayList<LatLng>()
    /**
     * GPS points collected since the last kilometre marker. onMapReady averages their pace and
     * time when a kilometre completes, then empties the list.
     */
    var gpsPoints: MutableList<GpsBean> = ArrayList()

    /**
     * 0为地图 1为总览 2为图表
     */
    fun initTabStrip() {
        // Highlights tab 0, then maps the selected tab to a scroll position: 0 scrolls to the very
        // top, 1 to the top of ll_detail, 2 to the top of ll_report. initView calls this, and
        // onMapReady calls it again after it sets three titles.
        nts_date.setActiveColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.icon_green_color))
        nts_date.setTabIndex(0, true)
        nts_date.setOnTabStripSelectedIndexListener(object : NavigationTabStrip.OnTabStripSelectedIndexListener {

            override fun onEndTabSelected(title: String, index: Int) {
                AppLogger.logger.log("页面切换 title $title  Int $index ")
                when(index) {
                    0-> scrollView.fullScroll(ScrollView.FOCUS_UP)
                    // The top of a child view is measured from its parent, so this lands on the
                    // section only when ll_detail's parent starts at the top of the scrolled
                    // content.
                    1-> scrollView.scrollTo(0, ll_detail.top)
                    2-> scrollView.scrollTo(0, ll_report.top)
                }
            }

            override fun onStartTabSelected(title: String, index: Int) {
            }
        })
    }

    /**
     * Builds the Strava mobile OAuth authorize URL and opens it in the in-app WebViewActivity. The
     * redirect URI embeds this package name, and "activity:write" requests upload permission. With
     * "approval_prompt" set to "auto", an already-approved user is not asked again. The callback
     * is handled in onNewIntent.
     */
    fun shareToStrava(){
        val uri = Uri.parse("https://www.strava.com/oauth/mobile/authorize").buildUpon()
                .appendQueryParameter("client_id", stravaClientId.toString())
                .appendQueryParameter("redirect_uri", "xs://" + packageName + "/stravaRespone")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("scope", "activity:write")
                .build()
        val intent = Intent(this,WebViewActivity::class.java)
        intent.putExtra(IntentExtras.WEB_URL,uri.toString())
        startActivity(intent)
    }

    /**
     * Fills the overview for one workout, in this order: header image or map, sport name,
     * distance, calories, time, steps, heart rows, pace texts, then row visibility by model. It
     * finishes by drawing the heart, cadence and stride charts. Several later visibility blocks
     * override earlier ones, so any change to a model list must be checked against every block
     * that follows it.
     */
    fun bindSportData(sportData : SportBean) {
        AppLogger.logger.log("运动详情：$sportData")
        // gpsList was set by onGetEvent just before this call. Without points the map container is
        // hidden and a sport illustration is shown in its place.
        if (gpsList.isNullOrEmpty()) {
            iv_imageView.visibility = View.VISIBLE
            rl_map.visibility = View.GONE
            // 无gps数据时显示运动类型图片
            sportBean?.let {
                val aModel = it.model
                // Gender 1 selects the male drawable, and only models 1–7 and -23 have separate
                // male/female images. Unknown models fall to the generic sport drawable.
                val isMale = UserDataStore.getInstance().getUserInfo().gender == 1
                val replaceMe = when(aModel){
                    1 -> if(isMale) R.mipmap.map_walk_male else R.mipmap.map_walk_female
                    2 -> if(isMale) R.mipmap.map_running_male else R.mipmap.map_running_female
                    3 -> if(isMale) R.mipmap.map_runindoor_male else R.mipmap.map_runindoor_female
                    4 -> if(isMale) R.mipmap.map_climbing_male else R.mipmap.map_climbing_female
                    5 -> if(isMale) R.mipmap.map_crossrun_male else R.mipmap.map_crossrun_female
                    6 -> if(isMale) R.mipmap.map_cycling_male else R.mipmap.map_cycling_female
                    7 -> if(isMale) R.mipmap.map_swimming_male else R.mipmap.map_swimming_female
                    8 -> R.mipmap.map_badminton_male
                    9 -> R.mipmap.map_baseball_male
                    10 -> R.mipmap.map_basketball_male
                    11 -> R.mipmap.map_football_male
                    12 -> R.mipmap.map_skipping_male
                    13 -> R.mipmap.map_tabletennis_male
                    14 -> R.mipmap.map_volleyball_male
                    15 -> R.mipmap.map_yoga_male
                    16 -> R.mipmap.map_tennis
                    17 -> R.mipmap.map_rower
                    18 -> R.mipmap.map_elliptical
                    19 -> R.mipmap.map_stair_climber
                    20 -> R.mipmap.map_workout
                    21 -> R.mipmap.map_golf
                    22 -> R.mipmap.map_gym
                    27 -> R.mipmap.map_spinning
                    28 -> R.mipmap.map_pilates
                    29 -> R.mipmap.map_aerobic_exercises
                    30 -> R.mipmap.map_boxing
                    31 -> R.mipmap.map_skating
                    23 -> R.mipmap.map_cricket
                    -23 -> if(isMale) R.mipmap.map_runindoor_male else R.mipmap.map_runindoor_female
                    else -> R.mipmap.map_sport
                }

                iv_imageView.setImageResource(replaceMe)

                // A remote header image is keyed by the mapIconCode of the model. A missing key
                // yields an empty URL, and because replaceMe serves as both placeholder and error
                // image, the local drawable stays visible unless a remote image loads. Without
                // remote imageData, only the local drawable is set.
                val mapKey = AppUtils.mapIconCode(aModel)
                val sportImageDataBean = IxdaVioConfig.imageData
                if (sportImageDataBean != null) {
                    val activityHeader = sportImageDataBean.activityHeader
                    val imageUrl = if (activityHeader.isNullOrEmpty()
                            || !sportImageDataBean.activityHeader.containsKey(mapKey.toString())) {
                        ""
                    } else {
                        sportImageDataBean.activityHeader.get(mapKey.toString()) ?: ""
                    }
                    Glide.with(OSportApplication.getContext()).asBitmap().load(imageUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(replaceMe).error(replaceMe).into(iv_imageView)
                }
            }
        } else {
            iv_imageView.visibility = View.GONE
            rl_map.visibility = View.VISIBLE
        }

        // A remote name keyed by mapIconCode takes priority. When the map is null or lacks the
        // key, the built-in names are used, and an unlisted model is labelled as a walk.
        val osdMap = IxdaVioConfig.osdMap
        val id = AppUtils.mapIconCode(sportData.model)
        if(osdMap!= null && osdMap.containsKey( id.toString())){
            AppLogger.logger.log("运动类型名：${osdMap.get( id.toString())}")
            tv_sport_type.text = osdMap.get(id.toString())
        } else {
            tv_sport_type.text = when(sportData.model) {
                1 -> ResourceHelper.getStringRes(R.string.sport_type_walk)
                2 -> ResourceHelper.getStringRes(R.string.sport_type_run)
                3 -> ResourceHelper.getStringRes(R.string.sport_type_runindoor)
                4 -> ResourceHelper.getStringRes(R.string.sport_type_hiking)
                5 -> ResourceHelper.getStringRes(R.string.sport_type_cross_run)
                6 -> ResourceHelper.getStringRes(R.string.sport_type_cycing)
                7 -> ResourceHelper.getStringRes(R.string.sport_type_swim)
                8 -> ResourceHelper.getStringRes(R.string.sport_type_badminton)
                9 -> ResourceHelper.getStringRes(R.string.sport_type_baseball)
                10 -> ResourceHelper.getStringRes(R.string.sport_type_basketball)
                11 -> ResourceHelper.getStringRes(R.string.sport_type_football)
                12 -> ResourceHelper.getStringRes(R.string.sport_type_skipping)
                13 -> ResourceHelper.getStringRes(R.string.sport_type_tabletennis)
                14 -> ResourceHelper.getStringRes(R.string.sport_type_volleyball)
                15 -> ResourceHelper.getStringRes(R.string.sport_type_yoga)
                17 -> ResourceHelper.getStringRes(R.string.sport_type_rower)
                18 -> ResourceHelper.getStringRes(R.string.sport_type_elliptical)
                19 -> ResourceHelper.getStringRes(R.string.sport_type_stairClimber)
                20 -> ResourceHelper.getStringRes(R.string.sport_type_workout)
                21 -> ResourceHelper.getStringRes(R.string.sport_type_golf)
                22 -> ResourceHelper.getStringRes(R.string.sport_type_gym)
                27 -> ResourceHelper.getStringRes(R.string.sport_type_spinning)
                28 -> ResourceHelper.getStringRes(R.string.sport_type_pilates)
                29 -> ResourceHelper.getStringRes(R.string.sport_type_aerobic_exercises)
                30 -> ResourceHelper.getStringRes(R.string.sport_type_boxing)
                31 -> ResourceHelper.getStringRes(R.string.sport_type_skipping)
                23 -> ResourceHelper.getStringRes(R.string.sport_type_cricket)
                else -> ResourceHelper.getStringRes(R.string.sport_type_walk)
            }
        }

        // This is a local copy: only the displayed value is converted, and sportData.distance
        // stays in km for the pace calculations below. With CURR_UNIT 1, 5 km is shown as 3.11
        // under the imperial unit label.
        var distance = sportData.distance
        // 转miles
        if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 1) {
            distance *= 0.6213712F
            tv_str_km.text = OSportApplication.getContext().resources.getString(R.string.imdistanceunit)
        }
        tv_distance.text = AppUtils.formatDecimal("0.00", distance)
        tv_sport_details_calories.text = AppUtils.formatDecimal("0.00", sportData.calories)
        tv_calories.text = AppUtils.formatDecimal("0.00", sportData.calories)

        // sportTime is in seconds, which the millisecond arithmetic in the heart-rate block below
        // confirms.
        tv_sport_details_time.text = DateUtils2.formatDuration(sportData.sportTime.toInt())
        tv_time.text = DateUtils2.formatDuration(sportData.sportTime.toInt())
        tv_sport_details_distance.text= sportData.step.toString()
        // CRP设备重新按运动时间段统计平均心率
        if( UserDataStore.getInstance().getDeviceInfo().deviceType =="DEVICE_CRP"){
            var average = 0
            if (sportData.date != null) {
                val startDate = sportData.date!!
                val msTime = sportData.date!!.time
                val endDate = Date(sportData.sportTime * 1000 + msTime)
                val hrsList = HeartRateBean().querySorted("date", Sort.DESCENDING,
                        SportDateRangeQuery(startDate, endDate))
                AppLogger.logger.log(" hrs.size = "+hrsList.size +"  ")
                var total = 0
                for( item in hrsList){
                    total+= item.heartrate
                }
                if (hrsList.isNotEmpty()) {
                    average = BigDecimal(total).divide(BigDecimal(hrsList.size), 0, RoundingMode.HALF_UP).toInt()
                }
            }
            // This overwrites the bean's average before the heart rows and drawHeartChart read it.
            sportData.avgHeart = average
        }

        // The heart rows are shown only when the device supports heart rate and the average is
        // positive. The max and min values are printed as stored, without a check of their own.
        if (!PreferenceStore.instance.getBoolean("device_support_hr", false)) {
            rl_heart.visibility = View.GONE
            rl_sport_hr_max.visibility = View.GONE
            rl_sport_hr_min.visibility = View.GONE
        } else if (sportData.avgHeart > 0) {
            tv_sport_hr.text = StringBuilder().append(sportData.avgHeart).append(' ')
                    .append(OSportApplication.getContext().resources.getString(R.string.today_bpm_oneup)).toString()

            tv_sport_hr_max.text = "${sportData.maxHeart} ${OSportApplication.getContext().resources.getString(R.string.today_bpm_oneup)}"
            tv_sport_hr_min.text = "${sportData.minHeart} ${OSportApplication.getContext().resources.getString(R.string.today_bpm_oneup)}"
        } else {
            rl_heart.visibility = View.GONE
            rl_sport_hr_max.visibility = View.GONE
            rl_sport_hr_min.visibility = View.GONE
        }

        ttv_title_pace.text = ResourceHelper.getStringRes(R.string.sport_chart_pace)
        ttv_unit_pace.text = "min/km"
        // Models in FORCE_PACE_TYPES show pace per km. Models 4 and 6 show speed and also
        // retitle the chart. All others show the avg-speed label with calcPaceMinMile text.
        if (sportData.model in SportTypeSets.FORCE_PACE_TYPES) {
            paceText = calcPaceMinKm(sportData.distance, sportData.sportTime)
            tv_unit.text = paceUnitText()
            tv_pace_str.text = ResourceHelper.getStringRes(R.string.sport_avg_pace)
        }else if(sportData.model != 4 && sportData.model != 6){
            paceText = calcPaceMinMile(sportData.distance, sportData.sportTime)
            tv_unit.text = speedUnitText()
            tv_pace_str.text = ResourceHelper.getStringRes(R.string.gps_current_avgpeed)
        }else {
            paceText = calcPaceMinMile(sportData.distance, sportData.sportTime)
            tv_unit.text = speedUnitText()
            tv_pace_str.text = ResourceHelper.getStringRes(R.string.gps_current_avgpeed)
            // 登山、骑行模式显示时速
            ttv_title_pace.text = ResourceHelper.getStringRes(R.string.gps_current_realtimespeed)
            ttv_unit_pace.text = paceUnitText() + "/h"
        }

        // A positive stored avgPace takes priority over the computed paceText. Model 4 turns
        // distance and time into a speed instead, and a null or non-positive avgPace shows
        // paceText.
        if(sportData.avgPace != null ) {
            if(sportData.avgPace!! > 0 ) {
                AppLogger.logger.log("平均配速：${sportData.avgPace}")
                if(sportData.model == 4){
                    // Distance goes in as metres, and the result is scaled by 3.6. In imperial
                    // units it is also multiplied by 0.6213712, so 12.00 becomes 7.46 in miles per
                    // hour.
                    var speed = ToastUtils.getSpeed(sportData.distance * 1000, sportData.sportTime) * 3.6
                    tv_unit.text = StringBuilder().append(
                            if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 0)
                                OSportApplication.getContext().resources.getString(R.string.kmdistanceunit)
                            else
                                OSportApplication.getContext().resources.getString(R.string.imdistanceunit))
                            .append("/h").toString()
                    if (PreferenceStore.instance.getInt("CURR_UNIT", 0) != 0) {
                        speed *= 0.6213712F.toDouble()
                    }
                    AppLogger.logger.log("speed: $speed")
                    tv_sport_details_pace.text = formatWithPattern("0.00", speed.toFloat())
                }else{
                    val avgPaceText = formatPaceSeconds(sportData.avgPace!!)
                    tv_unit.text = paceUnitText()
                    tv_sport_details_pace.text = avgPaceText
                }
            } else {
                tv_sport_details_pace.text = paceText
            }
        }else {
            tv_sport_details_pace.text = paceText
        }

        // The average label must be set before the next lines replace paceText with the max pace.
        ttv_avg_pace.text  = getString(R.string.today_avg)+" "+paceText
        val maxPace = sportData.maxPace
        // When maxPace is null, paceText still holds the average, so the "fast" label repeats the
        // average value.
        if (maxPace != null) {
            paceText = formatPaceSeconds(maxPace.toInt())
        }
        ttv_fast_pace.text = StringBuilder().append(getString(R.string.sport_chart_pace_fast)).append(' ')
                .append(paceText).toString()
        tv_sport_time.text = DateUtil.format2(sportData.date, "yyyy-MM-dd HH:mm")
        tv_user_name.text = UserDataStore.getInstance().getUserInfo().name

        // This is a fresh Realm query by sport id, not a reuse of gpsList. It decides the
        // energy-only layouts below.
        val noGpsData = GpsBean().query(GpsIndexQuery(sportData.id)).isEmpty()

        val model = sportData.model
        // Cycling keeps distance and pace but never shows steps. Without GPS it also switches to
        // the calories-or-time layout.
        if( model==6){
            if(noGpsData){
                showEnergyInfo(sportData)
            }
            rl_step.visibility = View.GONE
        } else if (model == 21 || model == 20 || model == 19) {
            rl_step.visibility = View.GONE
            rl_distance.visibility =View.GONE
            if (!(sportData.calories > 0F) && !(sportData.distance > 0F)) {
                rl_time.visibility = View.VISIBLE
                rl_calories.visibility = View.GONE
            } else {
                rl_calories.visibility = View.VISIBLE
                rl_time.visibility = View.GONE
            }
            rl_kcal.visibility = View.GONE
            rl_pace.visibility = View.GONE
        } else if (model in listOf(7, 8, 9, 10, 11, 12, 13, 14, 15, 22, 18, 17, 16, 27, 28, 29, 30, 31, 23)) {
            rl_step.visibility = View.GONE
            rl_distance.visibility =View.GONE
            rl_pace.visibility = View.GONE
            if (!(sportData.calories > 0F) && !(sportData.distance > 0F)) {
                rl_time.visibility = View.VISIBLE
                rl_calories.visibility = View.GONE
            } else {
                rl_calories.visibility = View.VISIBLE
                rl_time.visibility = View.GONE
            }
            rl_kcal.visibility = View.GONE
            showEnergyInfo(sportData)
        }

        // This runs after the model-specific block. Any model missing from this list that also has
        // no GPS points gets the energy-only layout, even if the earlier block had already
        // arranged its rows. Cycling (6) is an example.
        if (!listOf(1, 2, 3, 4, 5, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, -23, 24, 25, 26, 27, 28, 29, 30,
                        31, 32, 33, 50, 51).contains(sportData.model) && noGpsData) {
            rl_step.visibility = View.GONE
            rl_distance.visibility =View.GONE
            rl_pace.visibility = View.GONE
            if (!(sportData.calories > 0F) && !(sportData.distance > 0F)) {
                rl_time.visibility = View.VISIBLE
                rl_calories.visibility = View.GONE
            } else {
                rl_calories.visibility = View.VISIBLE
                rl_time.visibility = View.GONE
            }
            rl_kcal.visibility = View.GONE
            showEnergyInfo(sportData)
        }

        // A null avgPace hides the pace row last, whatever the blocks above chose.
        if (sportData.avgPace == null) {
            rl_pace.visibility = View.GONE
        }

        // Each chart runs its own Realm query and makes its container visible only when that data
        // exists.
        drawHeartChart(sportData)
        drawCadenceChart(sportData)
        drawStrideChart(sportData)
    }

    // 绘制步频折线图
    fun drawCadenceChart(sportData: SportBean)
    {
        // Step records are queried by sport id. Each record's steps and consumeTime form one
        // point: x is the running total of consumeTime, and y is steps per second. A record with
        // consumeTime 0 plots as 0 instead of dividing by zero.
        val id = sportData.id
        val p = SportStepBean().query(IndexQuery(id))
        AppLogger.logger.log("查询到的步数数据：$p")

        if (p.isNotEmpty()) {
            cadenceEntries.clear()
            ll_cadence.visibility = View.VISIBLE
            var maxCadence = 0f
            var totalStep = 0
            var totalTime = 0
            for (item in p) {
                totalTime += item.consumeTime
                totalStep += item.step
                val cadenceValue = if (item.consumeTime != 0) item.step.toFloat() / item.consumeTime else 0f
                if(cadenceValue > maxCadence ) maxCadence = cadenceValue
                AppLogger.logger.log("步频填充的数据：$totalTime   $cadenceValue")
                cadenceEntries.add(Entry(totalTime.toFloat(), cadenceValue))
            }

            val minute = 60F
            // Values are scaled from per second to per minute. 3400 steps over 1200 s gives 2.83 ×
            // 60 = 170, and a best record of 90 steps in 30 s shows as 180.
            ttv_avg_cadence.text = getString(R.string.today_avg)+" "+(totalStep.toFloat() / totalTime * minute).toInt()
            ttv_fast_cadence.text = getString(R.string.sport_chart_pace_fast) + " " + (maxCadence * minute).toInt()

            if(cadenceEntries.isNotEmpty()) {
                val color = ContextCompat.getColor(OSportApplication.getContext(), R.color.colorSportWalk)
                val dataSet = LineDataSet(cadenceEntries, "")
                dataSet.setColor(color)
                dataSet.setCircleColor(color)
                dataSet.setLineWidth(1.0F)
                dataSet.setDrawFilled(true)
                dataSet.setDrawCircles(false)
                dataSet.setFillColor(color)
                dataSet.fillAlpha = 80
                dataSet.circleRadius = 4f
                val xAxis = lc_cadence_chart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                lc_cadence_chart.axisRight.isEnabled = false
                lc_cadence_chart.legend.isEnabled = false
                xAxis.setDrawLabels(true)
                xAxis.setDrawAxisLine(false)
                xAxis.setLabelCount(6)
                xAxis.setDrawGridLines(true)
                xAxis.setAxisMinimum(-0.5F)
                if (getThemeColor()?.globalTextColor != null) {
                    xAxis.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                    xAxis.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
                }
                xAxis.setValueFormatter(DayLabelAxisFormatter())
                lc_cadence_chart.description.isEnabled = false
                val axisLeft = lc_cadence_chart.axisLeft
                axisLeft.setLabelCount(6)
                axisLeft.setDrawGridLines(false)
                // The y range is clamped to the smallest and largest cadence in the data, so the
                // line uses the full chart height. The list is known to be non-empty here, which
                // makes the !! calls hold.
                val maxEntry = cadenceEntries.maxByOrNull { it.y }
                val minEntry = cadenceEntries.minByOrNull { it.y }
                axisLeft.setAxisMinimum(minEntry!!.y)
                axisLeft.setAxisMaximum(maxEntry!!.y)
                if (getThemeColor()?.globalTextColor != null) {
                    axisLeft.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                    axisLeft.gridColor = themeColorOf(getThemeColor()?.globalTextColor)
                    axisLeft.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
                }
                axisLeft.setDrawLabels(false)
                axisLeft.enableGridDashedLine(5.0F, 5.0F, 0.0F)
                axisLeft.setValueFormatter(MinuteAxisFormatter())
                dataSet.fillFormatter = AxisMinimumFillFormatter(axisLeft)
                val lineData = LineData(dataSet)
                lineData.setDrawValues(false)
                lc_cadence_chart.setData(lineData)
                lc_cadence_chart.invalidate()
                lc_cadence_chart.animateX(1000)
            }
        }
    }

    // 绘制心率折线图
    fun drawHeartChart(sportData: SportBean) {
        // Heart samples carry no time of their own, so the workout time is split evenly among
        // them. 600 s with 7 samples gives 85 s per sample by integer division, and the last x is
        // 595.
        this.heartEntries.clear()
        val id = sportData.id
        val p = SportHrBean().query(IndexQuery(id))
        AppLogger.logger.log("显示运动报表：心率数据-》$p")
        val sportTime = sportData.sportTime.toInt()
        if (p.isNotEmpty()) {
            ll_heart.visibility = View.VISIBLE

            var totalTime = 0
            val opTime = sportTime / p.size
            var hrZone1  = 0F
            var hrZone2  = 0F
            var hrZone3  = 0F
            var hrZone4  = 0F
            var hrZone5  = 0F
            var hrZone6  = 0F
            for(item in p){
                totalTime += opTime
                this.heartEntries.add(Entry(totalTime.toFloat(), item.value.toFloat()))
                val value = item.value
                // Each sample's share of time goes into one zone: above 178, 159–178, 139–158,
                // 119–138, 99–118, and below 99. A value of 150 counts toward zone 3.
                when{
                    value > 178 -> hrZone1 += opTime.toFloat()
                    value in 159..178 -> hrZone2 += opTime.toFloat()
                    value in 139..158 -> hrZone3 += opTime.toFloat()
                    value in 119..138 -> hrZone4 += opTime.toFloat()
                    value in 99..118 -> hrZone5 += opTime.toFloat()
                    else -> hrZone6 += opTime.toFloat()
                }
            }

            heart_chart_fastest.text = getString(R.string.sport_chart_pace_fast) + " " + sportData.maxHeart
            heart_chart_agerage.text = getString(R.string.today_avg) + " " + sportData.avgHeart

            // Each bar is that zone's seconds divided by the full sportTime. Because of the
            // integer division, the six bars can sum to slightly less than 1. With 85 s per sample
            // and 3 samples in zone 3 over 600 s, the zone-3 bar is 0.425.
            val total = sportTime.toFloat()
            tv_heart_1.text = StringBuilder().append(DateUtils2.formatDuration(hrZone1.toInt())).append(' ').append(minuteUnit).toString()
            pv_heart_1.setPercent(hrZone1 / total)
            tv_heart_2.text = StringBuilder().append(DateUtils2.formatDuration(hrZone2.toInt())).append(' ').append(minuteUnit).toString()
            pv_heart_2.setPercent(hrZone2 / total)
            tv_heart_3.text = StringBuilder().append(DateUtils2.formatDuration(hrZone3.toInt())).append(' ').append(minuteUnit).toString()
            pv_heart_3.setPercent(hrZone3 / total)
            tv_heart_4.text = StringBuilder().append(DateUtils2.formatDuration(hrZone4.toInt())).append(' ').append(minuteUnit).toString()
            pv_heart_4.setPercent(hrZone4 / total)
            tv_heart_5.text = StringBuilder().append(DateUtils2.formatDuration(hrZone5.toInt())).append(' ').append(minuteUnit).toString()
            pv_heart_5.setPercent(hrZone5 / total)
            tv_heart_6.text = StringBuilder().append(DateUtils2.formatDuration(hrZone6.toInt())).append(' ').append(minuteUnit).toString()
            pv_heart_6.setPercent(hrZone6 / total)

            val color = ContextCompat.getColor(OSportApplication.getContext(), R.color.pick_heart_color)
            val dataSet = LineDataSet(heartEntries, "")
            dataSet.setColor(color)
            dataSet.setCircleColor(color)
            dataSet.setLineWidth(1.0F)
            dataSet.setDrawFilled(true)
            dataSet.setDrawCircles(false)
            dataSet.setFillColor(color)
            dataSet.fillAlpha = 80
            dataSet.circleRadius = 4f
            val xAxis = bc_heart_chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            bc_heart_chart.axisRight.isEnabled = false
            bc_heart_chart.legend.isEnabled = false
            xAxis.setDrawLabels(true)
            xAxis.setDrawAxisLine(false)
            xAxis.setLabelCount(6)
            xAxis.setDrawGridLines(false)
            xAxis.setAxisMinimum(-0.5F)
            if (getThemeColor()?.globalTextColor != null) {
                xAxis.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                xAxis.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
            }
            xAxis.setValueFormatter(HourLabelAxisFormatter())
            bc_heart_chart.description.isEnabled = false
            val axisLeft = bc_heart_chart.axisLeft
            axisLeft.setLabelCount(7)
            axisLeft.setDrawGridLines(false)
            if (getThemeColor()?.globalTextColor != null) {
                axisLeft.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                axisLeft.gridColor = themeColorOf(getThemeColor()?.globalTextColor)
                axisLeft.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
            }
            // The y axis is fixed at 0–199, so heart lines are comparable between workouts, unlike
            // the data-scaled cadence and stride axes.
            axisLeft.setAxisMinimum(0.0F)
            axisLeft.setAxisMaximum(199.0F)
            axisLeft.setDrawLabels(false)
            axisLeft.enableGridDashedLine(5.0F, 5.0F, 0.0F)
            val lineData = LineData(dataSet)
            lineData.setDrawValues(false)
            bc_heart_chart.setData(lineData)
            bc_heart_chart.invalidate()
            bc_heart_chart.animateX(1000)
        }
    }

    /**
     * Chooses between two layouts for workouts without a usable distance. If calories and distance
     * are both zero, only the duration card is shown. Otherwise the calories value is written into
     * the distance field and relabelled with the calorie unit, and the pace/step row is hidden.
     */
    fun showEnergyInfo(
            sportData: SportBean
    ) {
        if (!(sportData.calories > 0F) && !(sportData.distance > 0F)) {
            rl_time.visibility = View.VISIBLE
            rl_calories.visibility = View.GONE
            rl_distance.visibility = View.GONE
            rl_kcal.visibility = View.GONE
            rl_rl_total_Time.visibility = View.GONE
            tv_time.text = DateUtils2.formatDuration(sportData.sportTime.toInt())
        } else {
            ll_pace_step.visibility = View.GONE
            rl_kcal.visibility = View.GONE
            tv_distance.text = formatWithPattern("0.00", sportData.calories)
            tv_str_km.text = getString(R.string.caloriesunit)
            rl_time.visibility = View.GONE
            rl_rl_total_Time.visibility = View.VISIBLE
        }
        AppLogger.logger.log("输出sport.calories=${sportData.calories}++${sportData.distance}")
    }

    // 绘制步幅折线图
    fun drawStrideChart(sportData: SportBean) {
        // Stride is metres per step for each step record, and 0 when a record has no steps. The x
        // value is cumulative consumeTime, as in the cadence chart.
        val id = sportData.id
        val p = SportStepBean().query(IndexQuery(id))
        AppLogger.logger.log("查询到的步数数据：$p")
        if (p.isNotEmpty()) {
            strideEntries.clear()
            ll_stride.visibility = View.VISIBLE
            var maxStride = 0f
            var totalStep = 0
            var totalDistance = 0
            var totalTime = 0
            for (item in p) {
                totalTime += item.consumeTime
                totalStep += item.step
                totalDistance += item.distance
                val strideValue = if (item.step != 0) item.distance.toFloat() / item.step else 0f
                if(strideValue > maxStride ) maxStride = strideValue
                AppLogger.logger.log("步频填充的数据：$totalTime   $strideValue")
                strideEntries.add(Entry(totalTime.toFloat(), strideValue))
            }

            // 厘米，英制时换算为英尺英寸
            val centimeter = 100f
            // The average is total distance over total steps, in cm. 750 m over 1000 steps gives
            // 75 cm. In imperial units 75 / 30.48 gives 2 ft, and the remainder 14.04 / 2.54 gives
            // 5 in, shown as 2'5".
            val value = totalDistance.toFloat() / totalStep * centimeter
            val avgValue: Any = if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 0) {
                value.toInt()
            } else {
                "${(value /30.48f).toInt()}'${(value % 30.48f / 2.54f).toInt()}\""
            }
            ttv_avg_stride.text = getString(R.string.today_avg) + " " + avgValue

            // The best stride uses the same cm or feet-and-inches conversion as the average, and
            // the unit label is switched to match.
            val maxValue: Any
            if (PreferenceStore.instance.getInt("CURR_UNIT", 0) == 0) {
                tv_unit_stride.text = "cm"
                maxValue = (maxStride * centimeter).toInt()
            } else {
                tv_unit_stride.text = OSportApplication.getContext().resources.getString(R.string.ftin)
                val maxCentimeter = maxStride * centimeter
                maxValue = "${(maxCentimeter /30.48f).toInt()}'${(maxCentimeter % 30.48f / 2.54f).toInt()}\""
            }

            ttv_fast_stride.text = getString(R.string.sport_chart_pace_fast) + " " + maxValue

            if(strideEntries.isNotEmpty()) {
                val color = ContextCompat.getColor(OSportApplication.getContext(), R.color.colorLgreen)
                val dataSet = LineDataSet(strideEntries, "")
                dataSet.setColor(color)
                dataSet.setCircleColor(color)
                dataSet.setLineWidth(1.0F)
                dataSet.setDrawFilled(true)
                dataSet.setDrawCircles(false)
                dataSet.setFillColor(color)
                dataSet.fillAlpha = 80
                dataSet.circleRadius = 4f
                val xAxis = lc_stride_chart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                lc_stride_chart.axisRight.isEnabled = false
                lc_stride_chart.legend.isEnabled = false
                xAxis.setDrawLabels(true)
                xAxis.setDrawAxisLine(false)
                xAxis.setLabelCount(6)
                xAxis.setDrawGridLines(true)
                xAxis.setAxisMinimum(-0.5F)
                if (getThemeColor()?.globalTextColor != null) {
                    xAxis.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                    xAxis.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
                }
                xAxis.setValueFormatter(IndexLabelAxisFormatter())
                lc_stride_chart.description.isEnabled = false
                val axisLeft = lc_stride_chart.axisLeft
                axisLeft.setLabelCount(6)
                axisLeft.setDrawGridLines(false)
                // As in the cadence chart, the y axis spans exactly the smallest to the largest
                // stride, and the list is non-empty here.
                val maxEntry = strideEntries.maxByOrNull { it.y }
                val minEntry = strideEntries.minByOrNull { it.y }
                axisLeft.setAxisMinimum(minEntry!!.y)
                axisLeft.setAxisMaximum(maxEntry!!.y)
                if (getThemeColor()?.globalTextColor != null) {
                    axisLeft.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                    axisLeft.gridColor = themeColorOf(getThemeColor()?.globalTextColor)
                    axisLeft.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
                }
                axisLeft.setDrawLabels(false)
                axisLeft.enableGridDashedLine(5.0F, 5.0F, 0.0F)
                axisLeft.setValueFormatter(DistanceAxisFormatter())
                dataSet.fillFormatter = AxisMinimumFillFormatter(axisLeft)
                val lineData = LineData(dataSet)
                lineData.setDrawValues(false)
                lc_stride_chart.setData(lineData)
                lc_stride_chart.invalidate()
                lc_stride_chart.animateX(1000)
            }
        }
    }

    /**
     * Context.getColor(int), used below, needs API 23. The method walks the GPS points once to
     * build the route, numbered kilometre markers and GPS pace entries. It then replaces those
     * entries with step-record pace where step records exist, builds per-kilometre segment rows,
     * updates the pace labels, draws the pace chart, then the polyline and the start/end markers.
     */
    @RequiresApi(23)
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        paceEntries.clear()
        // The map can become ready before the sticky event. In that case sportBean or gpsList is
        // still missing and nothing is drawn.
        if (sportBean != null && !gpsList.isNullOrEmpty()) {
            val sport = sportBean!!
            val points = gpsList!!
            // Seconds per GPS point, assuming even sampling. 1800 s over 360 points gives 5 s.
            val avgTime = sport.sportTime.toFloat() / points.size
            // 起点
            var startPosition = points.first()
            // Seeds the current kilometre's point list with the first point. The loop also adds it
            // again on its first pass.
            gpsPoints.add(startPosition)
            AppLogger.logger.log("当前模式： "+sport.model)
            val list = ArrayList<HashMap<String,Int>>()
            val remainingPoints = points.toMutableList()
            var mCount = 0
            for (index in 0 until points.size) {
                val value = points[index]
                routePoints.add(LatLng(value.lat!!,value.lon!!))
                // A missing pace counts as 0, and the value is clamped to 0..1080 s/km.
                var pace = value.pace ?: 0
                if(pace<0)pace=0
                if(pace>1080)pace =1080
                // 两点距离，单位公里
                val distance = calculateDistance(startPosition.lon!!,startPosition.lat!!,
                    value.lon!!,value.lat!!) / 1000
                // This is the km/h between consecutive points. 15 m in 5 s is 0.015 / (5 / 3600) =
                // 10.8 km/h.
                val speed = distance/(avgTime/3600F)
                kmProgress += distance
                gpsPoints.add(value)
                // A point without a recorded pace gets one derived from its step. 5 s over 0.015
                // km gives 333 s/km.
                if(pace ==0&&distance!=0F){
                    AppLogger.logger.log("计算配速：-》 "+avgTime+"   "+distance)
                    pace = (avgTime / distance).toInt()
                }
                // 每满一公里添加一个标记
                if(kmProgress>1F) {
                    kmProgress -= 1F
                    mCount += 1
                    val latLng = LatLng(value.lat!!, value.lon!!)
                    val markerView = LayoutInflater.from(this).inflate(R.layout.layout_map_cicle_view,null)
                    markerView.findViewById<ThemeTextView>(R.id.tv_index).text = mCount.toString()
                    val icon = ResourceHelper.createMarkerIcon(this, markerView)
                    AppLogger.logger.log("添加坐标点 $latLng")
                    this.googleMap!!.addMarker(MarkerOptions().icon(icon).position(latLng)
                            .title("$mCount ${ResourceHelper.getStringRes(R.string.kmdistanceunit)}").draggable(false))
                    // The kilometre's average is the integer mean of the raw stored pace values.
                    // Points with a null pace count as 0. The kilometre's time is its point count
                    // × avgTime.
                    var paceSum = 0
                    for (point in gpsPoints) {
                        paceSum += point.pace ?: 0
                    }
                    val avgPace = paceSum / gpsPoints.size
                    val item = HashMap<String,Int>()
                    item["avgPace"] = avgPace
                    item["time"] = (gpsPoints.size * avgTime).toInt()
                    list.add(item)
                    remainingPoints.removeAll(gpsPoints)
                    gpsPoints.clear()
                }
                // Negating the pace makes faster running (fewer seconds per km) plot higher.
                // Models 4 and 6 plot the unnegated speed instead.
                val negativePace = "-$pace".toInt()
                if (sport.model != 4 && sport.model != 6) {
                    paceEntries.add(Entry(index * avgTime, negativePace.toFloat()))
                } else {
                    paceEntries.add(Entry(index * avgTime, speed))
                }
                // The next step's distance is measured from this point.
                startPosition = value
            }

            // 有分段步数数据时用步数数据绘制配速
            val stepList = SportStepBean().query(IndexQuery(sport.id))
            AppLogger.logger.log("显示运动报表：步数数据-》"+stepList)

            // Step records override the GPS-derived pace entries. 120 s over 400 m gives 300 s/km,
            // plotted as -300, or for models 4 and 6 as 3600 / 300 = 12 km/h. A record with no
            // distance gives pace 0 and speed 0.
            if (stepList.isNotEmpty()) {
                paceEntries.clear()
                var totalTime = 0
                for (value in stepList){
                    AppLogger.logger.log("步数详情-》 "+value)
                    totalTime += value.consumeTime
                    val mxPace = if(value.distance!=0) (value.consumeTime/(value.distance/1000F)).toInt() else 0
                    val sxSpeed :  Float = if (mxPace == 0) 0F else 3600F/mxPace

                    AppLogger.logger.log("计算时速：$sxSpeed   =  3600 /  $mxPace")
                    val d_sxSpeed = String.format("%.2f", sxSpeed)
                    AppLogger.logger.log("计算时速：格式化："+ d_sxSpeed)

                    val second = String.format("%02d", mxPace % 60)
                    AppLogger.logger.log("显示运动报表：配速-》  " + (mxPace / 60) + "'" + second + "\"")
                    val pace = "-$mxPace".toInt()
                    if (sport.model != 4 && sport.model != 6) {
                        paceEntries.add(Entry(totalTime.toFloat(), pace.toFloat()))
                    } else {
                        paceEntries.add(Entry(totalTime.toFloat(), sxSpeed))
                    }
                }
            }

            // 按公里分段
            val segmentationHashMap = ArrayList<HashMap<String,Int>>()
            if(stepList.isNotEmpty()){
                var totalStep = 0F
                var totalSportTime = 0
                var maxPace = 0
                for( index in 0 until stepList.size ){
                    totalStep += stepList[index].distance.toFloat()
                    totalSportTime += stepList[index].consumeTime
                    // A record with zero distance (no steps) has no pace of its own.
                    val sxPace = if (stepList[index].distance != 0) stepList[index].consumeTime / (stepList[index].distance / 1000F) else 0F
                    if(maxPace<sxPace){
                        maxPace = sxPace.toInt()
                    }
                    AppLogger.logger.log("计算step距离："+totalStep)
                    // A segment closes once its distance passes 1000 m, or at the last record.
                    // Records of 400 m/120 s, 400 m/130 s and 300 m/100 s close at 1100 m with
                    // pace 350 / 1.1 = 318 s/km. maxPace is the largest per-record value: 100 /
                    // 0.3 = 333.
                    if(totalStep>1000F||(index == stepList.size-1)){
                        val avgPaceSegmented = if (totalStep > 0F) totalSportTime / (totalStep / 1000F) else 0F
                        val map = HashMap<String,Int>()
                        map["pace"] = avgPaceSegmented.toInt()
                        map["time"] = totalSportTime
                        map["maxPace"] = maxPace
                        segmentationHashMap.add(map)
                        totalStep = 0F
                        totalSportTime = 0
                        maxPace = 0
                    }
                }
            }else{
                // 通过gps推算配速
                val avgTimePoint = sportBean?.let { it.sportTime / points.size }

                // With 2 or fewer GPS points and no step records, no segment rows are produced.
                if(points.size >2){
                    var distance  = 0F
                    var time = 0
                    var pace = 0
                    for (index in 0 until points.size -1){
                        val startLon = points[index].lon!!
                        val startLat = points[index].lat!!
                        val endLon = points[index+1].lon!!
                        val endLat = points[index+1].lat!!
                        // 两点距离，单位米
                        val sxDistance = calculateDistance(startLon,startLat,endLon,endLat)
                        distance += sxDistance
                        AppLogger.logger.log("计算gps距离："+distance)
                        time += avgTimePoint!!.toInt()
                        val sxPace : Float= if (sxDistance != 0F) avgTimePoint.toFloat() /(sxDistance/1000F) else 0F

                        if(pace<sxPace){
                            pace = sxPace.toInt()
                        }
                        // Closes a segment after 1000 m or at the final pair, which is index size
                        // − 2.
                        if(distance>1000F || (points.size -2 == index)){
                            val avgPaceSegmented = if (distance > 0F) time / (distance / 1000F) else 0F
                            val map = HashMap<String,Int>()
                            map["pace"] = avgPaceSegmented.toInt()
                            map["time"] = time
                            map["maxPace"] = pace
                            segmentationHashMap.add(map)
                            distance = 0F
                            time  = 0
                        }
                    }
                }
            }

            for( i in 0 until segmentationHashMap.size){

                val data = segmentationHashMap[i]
                val pace = data["pace"] as Int
                val time = data["time"] as Int
                val maxPace = data["maxPace"] as Int
                val paceValue = pace.toFloat()
                // 配速百分比
                var percent = paceValue / maxPace
                if(percent>1F) percent = 1F
                AppLogger.logger.log("配速进度："+pace +"   /   "+maxPace+ "  ")
                AppLogger.logger.log("配速进度条："+percent+ "  ")

                val lineView = LayoutInflater.from(this).inflate(R.layout.layout_pace_line,null)

                val paceBar = lineView.findViewById<ProgressBar>(R.id.pv_pace_1)
                val timeText = lineView.findViewById<ThemeTextView>(R.id.tv_pace_1)
                // The label is the pace as minutes and seconds, except for models 4 and 6, where
                // it is km/h. 300 s/km shows as 12.00.
                var maxPaceString = formatPaceSeconds(paceValue)

                val isHiking = sportBean?.model == 4
                if(isHiking) {
                    val speedPace = 3600F/paceValue
                    maxPaceString = formatWithPattern("00.00", speedPace)
                } else {
                    // 骑行显示时速
                    if(sportBean?.model == 6){
                        val speedPace = 3600F/paceValue
                        maxPaceString = formatWithPattern("00.00", speedPace)
                    }
                }

                // Only the last row gets the "<" prefix. It is the one segment that can cover less
                // than 1 km.
                if(i + 1 == segmentationHashMap.size)
                {
                    paceBar.setPercent(percent,  "< "+(i+1)+"   $maxPaceString",
                            themeColorOf(getThemeColor()?.globalTextColor))
                }else{
                    paceBar.setPercent(percent,  "  "+(i+1)+
                            "   $maxPaceString", themeColorOf(getThemeColor()?.globalTextColor))
                }
                // The segment's time in seconds is formatted by the shared formatter.
                timeText.text = DateUtils2.formatter.formatSeconds(time)
                if(getThemeColor()?.globalTextColor != null) {
                    timeText.setTextColor(themeColorOf(getThemeColor()?.globalTextColor))
                }
                // Rows are added full width below one another, 10 px apart.
                val layoutParams
                        = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = 10
                    ll_pace_line_view.addView(lineView,layoutParams)

            }

            // 整体配速
            paceText = calcPaceMinKm(sport.distance,sport.sportTime)

            if (sport.model in SportTypeSets.FORCE_PACE_TYPES) {
                tv_sport_details_pace.text = "$paceText/"
                tv_unit.text = paceUnitText()
            } else if(sport.model != 4 && sport.model != 6) {
                paceText = calcPaceMinKm(sport.distance,sport.sportTime)
            } else {
                paceText = calcPaceMinMile(sport.distance, sport.sportTime)
            }
            ttv_avg_pace.text = getString(R.string.today_avg)+" "+paceText

            // 登山、骑行的最大配速转换成时速
            sport.maxPace?.let {
                val maxTime = it.toFloat()
                if (sport.model != 4 && sport.model != 6) {
                    paceText = formatPaceSeconds(maxTime)
                } else {
                    val speed = 3600 / maxTime
                    paceText = if (isMetricUnit()) {
                        formatWithPattern("00.00", speed)
                    } else {
                        formatWithPattern("00.00", speed * 0.6213712F)
                    }
                }
            }
            ttv_fast_pace.text = StringBuilder().append(getString(R.string.sport_chart_pace_fast)).append(' ')
                    .append(paceText).toString()

            // Configured like the other charts. The y axis is clamped to the data range, and
            // because pace values are negated, the top of the chart is the fastest point.
            if(paceEntries.isNotEmpty()) {
                if (!paceEntries.isNullOrEmpty()) {
                    ll_chart.visibility = View.VISIBLE
                    val color = getColor(R.color.yellow_heart_color)
                    val dataSet = LineDataSet(paceEntries, "")
                    dataSet.setColor(color)
                    dataSet.setCircleColor(color)
                    dataSet.setLineWidth(1.0F)
                    dataSet.setDrawCircles(false)
                    dataSet.setDrawFilled(true)
                    dataSet.setFillColor(color)
                    dataSet.circleRadius = 4f
                    val xAxis = bc_pace_chart.xAxis
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                    bc_pace_chart.axisRight.isEnabled = false
                    bc_pace_chart.legend.isEnabled = false
                    xAxis.setDrawLabels(true)
                    xAxis.setDrawAxisLine(false)
                    xAxis.setAxisMinimum(-0.5F)
                    xAxis.setAxisMinimum(-0.5F)
                    xAxis.setLabelCount(6)
                    xAxis.setDrawGridLines(true)
                    if (getThemeColor()?.globalTextColor != null) {
                        xAxis.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                        xAxis.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
                    }
                    xAxis.setValueFormatter(WeekLabelAxisFormatter())
                    bc_pace_chart.description.isEnabled = false
                    val axisLeft = bc_pace_chart.axisLeft
                    axisLeft.setLabelCount(6)
                    axisLeft.setDrawGridLines(false)
                    val maxEntry = paceEntries.maxByOrNull { it.y }
                    val minEntry = paceEntries.minByOrNull { it.y }
                    axisLeft.setAxisMinimum(minEntry!!.y)
                    axisLeft.setAxisMaximum(maxEntry!!.y)
                    if (getThemeColor()?.globalTextColor != null) {
                        axisLeft.textColor = themeColorOf(getThemeColor()?.globalTextColor)
                        axisLeft.gridColor = themeColorOf(getThemeColor()?.globalTextColor)
                        axisLeft.axisLineColor = themeColorOf(getThemeColor()?.globalTextColor)
                    }
                    axisLeft.setDrawLabels(false)
                    axisLeft.enableGridDashedLine(5.0F, 5.0F, 0.0F)
                    axisLeft.setValueFormatter(PaceAxisFormatter(this))
                    dataSet.fillFormatter = AxisMinimumFillFormatter(axisLeft)
                    val lineData = LineData(dataSet)
                    lineData.setDrawValues(false)
                    bc_pace_chart.setData(lineData)
                    bc_pace_chart.invalidate()
                    bc_pace_chart.animateX(1000)
                }
            }

            // 轨迹、起终点
            if (routePoints.isNotEmpty()) {
                val route = routePoints
                googleMap?.addPolyline(PolylineOptions().addAll(route).width(10.0F)
                        .color(getColor(R.color.icon_green_color)))
                val middle = route.size / 2
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(route[middle], 15.0F))
                val startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_start)
                val endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_end)
                googleMap?.addMarker(MarkerOptions().icon(startIcon).position(route.first()).draggable(false))
                googleMap?.addMarker(MarkerOptions().icon(endIcon).position(route.last()).draggable(false))
                iv_strava.visibility = View.VISIBLE
            }
            // With a route present, three tabs are shown, and the listener is attached again for
            // the new titles.
            nts_date.setTitles(R.string.map, R.string.overview, R.string.chart)
            initTabStrip()
        }
    }

    // 两点间距离，单位米
    private fun calculateDistance(curPointLon: Double, curPointLat: Double,
                                  lastPointLon: Double, lastPointLat: Double): Float {
        // Haversine great-circle distance with an earth radius of 6378.137 km, returned in whole
        // metres. Longitude comes before latitude in the parameters. A 0.001° change in latitude
        // is about 1.745e-5 rad × 6378.137 km = 0.111 km, returned as 111.
        val EARTH_RADIUS = 6378.137
        val radLat1 = Math.toRadians(curPointLat)
        val radLat2 = Math.toRadians(lastPointLat)
        val a = radLat1 - radLat2
        val b = Math.toRadians(curPointLon) - Math.toRadians(lastPointLon)
        var d = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2.0)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2.0)))
        d *= EARTH_RADIUS
        return Math.round(d * 1000).toFloat()
    }

    // 主题色为空字符串时用白色
    private fun themeColorOf(color: String?): Int =
            if (TextUtils.isEmpty(color)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(color)

    /**
     * Formats with '.' as the decimal separator on every device locale. "0.00" turns 3.14159 into
     * "3.14", and "00.00" turns 9.5 into "09.50".
     */
    private fun formatWithPattern(pattern: String, number: Float): String {
        val df = DecimalFormat(pattern)
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        return df.format(number)
    }

    /**
     * Reads the Strava credentials from remote config. An empty id becomes 0, while a non-numeric
     * id makes toInt throw NumberFormatException. An empty secret is stored as a single space.
     */
    override fun initData() {
        val clientId = OSportApplication.firebaseRemoteConfig.getString("strava_client_id")
        stravaClientId = if (clientId.length > 0) clientId.toInt() else 0
        val clientSecret = OSportApplication.firebaseRemoteConfig.getString("strava_client_secret")
        stravaClientSecret = if (clientSecret.length <= 0) " " else clientSecret
    }

    override fun initView() {
        // Registered first, so that onGetEvent can receive the sticky workout event.
        registerEventBus(this)
        iv_back.setColorFilter(ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarIconColor))
        iv_back.setOnClickListener(BackClickListener(this))
        AppLogger.logger.log("运动详情 $sportBean ")
        // An empty status keeps the icon. Any numeric value other than 1 hides it, and a
        // non-numeric value makes toInt throw.
        val stravaStatus = OSportApplication.firebaseRemoteConfig.getString("strava_status")
        if (stravaStatus.length > 0 && stravaStatus.toInt() != 1) {
            iv_strava.visibility = View.GONE
        }
        iv_strava.setColorFilter(ContextCompat.getColor(OSportApplication.getContext(), R.color.toolbarIconColor))
        iv_strava.setOnClickListener(StravaClickListener(this))
        // This package always gets a single overview tab. routePoints is filled only in
        // onMapReady, so the two-tab branch applies only if it already has points.
        if (AppUtils.getPackageName(OSportApplication.getContext()) == "com.dradanor.gojiactive") {
            nts_date.setTitles(R.string.overview)
        } else if (routePoints.isNotEmpty()) {
            nts_date.setTitles(R.string.overview, R.string.chart)
        } else {
            nts_date.setTitles(R.string.overview)
        }
        initTabStrip()
        // The layout must hold a SupportMapFragment under this id, or the cast throws
        // ClassCastException. getMapAsync later calls onMapReady.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_map_detail)
        mapFragment = fragment as SupportMapFragment
        mapFragment.getMapAsync(this)
        fl_map_container.scrollView = scrollView
        tv_heart_str.text = OSportApplication.getContext().resources.getString(R.string.today_avg) + " " +
                OSportApplication.getContext().resources.getString(R.string.manage_hr)
        iv_share.setOnClickListener(ShareClickListener(this))

        // The remote theme recolours texts and icons only when it defines a global text colour.
        // Secondary labels use grayTextColor.
        if (getThemeColor()?.globalTextColor != null) {
            if (getThemeColor()?.themeName != "white") {
                tv_sport_type.setTextColor(themeColorOf(getThemeColor()?.globalTextColor))
            }
            iv_share.setColorFilter(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            iv_strava.setColorFilter(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            nts_date.setInactiveColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_distance.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_user_name.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_sport_hr.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_sport_details_time.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_sport_details_pace.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_unit.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_kcal.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_sport_details_distance.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_steps2.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_heart_str.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_total.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_pace_str.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_sport_details_distance_suffix.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_total2.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_sport_time.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_str_km.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_sport_details_calories.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_sport_hr_max.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_sport_hr_min.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            rl_sport_hr_min2.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            iv_sport_hr_max_suffix.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_1).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_2).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_3).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_4).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_5).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_6).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_sport_chart_hr_zone).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_hr_max).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_rate_threshold).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_rate_aerobic).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_rate_easy).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_rate_warmup).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ll_heart.findViewById<ThemeTextView>(R.id.tv_heart_rate_nozone).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            heart_chart_fastest.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            heart_chart_agerage.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_manage_hr.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_time.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_title_pace.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_avg_pace.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_fast_pace.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_pace_1.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_km_unit_pace.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_time_unit.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_avg_cadence.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_fast_cadence.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_title_cadence.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_title_stride.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_avg_stride.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            ttv_fast_stride.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_calories.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_str_kcal.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            // 两种背景色时用渐变
            if (getBackGroundColorLists()?.size == 2) {
                val colors = IntArray(2)
                colors[0] = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                colors[1] = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_sport_bgk.background = drawable
            } else {
                ll_sport_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
            // The title bar takes navBackColor for every theme except "white". The inner check
            // assigns the same colour again.
            if (getThemeColor()?.themeName != "white") {
                rl_title.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
                if (titleColorEnabled && !isNight) {
                    rl_title.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
                }
            }
        }
        // Navigation icons follow navImageColor, except with the "white" theme.
        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                iv_back.setColorFilter(themeColorOf(getThemeColor()?.navImageColor))
                iv_share.setColorFilter(themeColorOf(getThemeColor()?.navImageColor))
            }
        }
        if (!kcalEnabled) {
            rl_kcal.visibility = View.GONE
        }
    }

    /**
     * Removes the map fragment only while it is visible, then clears markers and lines from the
     * map if it was ever delivered.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        val fm = supportFragmentManager
        val fragment = fm.findFragmentById(R.id.fl_map_detail)
        if (fragment != null && fragment.isVisible) {
            val transaction = fm.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
        googleMap?.clear()
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered. POSTING runs
     * the handler on the poster's thread. Both "SPORT_DATE" and "SPORT_GPS_DATE" load the
     * workout's GPS points by id and call bindSportData. The second also hides the tabs and shows
     * a done button.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        val message = event.message
        if (message == "SPORT_DATE") {
            sportBean = event.data as SportBean
            AppLogger.logger.log("显示运动报表  $sportBean")
            val sport = sportBean
            if (sport != null) {
                gpsList = GpsBean().query(GpsIndexQuery(sport.id))
                bindSportData(sport)
            }
        } else if (message == "SPORT_GPS_DATE") {
            nts_date.visibility = View.GONE
            ttv_done.visibility = View.VISIBLE
            sportBean = event.data as SportBean
            AppLogger.logger.log("显示运动报表  $sportBean")
            val sport = sportBean
            if (sport != null) {
                gpsList = GpsBean().query(GpsIndexQuery(sport.id))
                bindSportData(sport)
            }
            ttv_done.setOnClickListener(DoneClickListener(this))
        } else if (message == "STRAVA_SHARE_FAILED") {
            // posted from the upload's worker thread: the dialog is shown on the main thread
            runOnUiThread { showAlert(OSportApplication.getContext().resources.getString(R.string.sport_strava_share_fail),
                    false, R.mipmap.icon_fail, true) }
        } else if (message == "STRAVA_SHARE_SUCCESS") {
            runOnUiThread { showAlert(getString(R.string.sport_strava_share_succeed), false, R.mipmap.icon_success, true) }
        }
    }

    /**
     * The avatar is raised above overlapping views and reloaded on every resume, so profile
     * changes made elsewhere appear here. Null path or name leaves the current values.
     */
    override fun onResume() {
        super.onResume()
        if (sport_user_image != null) {
            sport_user_image.bringToFront()
            val iconPath = UserDataStore.getInstance().getUserInfo().iconPath
            val name = UserDataStore.getInstance().getUserInfo().name
            if (iconPath != null) {
                Glide.with(this).asBitmap().load(iconPath).into(sport_user_image)
            }
            if (name != null) {
                tv_user_name.text = name
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_sport_details

    override fun initInfo() {}

    override fun onClick(v: View) {
    }

    /**
     * Strava's authorize page redirects to xs://<package>/stravaRespone?code=...: the code is
     * exchanged for the athlete's token, which SportTokenCallback stores before the workout is
     * exported and uploaded. A redirect without a code (access refused) does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val code = intent.data?.getQueryParameter("code") ?: return
        // The token request runs on the io scheduler, and SportTokenCallback receives the result
        // on the main thread.
        StravaTokenApi.create().getToken(stravaClientId, stravaClientSecret, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SportTokenCallback(this))
    }
}
