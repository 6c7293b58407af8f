/*
 * Shows a week of weight readings as a line chart with one point per day, plus a headline value in
 * kilograms, stone or pounds as chosen in preferences. loadWeekData reads every stored WeightBean
 * and picks each day's latest record, or the profile weight when a day has none, to fill
 * chartEntries. setupChart then styles the chart, draws those entries and labels the seven x slots
 * with the week's dates. The date selector listener, initView and the event handler each run both,
 * in that order, whenever the date or the unit changes; selectedDate and weightUnit are the state
 * they share.
 */
package com.dradanor.orunningplus.function.details.weightDetails.week

import com.github.mikephil.charting.components.XAxis
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.benda.fitpro.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.querySorted

import de.hdodenhof.circleimageview.CircleImageView

import app.util.date.DateUtil
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.PreferenceStore
import app.util.format.NumberFormatUtil
import app.event.MessageEvent
import app.device.sync.UserDataStore
import app.details.weight.week.AddDataClickListener
import app.details.weight.week.ShowAllDataClickListener
import app.details.weight.week.AllRecordClickListener

import io.realm.Sort

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Date

/**
 * Implements the chart selection listener, but both of its callbacks below do nothing.
 */
class WeightDetailWeekFragment: BaseFragment(), OnChartValueSelectedListener {
  override fun getLayoutId(): Int = R.layout.fragment_weight_deatail_week

