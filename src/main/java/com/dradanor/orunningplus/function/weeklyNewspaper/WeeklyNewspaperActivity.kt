/*
 * Builds a weekly report screen from stored health data. It totals steps, calories and distance
 * for two weeks and shows their differences. It averages sleep length, deep-sleep share, bedtime
 * and wake time over one seven-day range, and pages three daily bar charts through a ViewPager. It
 * also recolours the views from the active theme and can share a screenshot of the scrolling
 * content. The work runs once from initView, and the methods pass results through the mutable
 * fields, so the call order there matters: totals must exist before they are compared or shown,
 * and getSleepData must fill the averages before they are formatted.
 */
package com.dradanor.orunningplus.function.weeklyNewspaper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayout
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.SleepBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.view.LinChart.SleepData
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.vicpin.krealmextensions.querySorted
import app.util.ToastUtils
import de.hdodenhof.circleimageview.CircleImageView
import app.core.ViewIds
import app.device.sync.DateHistoryQuery
import app.device.sync.UserDataStore
import app.device.sync.HealthDataStore
import app.util.StoragePaths
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.ResourceHelper
import app.util.date.DateUtil
import io.realm.Sort
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class WeeklyNewspaperActivity : BaseActivity(), WeeklyNewspaperContract.View {
    /**
     * Assigned first in initView; touching it from any method that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: WeeklyNewspaperContract.Presenter
    override fun getLayoutId(): Int {
        return R.layout.activity_weekly_newspaper
    }
    override fun initInfo() {

    }

    override fun onClick(v: View) {
    }

    override fun initData() {
    }
    /**
     * Current-week totals, written by getChartSet and read by getWeeksMore, layoutValue and
     * layoutInflaterView.
     */
    var totalStep = 0
    var totalCalories = 0f
    var totalDistance = 0f
    /**
     * Totals for the week before, written by getLastWeekChartSet and compared against the
     * current-week fields in getWeeksMore.
     */
    var totalStepLastWeek = 0
    var totalCaloriesLastWeek = 0f
    var totalDistanceLastWeek = 0f
    /**
     * Sleep accumulators in minutes. getSleepData adds each counted day into them and then divides
     * by the day count. avgSleepAverage is a signed offset from midnight, so an evening bedtime is
     * negative.
     */
    var avgSleep=0
    var avgSleepdeeepWeek=0
    var avgSleepWake=0
    var avgSleepAverage=0
    /**
     * Found in layoutValue and given its adapter in layoutInflaterView, so it stays null until
     * layoutValue has run.
     */
    var viewPager:ViewPager?=null
    var tabLyout: TabLayout?=null
    /**
     * Overwritten on every loop pass of the bar builders, so after they run each one holds only
     * the seventh day's value.
     */
    var totalStepd = 0
    var totalCaloriesd = 0f
    var totalDistanced: Double?=null
    /**
     * The three chart pages handed to WeeklyPager, in tab order steps, distance, calories; emptied
     * in onDestroy.
     */
    var myViewList: MutableList<View>? = ArrayList()
    var currDate: Date = Date()
    /**
     * Both weekly loaders clear this list before filling it, so after getWeeklyDataQuery it holds
     * only the entries of the second week loaded.
     */
    val caloriesSet: MutableList<BarEntry> = ArrayList()
    /**
     * Weekday labels in Sunday-first order; dateAdd appends to the list, so calling it twice would
     * duplicate them.
     */
    val date:ArrayList<String> = ArrayList()
    /**
     * Wake time of the last day that getSleepData counted, as HH:mm.
     */
    var sleepWake:String="";
    /**
     * Read once when the instance is built; HeadPortrait and gender read the store again instead
     * of this copy.
     */
    var userInfo: UserInfo = UserDataStore.getInstance().userInfo
    val cLastWeek: Calendar = GregorianCalendar()
    /**
     * Computed from the clock when the instance is built and never updated, so every range derived
     * from it stays fixed while the screen is open.
     */
    val dateLastWeek: Date = DateUtils2.DateFormatter.startOfCurrentWeek(cLastWeek.time)

    /**
     * The calls below run in a required order, because later ones read fields and views that
     * earlier ones set.
     */
    @RequiresApi(23)
    override fun initView() {
        mPresenter = WeeklyNewspaperPresenter()
        mPresenter.attachView(this)
        // The matching callback, showHeadPortrait, has an empty body in this class.
        mPresenter.getHeadPortrait("输出")
        dateAdd()
        // Must come before getWeeksMore, layoutValue and layoutInflaterView, which all read the
        // totals it fills.
        getWeeklyDataQuery()//上周数据
        getWeeksMore()//周历史新增
        gender()//性别头像
        HeadPortrait()//头像
        share()//分享事件
        // layoutValue assigns viewPager; layoutInflaterView runs after it, because its adapter
        // call is a safe call and would be skipped silently on null.
        layoutValue()
        themeColor()//主题颜色
        layoutInflaterView()

    }
    /**
     * Inflates the three chart pages without a parent, writes the week totals into them, recolours
     * their labels, installs them in the pager and hands each chart its seven daily bars through
     * the presenter.
     */
    fun layoutInflaterView(){
        val inflater = LayoutInflater.from(this)
        val viewPedometer: View = inflater.inflate(R.layout.view_weekly_pedometer, null)//步数
        val viewDistance: View = inflater.inflate(R.layout.view_weekly_distance, null)//距离 distance
        val viewCalories: View = inflater.inflate(R.layout.view_weekly_calorie, null)//卡路里 calories
        val bcPedometer: BarChart = viewPedometer.findViewById<BarChart>(R.id.bc_pedometer)//步数
        val bcDistance: BarChart = viewDistance.findViewById<BarChart>(R.id.bc_distance)//距离
        val bcCalories: BarChart = viewCalories.findViewById<BarChart>(R.id.bc_calorie)//卡路里
        // The !! and the plain lookups assume each id exists in the page layout; a missing id
        // throws a NullPointerException here.
        viewPedometer.findViewById<ToolbarTextView>(ViewIds.tv_weekly_step)!!.setText("" + totalStep)
        viewDistance.findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance)
            .setText("" + ToastUtils.roundDouble(totalDistance.toDouble(), 2))
        viewCalories.findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories)
            .setText("" + ToastUtils.roundDouble(totalCalories.toDouble(), 2))



        // The labels are recoloured only when the theme defines a global text colour; otherwise
        // they keep their layout colours.
        if (getThemeColor()?.globalTextColor!=null) {
            viewPedometer.findViewById<ToolbarTextView>(ViewIds.tv_step)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            viewPedometer.findViewById<ToolbarTextView>(ViewIds.tv_weekly_step)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            viewPedometer.findViewById<ToolbarTextView>(ViewIds.tv_view1)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

            viewDistance.findViewById<ToolbarTextView>(ViewIds.tv_tv_km)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            viewDistance.findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance)
                .setTextColor(
                    AppUtils.parseColor(
                        getThemeColor()?.globalTextColor
                    )
                )
            viewDistance.findViewById<ToolbarTextView>(ViewIds.tv_view2)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

            viewCalories.findViewById<ToolbarTextView>(ViewIds.tv_kcal)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            viewCalories.findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            viewCalories.findViewById<ToolbarTextView>(ViewIds.tv_view3)!!.setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

        }


        // The pages are appended rather than replaced, so the list holds three pages only because
        // this method runs once per instance.
        myViewList?.add(viewPedometer)
        myViewList?.add(viewDistance)
        myViewList?.add(viewCalories)
        viewPager?.setAdapter(myViewList?.let { WeeklyPager(it) })
        // true draws the pages in reverse order, as the depth-style transformer expects.
        viewPager?.setPageTransformer(true, WeeklyDepthPageTransformer());


        // lastWeekDistanceBars feeds the distance chart, lastWeekStepBars the step chart and lastWeekCalorieBars the calorie
        // chart.
        mPresenter.showDistanceBarChart(lastWeekDistanceBars(), bcDistance)
        mPresenter.showBarChart(lastWeekStepBars(), bcPedometer)
        mPresenter.showCalorieBarChart(lastWeekCalorieBars(), bcCalories)

    }

    /**
     *皮肤切换
     */
    fun themeColor(){
        // Every step in this method, including the white-theme status bar work, is skipped unless
        // the theme defines a global text colour.
        if (getThemeColor()?.globalTextColor!=null) {
            findViewById<ToolbarTextView>(ViewIds.tv_sleep).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_sleep1).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_sleep2).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_sleep3).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_sleep4).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_sleep).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_week_slepp_percentage).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ToolbarTextView>(ViewIds.tv_sleeply_wake_up).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            // Header labels, toolbar, icons and backgrounds are themed only for themes other than
            // "white"; the white theme is handled further down.
            if(getThemeColor()?.themeName!="white"){
                findViewById<ToolbarTextView>(ViewIds.tv_km2).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories_up).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_kcal2).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_step_up).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_steps2).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance_up).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_km).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_kcal).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_step).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_steps).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ToolbarTextView>(ViewIds.tv_weeks_time).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
                if (getThemeColor()?.themeName!="white" || !isThemeColorCustom) {
                    findViewById<RelativeLayout>(ViewIds.toolbar).setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
                    findViewById<ToolbarTextView>(ViewIds.toolbar_title).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
                }
                if (getThemeColor()?.navImageColor!=null) {
                    findViewById<ImageView>(ViewIds.iv_weekly_back).setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))
                    findViewById<ImageView>(ViewIds.iv_share).setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                }
                //判断背景颜色个数
                val backGroundColorLists = getBackGroundColorLists()
                // Exactly two colours give a left-to-right gradient on the outer layout, and the
                // inner backgrounds are cleared so the gradient shows through them. Any other
                // count uses only the first colour, painted as a flat fill on all four layouts.
                if (backGroundColorLists!=null&&backGroundColorLists.size==2){
                    val colors = intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                    val drawable =
                        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    findViewById<LinearLayout>(ViewIds.ll_weekly_bgk).background=drawable
                    findViewById<LinearLayout>(ViewIds.ll_head_bgk3).background=null
                    findViewById<LinearLayout>(ViewIds.ll_head_bgk).background=null
                    findViewById<LinearLayout>(ViewIds.ll_weekly_bgk3).background=null
                    findViewById<CircleImageView>(ViewIds.iv_image).background=null
             }else{
                    findViewById<LinearLayout>(ViewIds.ll_weekly_bgk).setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
                    findViewById<LinearLayout>(ViewIds.ll_head_bgk3).setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
                    findViewById<LinearLayout>(ViewIds.ll_head_bgk).setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
                    findViewById<LinearLayout>(ViewIds.ll_weekly_bgk3).setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
                }
            }
            // This block runs after the theme colours above, so for this one package outside night
            // mode it overrides them with black.
            val packageName = AppUtils.getPackageName2(ResourceHelper.getContext())
            if (!PreferenceStore.getBoolean("IS_NIGHT",false)&& packageName=="com.dradanor.silvercrestwatch"){
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance).setTextColor(
                    ResourceHelper.getColor(
                        R.color.black
                    ))
                findViewById<ToolbarTextView>(ViewIds.tv_km2).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories_up).setTextColor(
                    ResourceHelper.getColor(
                        R.color.black
                    ))
                findViewById<ToolbarTextView>(ViewIds.tv_kcal2).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_step_up).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_steps2).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance).setTextColor(
                    ResourceHelper.getColor(
                        R.color.black
                    ))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance_up).setTextColor(
                    ResourceHelper.getColor(
                        R.color.black
                    ))
                findViewById<ToolbarTextView>(ViewIds.tv_km).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_kcal).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_step).setTextColor(ResourceHelper.getColor(R.color.black))
                findViewById<ToolbarTextView>(ViewIds.tv_steps).setTextColor(ResourceHelper.getColor(R.color.black))
            }
            //白皮肤适配
            if (getThemeColor()?.themeName=="white"&&AppUtils.getPackageName2(
                    ResourceHelper.getContext())!="com.dradanor.silvercrestwatch"
            ) {
                // White theme on other packages: the header, the lower block and the toolbar share
                // the toolbarTabSelected colour, and the status bar is then matched to it.
                findViewById<LinearLayout>(ViewIds.ll_head_bgk).setBackgroundColor(
                    ResourceHelper.getColor(R.color.toolbarTabSelected)
                )
                findViewById<LinearLayout>(ViewIds.ll_weekly_bgk3).setBackgroundColor(
                    ResourceHelper.getColor(R.color.toolbarTabSelected)
                )
                findViewById<RelativeLayout>(ViewIds.toolbar).setBackgroundColor(
                    ResourceHelper.getColor(R.color.toolbarTabSelected)
                )
                submergedNavigationBar()
            }
        }
    }
    /**
     * Lays the content out under the status bar and paints the bar with the toolbar colour, so the
     * header appears to run to the top edge. It acts only for the "white" theme.
     */
    fun submergedNavigationBar(){
        // 设置状态栏完全透明
        if (getThemeColor()?.themeName =="white" ){
            //设置状态栏为白色透明
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // Clearing the translucent flag is needed before statusBarColor can take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This assignment replaces the whole value, so only LAYOUT_STABLE and
            // LAYOUT_FULLSCREEN remain when the mask below is applied.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //增加 状态栏辅助 标识位- 之后状态栏颜色才起效
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility and 0xfefefb1f.toInt()
            // This replaces the transparent colour set just above, so the bar ends up in the
            // toolbar colour.
            window.statusBarColor = resources.getColor(R.color.toolbarTabSelected)
        }
    }
    /**
     * Renders the whole scroll content to a bitmap, saves it to a file and offers it to other apps
     * through the system chooser.
     */
    fun share() {
       // A local flag captured by the click lambda; it blocks repeat taps until the delayed reset
       // below clears it.
       var share = false;
        findViewById<ImageView>(ViewIds.iv_share).setOnClickListener {
            if (!share){
                share=true;
                val scrollView = findViewById<ScrollView>(ViewIds.sv_share)
                //判断ScrollView总高度
                var h = 0
                // Child heights are summed because the ScrollView's own height is only the visible
                // part; this lets the bitmap cover content scrolled off screen.
                for (i in 0 until scrollView.childCount) {
                    h += scrollView.getChildAt(i).height
                }
                // 创建对应大小的bitmap
                val bitmap =
                    Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                scrollView.draw(canvas)
                val file = ResourceHelper.saveBitmapToFile(bitmap)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "image/*"
                // The file is exposed as a content URI, so the authority must match a provider
                // declared for this app.
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        ResourceHelper.getContext(),
                        StoragePaths.fileProviderAuthority,
                        file
                    )
                )
                startActivity(Intent.createChooser(intent, getString(R.string.today_str_share)))
                // Clears the guard one second later on the main thread; taps inside that second
                // are ignored.
                Handler(Looper.getMainLooper()).postDelayed({
                    share=false;
                }, 1000)
            }
        }
    }
    /**
     * Fills the weekday labels in Sunday-first order, matching the x values that dayOfWeekSunday
     * produces for caloriesSet.
     */
    fun dateAdd(){
        date.add(getString(R.string.reminders_repeat_sun))
        date.add(getString(R.string.reminders_repeat_mon))
        date.add(getString(R.string.reminders_repeat_tue))
        date.add(getString(R.string.reminders_repeat_wed))
        date.add(getString(R.string.reminders_repeat_thu))
        date.add(getString(R.string.reminders_repeat_fri))
        date.add(getString(R.string.reminders_repeat_sat))
    }
    /**
     * Wires the back button, works out the displayed seven-day range, computes and shows the sleep
     * averages for it, writes the week totals into the header, and binds the tabs to the pager.
     */
    fun layoutValue() {
        // 返回按钮
        findViewById<ImageView>(ViewIds.iv_weekly_back).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        val dateFormat = DateUtils2.DateFormatter
        dateFormat.startOfDay(dateLastWeek)
        dateFormat.endOfDay(dateLastWeek)
        val firstDate: Date
        val currWeek: Date
        // time_format_week picks the range shown in the header and averaged for sleep. 0 is Sunday
        // to Saturday, 1 (from the day of dateLastWeek, a Monday) Monday to Sunday, and any other
        // value, including the default 2, Saturday to Friday, the weeks loadStepsWeek totals.
        // lastWeekDistanceBars, lastWeekStepBars and lastWeekCalorieBars use the same rule for their first day.
        if (PreferenceStore.getInt("time_format_week",2) ==0) {
            firstDate = dateFormat.weekStartSunday(dateLastWeek)
            currWeek = dateFormat.weekEndSaturday(dateLastWeek)
        } else if (PreferenceStore.getInt("time_format_week",2)==1) {
            firstDate = dateFormat.startOfDay(dateLastWeek)
            currWeek = dateFormat.weekEndSunday(dateLastWeek)
        }else{
            firstDate = dateFormat.weekStartSaturday(dateLastWeek)
            currWeek = dateFormat.endOfDay(dateFormat.addDays(firstDate, 6))
        }
        AppLogger.log("输出tv_weeks_time=" + dateLastWeek + "+" + firstDate + "+" + currWeek)
        val c: Calendar = GregorianCalendar()
        // getSleepData must run before the three display methods, because they only format the
        // averages it leaves in the fields.
        getSleepData(firstDate)
        initBarChart()//周平均睡眠
        initBarChartWake()//周平均醒来
        initBarCharAverage()//周平均时间
        c.setTime(firstDate)
        // Uses the default locale and renders the header as MM/dd-MM/dd, from the first to the
        // last day of the range.
        val fm = SimpleDateFormat("MM/dd")
        val thisWeekSunday = fm.format(firstDate)
        val thisWeekSaturday = fm.format(currWeek)
        findViewById<ToolbarTextView>(ViewIds.tv_weeks_time).text = "$thisWeekSunday-$thisWeekSaturday"

        // The header totals come from getChartSet, so they stay 0 if getWeeklyDataQuery has not
        // run first.
        findViewById<ToolbarTextView>(ViewIds.tv_weekly_step).text = totalStep.toString() + ""
        findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance).text = ToastUtils.roundDouble(
            totalDistance.toDouble(),
            2
        ).toString() + ""
        findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories).text = ToastUtils.roundDouble(
            totalCalories.toDouble(),
            2
        ).toString() + ""

         // The pager is assigned here, which is why initView calls layoutValue before
         // layoutInflaterView.
         viewPager =findViewById<ViewPager>(R.id.in_viewpager)
         tabLyout = findViewById<TabLayout>(R.id.tl_tab)
        // The tabs follow the pager, so tab count and titles come from the adapter that
        // layoutInflaterView installs afterwards.
        tabLyout?.setupWithViewPager(viewPager)
    }


    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("onDestroy")
        // Drops the references to the inflated pages when the screen is destroyed.
        myViewList?.clear()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("onResume")
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log("onStop")
    }

    /**
     * 头像赋值
     */
    fun HeadPortrait() {
        // Reads the store again rather than the field of the same name, so the icon path is
        // current when this runs.
        val userInfo: UserInfo = UserDataStore.getInstance().userInfo
        val iconPath = userInfo.iconPath

        // With no icon path nothing is loaded, and the image view keeps whatever its layout
        // provides.
        if (iconPath != null) {
            Glide.with(this).asBitmap()
                .load(iconPath)
                .into(findViewById<CircleImageView>(ViewIds.iv_image))
        }
    }

    /**
     * 性别图片
     */
    fun gender() {
        val localUserInfo = UserDataStore.getInstance().userInfo

        val UserGender = localUserInfo.gender
        // Only a gender value of exactly 1 leaves the image unselected; null and any other value
        // select it, and the view's selector picks the picture.
        if (UserGender == null || UserGender != 1) {
            findViewById<ImageView>(ViewIds.iv_weekly_sleep).setSelected(true)
        } else {
            findViewById<ImageView>(ViewIds.iv_weekly_sleep).setSelected(false)
        }
    }
    /**
     * Walks the seven days from the start of date. For each counted day it adds
     * sleep minutes, deep minutes, bedtime and first-record time into the fields, then divides
     * each by the number of counted days. It adds to the fields instead of resetting them, so it
     * must run only once per instance. If no day counts, all four stay 0.
     */
    fun getSleepData(date: Date) {
        // date1 steps forward one day per pass, including passes that skip a day, so the loop
        // always covers seven calendar days.
        var date1 = DateUtils2.DateFormatter.startOfDay(date)
        var days=0
        for (i in 1..7) {
            // The records of the day feed the filtering below; the single latest summary supplies
            // the light and deep minute totals.
            val list: List<SleepBean> = HealthDataStore.loadSleeps(DateUtils2.DateFormatter.normalizeDate(date1))
            val calculateBean: SleepBean? = HealthDataStore.loadLatestSleep(DateUtils2.DateFormatter.normalizeDate(date1))
            val calculate: SleepBean? =
                HealthDataStore.loadLatestSleep(DateUtils2.DateFormatter.normalizeDate(date1))
            val sleepLineChartDataList: MutableList<SleepData> = ArrayList()
            // A day counts only when it has both records and a summary; otherwise it adds nothing
            // and days is not increased.
            if (list.isNotEmpty() && calculateBean != null) {
                val beanArrayList1: MutableList<SleepBean> = ArrayList()
                val beanArrayList2: MutableList<SleepBean> = ArrayList()
                val bedSleepBean: SleepBean
                var k = 0
                for (sleepBean in list) {
                    // 首尾的清醒记录不计入
                    if (k != 0 || sleepBean.sleepMode != 0) {
                        // A one-record list whose record is awake fails both checks and is
                        // dropped, leaving both halves empty, so that day is skipped.
                        if (k != list.size - 1 || sleepBean.sleepMode != 0) {
                            sleepLineChartDataList.add(
                                SleepData(
                                    sleepBean.sleepMode,
                                    sleepBean.subTime.toFloat()
                                )
                            )
                            // Hour 12 and earlier counts as morning, 13 and later as evening; a
                            // 23:10 record lands in beanArrayList1 and a 06:40 one in
                            // beanArrayList2.
                            if (sleepBean.hour <= 12) {
                                beanArrayList2.add(sleepBean)
                            } else {
                                beanArrayList1.add(sleepBean)
                            }
                        }
                    }
                    k++
                }
                // 没有上午记录的一天跳过
                if (beanArrayList2.isEmpty()) {
                    // The day must advance here too, because continue skips the advance at the end
                    // of the loop.
                    date1 = DateUtils2.DateFormatter.addOneDay(date1)
                    continue
                }
                //睡眠平均显示: the night's first kept record, from the evening when it has one
                bedSleepBean = if (!beanArrayList1.isEmpty()) {
                    beanArrayList1[0]
                } else {
                    beanArrayList2[0]
                }
                // Length and deep minutes come from the summary, not from summing the filtered
                // records.
                val allSleepMinutes = calculateBean.light + calculateBean.deep
                val deepSleepMinutes = calculateBean.deep
                avgSleep += allSleepMinutes
                avgSleepdeeepWeek+=deepSleepMinutes
                SleepLineChartData(
                    sleepLineChartDataList, allSleepMinutes.toFloat(),
                    DateUtil.format(bedSleepBean.date, "yyyy-MM-dd HH:mm:ss")
                )
                //如果不为空就算平均时间
                if (calculate != null) {
                    // The bedtime: a non-awake record contributes its start plus sober minutes. An
                    // awake record contributes its own start time, zero-padded to HH:mm.
                    val HH: String = if (bedSleepBean.sleepMode != 0) {
                        getEndTime(
                            DateUtils2.DateFormatter.parseTimeMillis(
                                bedSleepBean.hour.toString() + ":" + bedSleepBean.minute,
                                SimpleDateFormat("HH:mm", Locale.getDefault())
                            ), bedSleepBean.sober
                        )
                    } else {
                        String.format("%02d", bedSleepBean.hour) + ":" + String.format("%02d", bedSleepBean.minute)
                    }

                    // Splits the HH:mm string into hours and minutes and converts it to minutes
                    // from midnight.
                    val day1 = HH.substring(0, HH.indexOf(":"))
                    val fen1 = HH.substring(HH.indexOf(":") + 1, HH.length)
                    val sleepMinutes = Integer.parseInt(day1) * 60 + Integer.parseInt(fen1)
                    // Times from 12:00 on are shifted back a day, so averages across midnight
                    // work: 23:30 gives 1410 - 1440 = -30, 01:15 gives 75, and their mean of 22
                    // formats as 00:22.
                    if (sleepMinutes < 720) {
                        avgSleepAverage += (sleepMinutes + 0)
                    } else {
                        avgSleepAverage += (sleepMinutes - 1440)
                    }
                }
                //平均时间结束

                val wakeSleepBean = list.last()
                // Wake time is the end of the last record of the unfiltered list, or the start of
                // an awake record dropped above. It is added as plain minutes, without the
                // midnight shift.
                val wakeTime = if (wakeSleepBean.sleepMode != 0) getEndTime(
                    DateUtils2.DateFormatter.parseTimeMillis(
                        wakeSleepBean.hour.toString() + ":" + wakeSleepBean.minute,
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                    ), wakeSleepBean.subTime
                ) else String.format("%02d", wakeSleepBean.hour) + ":" + String.format("%02d", wakeSleepBean.minute)

                //转换醒来时间为分钟
                val day = wakeTime.substring(0, wakeTime.indexOf(":"))
                // Converts the wake time to minutes from midnight, so 07:05 gives 7 * 60 + 5 =
                // 425.
                val fen = wakeTime.substring(wakeTime.indexOf(":") + 1, wakeTime.length)
                val sum = day.toInt() * 60 + fen.toInt()

                avgSleepWake += (sum)

                // Same value as wakeTime, kept as a string; each counted day overwrites it.
                sleepWake = if (wakeSleepBean.sleepMode != 0) getEndTime(
                    DateUtils2.DateFormatter.parseTimeMillis(
                        wakeSleepBean.hour.toString() + ":" + wakeSleepBean.minute,
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                    ), wakeSleepBean.subTime
                ) else String.format("%02d", wakeSleepBean.hour) + ":" + String.format("%02d", wakeSleepBean.minute)
                // Only days that reach this point count toward the divisors below.
                days++
            }
            date1 = DateUtils2.DateFormatter.addOneDay(date1)
        }

        //睡眠总数除以有数据对天数
        if (days!=0){
            // Integer division truncates: three days totalling 1300 minutes give 433.
            avgSleep/=days
            avgSleepdeeepWeek/=days
        }

        //醒来时间总数除以天数
        if (days!=0){
            avgSleepWake/=days
        }
        if(days!=0){
            // Kotlin integer division rounds toward zero, so a bedtime sum of -61 over two days
            // gives -30 (23:30), not -31.
            avgSleepAverage/=days
        }


    }


    /**
     * 周平均时间
     */
    private fun initBarCharAverage() {
        // Zero shows 00 : 00, both when no day had data and when bedtimes average to exactly
        // midnight. Negative values are turned back into clock time by adding 1440.
        if (avgSleepAverage==0) {
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text = "00 : 00 "
        }else if(avgSleepAverage<0){
            //入睡时间
            if (avgSleepAverage+1440<10*60&&(avgSleepAverage+1440) % 60 >10) {
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text ="0" + " " +(avgSleepAverage+1440) / 60+" " + ":" + " " + (avgSleepAverage+1440) % 60
            }else if(avgSleepAverage+1440<10*60&&(avgSleepAverage+1440+24*60) % 60 <10){
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text ="0" + " " +(avgSleepAverage+1440+1440) / 60+ " " + ":" + " " + "0"+" " +(avgSleepAverage+1440) % 60

            }else if(avgSleepAverage+1440>10*60&&(avgSleepAverage+1440) % 60 <10){
                // For -55 the clock value is 1385, which shows as 23 : 0 5 with a trailing space.
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text = ((avgSleepAverage+1440) / 60).toString() + " " + ":" + " " + "0"+" " +(avgSleepAverage+1440) % 60 + " "
            }else{
                // For -30 the clock value is 1410, which shows as 23 : 30 with a trailing space.
                findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text = ((avgSleepAverage+1440) / 60).toString() + " " + ":" + " " + (avgSleepAverage+1440) % 60 + " "
            }
        }else if(avgSleepAverage<10*60 && avgSleepAverage% 60 >=10){
            // 75 minutes shows as 0 1 : 15, with the leading zero separated by a space.
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text ="0" + " " + avgSleepAverage / 60+" " + ":" + " " + avgSleepAverage % 60
        }else if(avgSleepAverage<10*60 && avgSleepAverage% 60 <10){
            // 65 minutes shows as 0 1 : 0 5.
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text ="0" + " " + avgSleepAverage / 60+ " " + ":" + " " + "0"+" " +avgSleepAverage % 60
        }else if(avgSleepAverage>=10*60 && avgSleepAverage% 60 <10){
            // Bedtime means are at most 719, so this branch covers 600 to 719; 605 shows as 10 : 0
            // 5.
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text = (avgSleepAverage / 60).toString() + " " + ":" + " " + "0"+" " +avgSleepAverage % 60 + " "
        }else{
            // 650 minutes shows as 10 : 50 with a trailing space.
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_average_sleep).text = (avgSleepAverage / 60).toString() + " " + ":" + " " + avgSleepAverage % 60 + " "
        }
    }

    /**
     * 周平均睡眠
     */
    private fun initBarChart() {
        val ysh_text_h:String = getString(R.string.time_unit_h)//h
        val minute:String=getString(R.string.minuteshort)//min
        // The zero branch also prevents the deep-share division below from dividing by zero.
        if (avgSleep==0) {
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_sleep).text = 0.toString() + " " + ysh_text_h + " " + 0 + " " + minute
            findViewById<ToolbarTextView>(ViewIds.tv_week_slepp_percentage)
                .setText("0%")
        } else {
            // 450 minutes shows as 7, the hour unit, 30 and the minute unit, separated by spaces.
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_sleep).text =(avgSleep / 60).toString()+ " " +ysh_text_h+ " "  + avgSleep % 60+ " " +minute

            // Deep minutes divided by total minutes, rounded to two places, then scaled and
            // rounded to a whole percent: 120 deep of 450 gives 0.2667, then 0.27, then 27%.
            val sleepAverage1=ToastUtils.roundDouble(avgSleepdeeepWeek.toDouble()/avgSleep.toDouble(),2)
            findViewById<ToolbarTextView>(ViewIds.tv_week_slepp_percentage)
                .setText(Math.round(sleepAverage1*100).toString()+ "%")

        }
    }
    /**
     * 周平均醒来
     */
    private fun initBarChartWake() {
        // Same spaced formatting as the bedtime text, but wake means are never shifted across
        // midnight, so there is no negative branch.
        if (avgSleepWake==0) {
            findViewById<ToolbarTextView>(ViewIds.tv_sleeply_wake_up).text = "00 : 00 "
        }else if(avgSleepWake<10*60&&avgSleepWake% 60 >=10){

            // 450 minutes (07:30) shows as 0 7 : 30.
            findViewById<ToolbarTextView>(ViewIds.tv_sleeply_wake_up).text = "0" + " " + avgSleepWake / 60 +" " + ":" +" "  + avgSleepWake % 60
        }else if(avgSleepWake<10*60&&avgSleepWake% 60 <10){
            // 425 minutes (07:05) shows as 0 7 : 0 5.
            findViewById<ToolbarTextView>(ViewIds.tv_sleeply_wake_up).text ="0" + " " + avgSleepWake / 60+" " + ":" + " " + "0"+" " +avgSleepWake % 60
        }else if(avgSleepWake>=10*60&&avgSleepWake% 60 <10){
            // 605 minutes shows as 10 : 0 5 with a trailing space.
            findViewById<ToolbarTextView>(ViewIds.tv_sleeply_wake_up).text = (avgSleepWake / 60).toString() + " " + ":" + " " + "0"+" " +avgSleepWake % 60 + " "
        }else{
            // Covers 600 and up with a two-digit minute, such as 650 showing as 10 : 50.
            findViewById<ToolbarTextView>(ViewIds.tv_sleeply_wake_up).text = (avgSleepWake / 60).toString() + " " + ":" + " " + avgSleepWake % 60 + " "
        }
    }

    /**
     * 获取每周数据
     */
    fun getWeeklyDataQuery() {
        val dateFormat = DateUtils2.DateFormatter
        // Both week starts come from the current clock, independent of dateLastWeek and the
        // time_format_week preference.
        val mCurrentWeekStart = dateFormat.startOfCurrentWeek(Date())
        val mLastWeekStart = dateFormat.getLastWeekDate(mCurrentWeekStart)
        getChartSet(mCurrentWeekStart)
        // Runs second, so the calorie entries it writes replace those from getChartSet.
        getLastWeekChartSet(mLastWeekStart)
    }

    /**
     *  获取本周统计数据。
     *  totalStep 步数 totalCalories 卡路里 totalDistance 里程
     */
    private fun getChartSet(currentWeekStart: Date) {
        // Clearing first keeps entries from an earlier load out of the list.
        caloriesSet.clear()
        DateUtils2.DateFormatter.setActiveDate(currentWeekStart)
        val stepsBeans = HealthDataStore.loadStepsWeek(currentWeekStart, false)
        for (stepBean in stepsBeans) {
        }
        // Sums are kept in Double and narrowed only at the end; the step total is truncated, so
        // 17500.0 becomes 17500.
        var stepSum = 0.0
        for (stepBean in stepsBeans) {
            stepSum += stepBean.step
        }
        totalStep = stepSum.toInt()
        var calorieSum = 0.0
        for (stepBean in stepsBeans) {
            calorieSum += stepBean.calorie
        }
        totalCalories = calorieSum.toFloat()
        var distanceSum = 0.0
        for (stepBean in stepsBeans) {
           distanceSum += stepBean.distance
        }
        totalDistance = distanceSum.toFloat()
        for (stepBean in stepsBeans) {
            val date = stepBean.date
            // The x value is the weekday number that dayOfWeekSunday returns for the record's
            // date.
            val day = DateUtil.dayOfWeekSunday(date).toFloat()
            val calorie = stepBean.calorie
            caloriesSet.add(BarEntry(day,calorie))

        }
    }
    /**
     *UTC转时间
     */
    private fun getEndTime(startDate: Long, rangDate: Int): String {
        // Minutes are multiplied as Long, so the millisecond offset is computed in Long
        // arithmetic.
        val immutableSleepTime: Long = rangDate * (60 * 1000L)
        var endTime: String
        // The time of day wraps past midnight: 23:50 plus 30 minutes formats as 00:20, with no day
        // carried over.
        val date = Date(startDate + immutableSleepTime)
        val dateFormat = SimpleDateFormat("HH:mm")
        endTime = dateFormat.format(date)
        return endTime
    }

    /**
     *  获取上周统计数据 totalCaloriesLastWeek 卡路里 totalDistanceLastWeek 距离 totalStepLastWeek 步数
     */
    private fun getLastWeekChartSet(lastWeekStart: Date) {
        // Discards the entries getChartSet just added, so the list ends with this week's data
        // only.
        caloriesSet.clear()
        val queryStepData =
            HealthDataStore.loadStepsWeek(lastWeekStart, false)
        Locale.getDefault()
        for (stepBean in queryStepData) {
        }
        // Each total is a plain sum over the loaded records; with no records all three stay 0.
        var calorieSum = 0.0
        for (valueLastWeek in queryStepData) {
            calorieSum += valueLastWeek.calorie
        }
        totalCaloriesLastWeek = calorieSum.toFloat()
        var distanceSum = 0.0
        for (valueLastWeek in queryStepData) {
            distanceSum += valueLastWeek.distance
        }
        totalDistanceLastWeek = distanceSum.toFloat()
        var stepSum = 0.0
        for (valueLastWeek in queryStepData) {
            stepSum += valueLastWeek.step
        }
        // Truncates the Double sum to an Int step count.
        totalStepLastWeek = stepSum.toInt()

        for (valueLastWeek in queryStepData) {
            val date = valueLastWeek.date
            val day = DateUtil.dayOfWeekSunday(date).toFloat()
            val calorie = valueLastWeek.calorie
            caloriesSet.add(BarEntry(day,calorie))

        }

    }

    /**
     *  上周 周。几
     */
    fun lastWeekDistanceBars(): Map<String, List<BarEntry>> {
        // Builds seven daily distance bars for the range that starts on the first day layoutValue
        // shows, and returns them under the single key "map".
        val data: MutableList<BarEntry> = mutableListOf()
        val stroreys: MutableMap<String,List<BarEntry>> = HashMap()
        val dateFormat = DateUtils2.DateFormatter
        dateFormat.startOfDay(dateLastWeek)
        // Picks the first day with the same time_format_week rule as layoutValue, so the bars line
        // up with the header range.
        val firstDate1: Date = if (PreferenceStore.getInt("time_format_week",2) ==0) {
        dateFormat.weekStartSunday(dateLastWeek)
        } else if (PreferenceStore.getInt("time_format_week",2)==1) {
        dateFormat.startOfDay(dateLastWeek)
        }else{
        dateFormat.weekStartSaturday(dateLastWeek)
        }
        var date = dateFormat.normalizeDate(firstDate1)

        // The bars cover the seven days from firstDate1, with x = 1 for the first of them.
        for (i in 0 until 7) {
        // Each pass offsets from firstDate1, so date is the i-th day after it and does not depend
        // on the previous pass.
        date = dateFormat.addDays(firstDate1, i)
        val clientType = UserDataStore.getInstance().deviceInfo.bleAddress
        // A per-device history query for one day; the descending sort does not affect the sum
        // taken below.
        val sleepBeans =
        StepBean().querySorted("date", Sort.DESCENDING, DateHistoryQuery(clientType, false, date)
        )
            var totalSteps = 0.0
            for (j in sleepBeans) {
                totalSteps += j.distance.toDouble()

            }
            // Only the last day's sum survives in the field once the loop ends.
            totalDistanced= totalSteps
            val number: Float =  ToastUtils.roundDouble(totalSteps,2).toFloat()
            // x runs from 1 to 7, the first day of the range being 1.
            data.add(BarEntry((i + 1).toFloat(),number))



            // The same list goes under the same key on every pass, so the map ends with one entry
            // holding all seven bars.
            stroreys.put("map",data)
        }


        return stroreys
    }
    /**
     *  上周 周。几
     */
    fun lastWeekStepBars(): Map<String, List<BarEntry>> {
        // Builds seven daily step bars over the same range as the distance bars, with the same x
        // values and the same single "map" key.
        val data: MutableList<BarEntry> = mutableListOf()
        val stroreys: MutableMap<String,List<BarEntry>> = HashMap()
        val dateFormat = DateUtils2.DateFormatter

        dateFormat.startOfDay(dateLastWeek)
        val firstDate1: Date = if (PreferenceStore.getInt("time_format_week",2) ==0) {
            dateFormat.weekStartSunday(dateLastWeek)
        } else if (PreferenceStore.getInt("time_format_week",2)==1) {
            dateFormat.startOfDay(dateLastWeek)
        }else{
            dateFormat.weekStartSaturday(dateLastWeek)
        }
        var date = dateFormat.normalizeDate(firstDate1)


        for (i in 0 until 7) {


            date = dateFormat.addDays(firstDate1, i)
            val clientType = UserDataStore.getInstance().deviceInfo.bleAddress
            val sleepBeans =
                StepBean().querySorted("date", Sort.DESCENDING, DateHistoryQuery(clientType, false, date)
                )
            var totalSteps = 0.0
            for (stepBean in sleepBeans) {
                totalSteps+= stepBean.step
            }
            // The Double sum is narrowed to Float and then truncated to Int, so the bar height is
            // a whole step count.
            totalStepd=  totalSteps.toFloat().toInt()
            val number: Float = totalStepd.toFloat()
            data.add(BarEntry((i+1).toFloat(),number))

            stroreys.put("map",data)

        }

        return stroreys
    }

    /**
     *  上周 周。几
     */
    fun lastWeekCalorieBars(): Map<String, List<BarEntry>> {
        // Builds seven daily calorie bars over the same range, rounding each day's sum to two
        // places before it becomes a bar height.
        val data: MutableList<BarEntry> = mutableListOf()
        val stroreys: MutableMap<String,List<BarEntry>> = HashMap()
        val dateFormat = DateUtils2.DateFormatter

        dateFormat.startOfDay(dateLastWeek)
        val firstDate1: Date = if (PreferenceStore.getInt("time_format_week",2) ==0) {
            dateFormat.weekStartSunday(dateLastWeek)
        } else if (PreferenceStore.getInt("time_format_week",2)==1) {
            dateFormat.startOfDay(dateLastWeek)
        }else{
            dateFormat.weekStartSaturday(dateLastWeek)
        }
        var date = dateFormat.normalizeDate(firstDate1)

        for (i in 0 until 7) {


            date = dateFormat.addDays(firstDate1, i)

            val clientType = UserDataStore.getInstance().deviceInfo.bleAddress
            val sleepBeans =
                StepBean().querySorted("date", Sort.DESCENDING, DateHistoryQuery(clientType, false, date)
                )
            var totalSteps = 0.0
            for (stepBean in sleepBeans) {
                totalSteps+= stepBean.calorie.toDouble()
            }
            // Only the last day's sum survives in the field once the loop ends.
            totalCaloriesd=  totalSteps.toFloat()
            val number: Float = ToastUtils.roundDouble(totalCaloriesd.toDouble(),2).toFloat()
            data.add(BarEntry((i+1).toFloat(),number))

            stroreys.put("map",data)

        }

        return stroreys
    }
    /**
     * For each of calories, steps and distance, shows how far the current week's total is from the
     * other week's. The matching arrow is selected when the current week is equal or higher.
     */
    fun getWeeksMore() {
        //判断出来结果
        if (totalCaloriesLastWeek>totalCalories) {
            // The difference is always shown as a positive number: 1200.5 against 1000 shows
            // 200.5, and the arrow tells the direction.
            var ataoa=totalCaloriesLastWeek -totalCalories

            findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories_up)
                .text = "" + ToastUtils.roundDouble(ataoa.toDouble(),2)
            findViewById<ImageView>(ViewIds.iv_weekly_calories_up).setSelected(false)

        } else {
            var ataoaz=totalCalories -totalCaloriesLastWeek
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_calories_up)
                .text = "" + ToastUtils.roundDouble(ataoaz.toDouble(),2)
            findViewById<ImageView>(ViewIds.iv_weekly_calories_up).setSelected(true)
        }
        if (totalStepLastWeek>totalStep) {
            // Step totals are Ints, so their difference is shown without rounding.
            var ataoaz=totalStepLastWeek -totalStep
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_step_up)
                .text = "" + ataoaz
            findViewById<ImageView>(ViewIds.iv_weekly_step_up).setSelected(false)

        } else {
            var ataoaz=totalStep -totalStepLastWeek
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_step_up)
                .text = "" + ataoaz
            findViewById<ImageView>(ViewIds.iv_weekly_step_up).setSelected(true)
        }
        // Distance uses the same rule as calories, with the difference rounded to two places.
        if (totalDistanceLastWeek>totalDistance) {
            var ataoaz=totalDistanceLastWeek -totalDistance
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance_up)
                .text = "" + ToastUtils.roundDouble(ataoaz.toDouble(),2)
            findViewById<ImageView>(ViewIds.iv_weekly_distance_up).setSelected(false)

        } else {
            var ataoaz=totalDistance -totalDistanceLastWeek
            findViewById<ToolbarTextView>(ViewIds.tv_weekly_distance_up)
                .text = "" + ToastUtils.roundDouble(ataoaz.toDouble(),2)
            findViewById<ImageView>(ViewIds.iv_weekly_distance_up).setSelected(true)
        }
    }



    /**
     * Presenter callback for the head portrait; it does nothing here.
     */
    override fun showHeadPortrait(ss: String) {

    }


}