  /**
   * Unit code from preferences: 0 means kilograms, 2 means stone and any other value means pounds,
   * the same branching used by formatWeight, the y-axis ranges and updateUnitLabels. It is read
   * again on an "event_change_unit" event.
   */
  var weightUnit: Int = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)

  /**
   * Any day of the week to show; loadWeekData and setupChart both derive the week's first day from
   * it.
   */
  var selectedDate = Date()

  /**
   * Used only as the receiver for querySorted, which queries stored records of its type; its own
   * fields are not read.
   */
  var weightBean: WeightBean = WeightBean()

  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * Fetched once when the fragment is constructed; its weight goes to formatWeight as kilograms,
   * fills days that have no record and seeds the headline.
   */
  val userInfo : UserInfo = UserDataStore.getInstance().getUserInfo()

  /**
   * Turns a weight in kilograms into display text for weightUnit. Kilograms and pounds get one
   * decimal, while stone text puts the leftover pounds after the point rather than a decimal
   * fraction.
   */
  fun formatWeight(weight: Float): String {
    var text1: String
    val unitLangType: Int = weightUnit
    if (unitLangType == 0) {
      text1 = "" + NumberFormatUtil.format(weight, "0.0")
    } else if (unitLangType == 2) {
      // Kilograms to pounds, then split into whole stone of 14 lb and the leftover pounds.
      val t_weight = weight * 2.2046225f
      val t_stWeignt = t_weight % 14
      // Leftovers above 9 lb need two digits, so stValue is whole stone plus leftover/100. Below
      // 11 the text is forced to ".10"; from 11 to 13 it is the two-digit value, e.g. 12 lb over
      // 10 st gives "10.12".
      if (t_stWeignt.toString().toFloat() > 9f || t_stWeignt.toString().toFloat() < -9f) {  //需要进位（进和退）
        val stValue = t_stWeignt / 100 + (t_weight - t_stWeignt) / 14
        text1 = if (t_stWeignt < 11) {
          "" + stValue.toInt() + ".10"
        } else {
          "" + NumberFormatUtil.format(stValue, "0.00")
        }
        // Above 13 leftover pounds rounds up to the next whole stone, e.g. 13.5 lb over 10 st
        // gives "11.0".
        if (t_stWeignt > 13) {
          text1 = "" + (stValue.toInt() + 1) + ".0"
        }
      } else {
        // Up to 9 leftover pounds fit in one digit: 80 kg is 176.37 lb, which is 12 st plus 8.37
        // lb, so stValue is 12.837 and the text is "12.8".
        val stWhole = (t_weight - t_stWeignt) / 14
        val stValue = t_stWeignt / 10 + stWhole
        text1 = "" + NumberFormatUtil.format(stValue, "0.0")
        AppLogger.log("输出texttext=" + stValue + "++" + t_weight + "+" + stWhole + "+" + t_stWeignt + " +" + t_stWeignt)
      }
    } else {
      // Pounds, taking 1 lb as 0.45359236 kg: 70 kg shows as "154.3".
      text1 = "" + NumberFormatUtil.format(weight / 0.45359236f, "0.0")
    }
    return text1
  }

  /**
   * Filled by loadWeekData and handed to setupChart; x is the day's index 0 to 6 in the week and y
   * is the weight in the current unit.
   */
  val chartEntries: MutableList<Entry> = arrayListOf()

  init {
    AppCustomConfig.getInstance()
      .isRefreshHeaderColorCustom()
    PreferenceStore.getBoolean("IS_NIGHT", false)
    AppCustomConfig.getInstance()
      .isRemoteThemeHomeCardColor()
    val window = PopupWindow(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  /**
   * Styles the view with id lc_weight_month, which every caller also passes in as chart, draws the
   * entries as a single line and sets the seven date labels. The entries must already be filled by
   * loadWeekData, and the view must exist, since requireView is used throughout.
   */
  fun setupChart(chart: LineChart?, heartRateValues: MutableList<Entry>) {
    val lineDataSet = LineDataSet(heartRateValues, "")
    lineDataSet.setLineWidth(3f)
    lineDataSet.setColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.gray_heart_color))
    lineDataSet.setCircleColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.green_heart_color))
    lineDataSet.setHighlightEnabled(true)
    val xAxis = requireView().findViewById<LineChart>(R.id.lc_weight_month)
      .getXAxis()
    xAxis.position = XAxis.XAxisPosition.BOTTOM

    //默认是右侧Y轴
    val yAxis = requireView().findViewById<LineChart>(R.id.lc_weight_month)
      .getAxisRight()
    yAxis.isEnabled = false
    requireView().findViewById<LineChart>(R.id.lc_weight_month)
      .getLegend().isEnabled = false
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)
    xAxis.axisMinimum = -0.5f
    // Axis colors are parsed from the theme text color only when it is non-empty; otherwise the
    // chart keeps its default colors.
    if (getglobalTextColor1() != "") {
      xAxis.textColor =
        if (getglobalTextColor1() == "" && TextUtils.isEmpty(
            getglobalTextColor1()
          )
        ) R.color.white else Color.parseColor(
          getglobalTextColor1()
        )
      xAxis.axisLineColor =
        if (getglobalTextColor1() == "" && TextUtils.isEmpty(
            getglobalTextColor1()
          )
        ) R.color.white else Color.parseColor(
          getglobalTextColor1()
        )
    }
    requireView().findViewById<LineChart>(R.id.lc_weight_month)
      .getDescription().isEnabled = false //设置描述文本
    val mYAxisLeft =
      requireView().findViewById<LineChart>(R.id.lc_weight_month)
        .getAxisLeft()
    mYAxisLeft.setLabelCount(10, false)
    mYAxisLeft.setDrawAxisLine(false)
    mYAxisLeft.enableGridDashedLine(5f, 5f, 0f)
    val unitLangType: Int = weightUnit
    // Fixed y range per unit: 10 to 250 kg, which is about 22 to 551 lb; stone uses 1 to 40.
    if (unitLangType == 0) {
      mYAxisLeft.axisMinimum = 10f
      mYAxisLeft.axisMaximum = 250f
    } else if (unitLangType == 2) {
      mYAxisLeft.axisMinimum = 1f
      mYAxisLeft.axisMaximum = 40f
    } else {
      mYAxisLeft.axisMinimum = 22f
      mYAxisLeft.axisMaximum = 551f
    }
    if (getglobalTextColor1() != "") {
      mYAxisLeft.textColor =
        if (getglobalTextColor1() == "" && TextUtils.isEmpty(
            getglobalTextColor1()
          )
        ) R.color.white else Color.parseColor(
          getglobalTextColor1()
        )
      mYAxisLeft.gridColor =
        if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
            getThemeColor()?.globalTextColor
          )
        ) R.color.white else Color.parseColor(getThemeColor()?.globalTextColor)
      mYAxisLeft.axisLineColor =
        if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(
            getThemeColor()?.globalTextColor
          )
        ) R.color.white else Color.parseColor(getThemeColor()?.globalTextColor)
    }

    val mLineData = LineData(lineDataSet)
    mLineData.setDrawValues(false)
    chart!!.setData(mLineData)
    chart.invalidate() // refresh

    lineDataSet.circleRadius = 3f
    chart.animateX(1000)

    //是否可以缩放 x和y轴, 默认是true
    chart.setScaleEnabled(false)

    //是否可以拖动
    chart.setTouchEnabled(false)
    chart.setNoDataText(
      OSportApplication.getContext().resources.getString(R.string.heart_rate_nozone)
    )

    val leftAxis = chart.getAxisLeft()
    // The forced call replaces the 10 labels set earlier, so the left axis shows exactly 3 evenly
    // spaced labels.
    leftAxis.setLabelCount(3)
    leftAxis.setLabelCount(3, true)
    // X runs from -0.5 to 6 in steps of 1, leaving slots 0 to 6 for the seven days with half a
    // slot of margin before the first.
    xAxis.axisMaximum = 6f
    xAxis.setLabelCount(7) //X轴label设置
    xAxis.axisMinimum = -0.5f
    xAxis.granularity = 1f

    // one "month/day" label per day of the displayed week
    DateUtils2.mondayOfWeek(selectedDate)
    // Week start by preference, default 2: 0 starts on Sunday, 1 on Monday and anything else on
    // Saturday. loadWeekData uses the same rule, so point i falls on label i.
    var labelDate = when (PreferenceStore.getInt("time_format_week", 2)) {
      0 -> DateUtils2.sundayOfWeek(selectedDate)
      1 -> DateUtils2.mondayOfWeek(selectedDate)
      else -> DateUtils2.saturdayOfWeek(selectedDate)
    }
    // Slot i gets the month/day of the date i days after the start day.
    for (i in 0 until 7) {
      xLabels[i] = "${DateUtils2.getMonth(labelDate)}/${DateUtils2.getDay(labelDate)}"
      labelDate = DateUtils2.nextDay(labelDate)
    }
    xAxis.valueFormatter = (object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // A position with no label falls back to the raw value as text.
        return xLabels.getOrNull(value.toInt()) ?: value.toString()
      }
    })
  }

  /**
   * Seven month/day labels, one per x slot, rewritten on each setupChart call.
   */
  val xLabels = arrayOfNulls<String>(7)

  /**
   * Selecting a point does nothing; touch is also turned off in setupChart.
   */
  override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
    return
  }

  /**
   * Rebuilds chartEntries for the week holding selectedDate and updates the headline weight. It
   * does not redraw, so setupChart must be called after it.
   */
  fun loadWeekData(){
    // All records are read, as the week may cross a year end. They come newest first, so
    // weightDatas[0] below is a day's latest record.
    val weightRealmResults = weightBean.querySorted("date", Sort.DESCENDING) {}
    var currDate = selectedDate
    DateUtils2.mondayOfWeek(currDate)

    // Same start-day rule as setupChart.
    var mondayOfWeek = when (PreferenceStore.getInt("time_format_week", 2)) {
      0 -> DateUtils2.sundayOfWeek(currDate)
      1 -> DateUtils2.mondayOfWeek(currDate)
      else -> DateUtils2.saturdayOfWeek(currDate)
    }
    val weightDatas = arrayListOf<WeightBean>()
    AppLogger.log(
      "weekStart" + "weight=" + weightRealmResults + " +" + DateUtils2
        .weekNumber(currDate) + "  " + DateUtils2.format(mondayOfWeek, "yyyy-MM-dd")
    )
    // Both lists are cleared so a reload replaces the previous week's points instead of adding to
    // them.
    weightDatas.clear()
    chartEntries.clear()
    // The headline starts at the profile weight and is overwritten below for each day that has a
    // record.
    requireView().findViewById<ThemeTextView>(R.id.tv_weight_v).setText(formatWeight(userInfo.weight))
    for (i : Int in 0 until 7) {
      // The week's i-th day is matched on its own year, month and day; the date moves on at the
      // end of the loop.
      val currentYear = DateUtil.year(mondayOfWeek)
      val currentMonth = DateUtil.monthOfYear(mondayOfWeek)
      val currentDay = DateUtil.dayOfMonth(mondayOfWeek)
      for (data in weightRealmResults) {
        if ((data.year == currentYear) && (data.month == currentMonth) && (data.day == currentDay)) {
          weightDatas.add(data)
        }
      }
      // Days without a matching record fall back to the profile weight.
      var weightValue = userInfo.weight
      val iterator: Iterator<WeightBean> = weightDatas.iterator()
      // dateCount sums the integer parts of the day's weights, so it is zero both for a day with
      // no records and for one whose weights are all below 1; in either case the fallback stays.
      var dateCount = 0
      while (iterator.hasNext()) {
        dateCount += iterator.next().weightValue.toInt()
      }
      if (dateCount > 0) {
        weightValue = weightDatas[0].weightValue
        // Later days overwrite this, so the headline ends on the newest day of the week that has
        // data, even a day after today.
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_v)
          .setText(formatWeight(weightValue))
      }
      // Each day of the week up to today gets a point, so an earlier week gets all seven. The y
      // value is the formatted text parsed back, so each point matches the displayed number in
      // the chosen unit.
      if (!mondayOfWeek.after(Date())) {
        chartEntries.add(Entry(i.toFloat(), formatWeight(weightValue).toFloat()))
      }
      // Emptied so the next day starts with no records.
      weightDatas.clear()
      mondayOfWeek = DateUtils2.nextDay(mondayOfWeek)
    }
  }

  /**
   * Sets both unit captions to kg, st or lb, using the same codes as formatWeight; call it after
   * weightUnit changes.
   */
  fun updateUnitLabels() {
    val unitLangType: Int = weightUnit
    if (unitLangType == 0) {
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg)
        .setText(OSportApplication.getContext().resources.getString(R.string.kg))
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg3)
        .setText(OSportApplication.getContext().resources.getString(R.string.kg))
    } else if (unitLangType == 2) {
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg)
        .setText("st")
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg3)
        .setText("st")
    } else {
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg)
        .setText(OSportApplication.getContext().resources.getString(R.string.lb))
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg3)
        .setText(OSportApplication.getContext().resources.getString(R.string.lb))
    }
  }

  /**
   * 初始化和View相关的东西，例如Presenter，Adapter
   */
  override fun initInjector() {
    // When the selector moves to another date, the week is reloaded before the chart is redrawn,
    // because setupChart reads chartEntries.
    requireView().findViewById<DateSelectView>(R.id.dsv_day)
      .setListener(object : DateSelectView.onDateChageListener {
        override fun OnChage(date: Date) {
          selectedDate = date
          loadWeekData()
          val lineChart =
            requireView().findViewById<LineChart>(R.id.lc_weight_month)
          setupChart(lineChart, chartEntries)
        }
      })
  }

  override fun lazyLoadData() {

  }

  override fun onNothingSelected() {

  }

  override fun viewResume() {

  }

  /**
   * 初始化View
   */
  override fun initView() {
    // Theme colors apply only when the theme's global text color is non-empty; cards, texts and
    // the date selector's texts all change together.
    if (getglobalTextColor1() != "") {
      requireView().findViewById<RelativeLayout>(R.id.rl_crad_weight)
        .setBackgroundColor(AppUtils.parseColor(getHomeCellBackColor1()))
      requireView().findViewById<RelativeLayout>(R.id.rl_weight_add_data)
        .setBackgroundColor(AppUtils.parseColor(getHomeCellBackColor1()))

      requireView().findViewById<ThemeTextView>(R.id.tv_weight_v)
        .setTextColor(AppUtils.parseColor(getglobalTextColor1()))
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg3)
        .setTextColor(AppUtils.parseColor(getglobalTextColor1()))
      requireView().findViewById<DateSelectView>(R.id.dsv_day).findViewById<ThemeTextView>(R.id.tv_date_switch_today).setTextColor(AppUtils.parseColor(getnavTextColor1()))
      requireView().findViewById<DateSelectView>(R.id.dsv_day).findViewById<ThemeTextView>(R.id.tv_date_switch_time).setTextColor(AppUtils.parseColor(getnavTextColor1()))

      requireView().findViewById<ThemeTextView>(R.id.tv_weight_show_all_data)
        .setTextColor(AppUtils.parseColor(getnavTextColor1()))
      requireView().findViewById<ThemeTextView>(R.id.tv_weight_all_record)
        .setTextColor(AppUtils.parseColor(getnavTextColor1()))

      requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg)
        .setTextColor(AppUtils.parseColor(getnavTextColor1()))

      // Two background colors give a left-to-right gradient; otherwise the first color is used as
      // a plain fill.
      if (getBackGroundColorLists()?.size == 2) {
        val color1: Int = AppUtils.parseColor(getBackGroundColorLists()?.get(0))
        val color2: Int = AppUtils.parseColor(getBackGroundColorLists()?.get(1))
        val gradientDrawable = GradientDrawable(
          GradientDrawable.Orientation.LEFT_RIGHT,
          intArrayOf(color1, color2)
        )
        val view = requireView().findViewById<LinearLayout>(R.id.ll_sleep)
        view.background = gradientDrawable
      } else {
        requireView().findViewById<LinearLayout>(R.id.ll_sleep)
          .setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
      }

    }

    // The date selector's previous and next arrows are tinted only when a navigation image color
    // is set.
    if (getnavImageColor1() != "") {
      requireView().findViewById<DateSelectView>(R.id.dsv_day).findViewById<CircleImageView>(R.id.img_date_previous).setColorFilter(
        if (getnavImageColor1() == "" && TextUtils.isEmpty(
            getnavImageColor1()
          )
        ) R.color.white else Color.parseColor(getnavImageColor1())
      )
      requireView().findViewById<DateSelectView>(R.id.dsv_day).findViewById<CircleImageView>(R.id.img_date_next).setColorFilter(
        if (getnavImageColor1() == "" && TextUtils.isEmpty(
            getnavImageColor1()
          )
        ) R.color.white else Color.parseColor(getnavImageColor1())
      )
    }

    //手动添加数据
    requireView().findViewById<RelativeLayout>(R.id.rl_weight_add_data)
      .setOnClickListener(AddDataClickListener(this))
    //显示所有数据
    requireView().findViewById<RelativeLayout>(R.id.rl_weight_show_all_data)
      .setOnClickListener(
        ShowAllDataClickListener(
          this
        )
      )
    //所有记录
    requireView().findViewById<RelativeLayout>(R.id.rl_weight_all_record)
      .setOnClickListener(
        AllRecordClickListener(
          this
        )
      )

    // Runs after theming and the click listeners: unit labels first, then loadWeekData fills
    // chartEntries before setupChart draws them.
    updateUnitLabels()
    loadWeekData()
    val lineChart = requireView().findViewById<LineChart>(R.id.lc_weight_month)
    setupChart(lineChart, chartEntries)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    // Stops event delivery when the fragment leaves its activity; registration happens in onStart.
    unRegisterEventBus(this)
  }

  /**
   * Sticky, so the last MessageEvent posted before registration arrives as soon as onStart
   * registers. POSTING runs this on the posting thread, and its view updates expect that thread to
   * be the main one.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
  fun onGetEvent(event: MessageEvent) {
    when (event.messageType) {
      "event_change_unit" -> {  //切换计量单位
        // A unit change must reload the data, because chart y values are stored already converted
        // into the unit; then the labels and chart are redone.
        weightUnit = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)
        loadWeekData()
        updateUnitLabels()
        val lineChart =
          requireView().findViewById<LineChart>(R.id.lc_weight_month)
        setupChart(lineChart, chartEntries)
      }

      "TodayDate" -> {
        // The message must be a Date: a null message throws at !!, and any other type throws at
        // the cast.
        val message: Any = event.message!!
        selectedDate = message as Date
        // The selector is moved to the same week, so its display matches the chart.
        requireView().findViewById<DateSelectView>(R.id.dsv_day).setWeekTime(selectedDate)
        AppUtils.getPackageName2(OSportApplication.getContext())
        loadWeekData()
        setupChart(requireView().findViewById(R.id.lc_weight_month), chartEntries)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Registering also delivers any sticky event at once; onGetEvent calls requireView, so the
    // view must already exist by this point.
    registerEventBus(this)
  }
}
