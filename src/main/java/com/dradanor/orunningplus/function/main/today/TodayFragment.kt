/*
 * Shows one day of health data from a bound watch as a list of cards, with a toolbar for
 * connection and battery, a date selector, pull-to-refresh, a manual-detection popup and a
 * blinking permission warning. The presenter created in initInjector loads the day in selectedDate
 * and calls back through the TodayView methods, which replace or edit todayItems and notify the
 * adapter by position. EventBus messages from device sync reload only the matching metric, and
 * only while the selected day is today or matches the event's day. initInjector must run before
 * any presenter call, and setSelectedDate and getlisttype need the inflated layout.
 */
package com.dradanor.orunningplus.function.main.today

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.date.DateUtil
import app.constants.PermissionConstants
import app.util.StoragePaths
import app.event.MessageEvent
import app.googlefit.ProviderStatus
import app.today.click.DateChangeListener
import app.today.click.DiagnosticsClickListener
import app.today.click.ManualDetectionItemClick
import app.today.click.CalendarClickListener
import app.today.click.PopupDismissListener
import app.today.click.RefreshTodayDataRunnable
import app.today.click.ShareClickListener
import app.today.click.TodayItemClick
import app.today.click.FragmentRefreshListener
import app.today.click.ToolbarClickListener
import app.today.click.WeeklyNewspaperClickListener
import app.data.realmdate.HealthDataView
import app.data.realmdate.TodayData
import app.data.realmdate.MenstruationPresenter
import app.data.realmdate.TodayView
import app.manual.detection.ManualDetectionModelItem
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.BluetoothFlags
import app.util.DateUtils2
import app.util.PermissionList
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.today.click.stepSyncToHealthConnect
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.BOBean
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BloodGlucoseBean
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.FreshPressureBean
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.StepBean
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.main.today.mvp.TodayAdapter
import com.dradanor.orunningplus.function.main.today.mvp.TodayCardAdapter
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionAdapter
import com.dradanor.orunningplus.view.DateView.DateSelectView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_today.*
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Implements TodayView so the presenter can push each metric's result straight into the card list
 * held here.
 */
class TodayFragment : BaseFragment(), TodayView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Handles the date picker's result, which only counts when requestCode is 1 and resultCode is
     * 2. The intent must not be null, because of data!!. If "SELECT_DATE" does not parse as
     * yyyy-MM-dd, the current date stays as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("回调到fragment")
        if (requestCode == 1) {
            if (resultCode == 2) {
                val select_date = data!!.getStringExtra("SELECT_DATE")
                val format = DateUtils2.parseDate(select_date, "yyyy-MM-dd")
                if (format != null) {
                    setSelectedDate(format)
                    selectedDate = format
                }
                AppLogger.log("接收到选择值 $select_date")
            }
        }
    }

    @JvmField
    var selectedDate = Date()
    /**
     * Stays null until getlisttype picks a layout type, and only types 0 and 2 create one. While
     * it is null, every adapter?. call here does nothing.
     */
    var adapter: BaseMultiItemQuickAdapter<TodayData, BaseViewHolder>? = null
    /**
     * Card list that the show methods search by itemType and edit in place. showTodayItems
     * replaces it with the presenter's list, so positions passed to notifyItemChanged are
     * positions in whichever list is current.
     */
    var todayItems: MutableList<TodayData> = ArrayList()
    private var extraData: List<Any>? = null
    private  val  appConfig = AppCustomConfig.getInstance()
    lateinit var mPresenter: HealthDataView
    /**
     * These settings are read once, when the fragment is constructed, so a later change takes
     * effect only when a new fragment is created.
     */
    private  var  isRefreshHeaderCustom= appConfig.isRefreshHeaderColorCustom()
    private  var  isThemeColorCustom= AppCustomConfig.getInstance().isThemeColorCustom
    private  var  isRemoteThemeHomeCardColor= AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    private  var  isNightMode= PreferenceStore.getBoolean("IS_NIGHT", false) // 夜间模式
    private  var  menstruationBean=UserDataStore.getInstance().menstruationBean //经期
    private  var  deviceInfo = UserDataStore.getInstance().deviceInfo
    /**
     * Taken from deviceInfo at construction time, so it does not follow a device that is bound
     * later.
     */
    var  deviceType : String =deviceInfo.deviceType
    /**
     * Creates and attaches the presenter. lazyLoadData and the EventBus handlers call mPresenter
     * without checking isInitialized, so this must have run before them.
     */
    override fun initInjector() {
        mPresenter = MenstruationPresenter()
        mPresenter.attachView(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_today
    }

    /**
     * setSelectedDate runs before getlisttype. Any result the presenter delivers during that call
     * lands in todayItems while adapter is still null, and the adapter is then built over that
     * list.
     */
    override fun initView() {
        // For this one package name the weekly report icon is hidden from the start.
        if (AppUtils.getPackageName2(OSportApplication.getContext()) == "com.dradanor.gojiactive"){
            iv_weekly?.visibility= View.GONE
        }
        iv_share?.setColorFilter(ContextCompat.getColor( OSportApplication.getContext(),  R.color.toolbarIconColor))
        setSelectedDate(selectedDate)

        srl_main?.setEnableLoadMore(false)
        srl_main?.setOnRefreshListener(FragmentRefreshListener(this))
        // 下拉刷新头的更新时间格式
        val timeFormat = "'" + OSportApplication.getContext().resources.getString(R.string.refresh_last_update) + "' dd-MM HH:mm"
        srl_header_today?.setTimeFormat(SimpleDateFormat(timeFormat, Locale.getDefault()))
        AppLogger.log("启用刷新方法  下拉2 ")

        // This must come before the next two lines, which use the adapter it creates.
        getlisttype()
        adapter?.setOnItemClickListener(TodayItemClick(this))
        // crv_main is used without a null check here, so the layout has to be inflated already.
        crv_main.adapter = adapter
        dsv_day.setIconListeren(CalendarClickListener(this))
        dsv_day.setListener(DateChangeListener(this))
        iv_share.setOnClickListener(ShareClickListener(Ref.BooleanRef(), this))
        iv_weekly?.setOnClickListener(WeeklyNewspaperClickListener(this))
        tv_more_today.setOnClickListener(ToolbarClickListener(this))
        // Brings the battery label and the permission warning up to date as soon as the view is
        // built.
        updateBattery()
        checkPermissions()
    }

    /**
     * After this call the show methods below work on the list the presenter supplied, so their
     * index lookups refer to that list.
     */
    override fun showTodayItems(list: List<TodayData>) {
        todayItems = list as MutableList<TodayData>
        adapter?.setNewData(list)
    }

    override fun showDataList(data: List<Any>) {
        extraData = data
    }

    /**
     * Keeps the position of the last card with itemType 5 and packs the bean and both limits into
     * a three-element list. With no such card and more than one item, it inserts a new card just
     * before the last one. For example, with four items the card goes to index 3 and the old last
     * card moves to 4. A full notifyDataSetChanged is used because positions shift. With zero or
     * one item and no match, nothing changes.
     */
    override fun showTemp(bean: TempBean,sportLimit: Float,hrLimit: Float) {
        AppLogger.log("show temp ")
        var tempIndex=-1
        for (item in todayItems){
            if (item.itemType==5){
                AppLogger.log("find temp item");
                tempIndex=todayItems.indexOf(item)
            }
        }
        val value=ArrayList<Any>()
        value.add(bean)
        value.add(sportLimit)
        value.add(hrLimit)
        AppLogger.log("inside temp   index $tempIndex")
        if (tempIndex==-1&&todayItems.size>1) {
            val temp2= TodayData(5, value)
            todayItems.add( todayItems.size-1, temp2)
            AppLogger.log("inside temp ")
            adapter?.notifyDataSetChanged()
        }else{
            if (tempIndex != -1){
                todayItems[tempIndex].itemData = value
                adapter?.notifyItemChanged(tempIndex)
            }
        }
    }

    /**
     * Same flow as showTemp but for itemType 8, and without a size guard. Inserting at size-1
     * requires todayItems to hold at least one item.
     */
    override fun showBloodPressure(curr: BPBean, sportLimit: Int, hrLimit: Int) {
        var bpIndex=-1
        for (item in todayItems){
            if (item.itemType==8){
                AppLogger.log("find BO item");
                bpIndex=todayItems.indexOf(item)
            }
        }
        val value=ArrayList<Any>()
        value.add(curr)
        value.add(sportLimit)
        value.add(hrLimit)
        AppLogger.log("inside BP   index $bpIndex")
        if (bpIndex==-1) {
            val bp= TodayData(8, value)
            todayItems.add( todayItems.size-1, bp)
            AppLogger.log("inside bp ")
            adapter?.notifyDataSetChanged()
        }else{
            todayItems[bpIndex].itemData = value
            adapter?.notifyItemChanged(bpIndex)
        }
    }
      /**
       * A null bean is ignored. Otherwise it updates or inserts the itemType 9 card exactly as
       * showBloodPressure does, again inserting before the last item.
       */
      override fun showBO(bean: BOBean?,sportLimit: Int,hrLimit: Int) {
        bean ?: return
        var boIndex=-1
        for (item in todayItems){
            if (item.itemType==9){
                AppLogger.log("find BO item");
                boIndex=todayItems.indexOf(item)
            }
        }
        val value=ArrayList<Any>()
        value.add(bean)
        value.add(sportLimit)
        value.add(hrLimit)
        AppLogger.log("inside BO   index $boIndex")
        if (boIndex==-1) {
            val bo= TodayData(9, value)
            todayItems.add( todayItems.size-1, bo)
            AppLogger.log("inside bo ")
            adapter?.notifyDataSetChanged()
        }else{
            todayItems[boIndex].itemData = value
            adapter?.notifyItemChanged(boIndex)
        }
     }
    /**
     * Only updates existing itemType 1 cards in place and never inserts one. Editing itemData does
     * not change the list's structure, so iterating the live list is fine.
     */
    override fun showHeartRate(bean: HeartRateBean?,sportLimit: Int,hrLimit: Int) {
        bean ?: return
        for (item in todayItems) {
            if (item.itemType == 1) {
                val index = todayItems.indexOf(item);
                val value = ArrayList<Any>()
                value.add(bean)
                value.add(sportLimit)
                value.add(hrLimit)
                item.itemData = value
                adapter?.notifyItemChanged(index)
            }
        }
    }
    
    /**
     * When listsize is false, removes every card whose itemType equals i. It iterates over a copy
     * so that removing from todayItems inside the loop does not break the iteration. When listsize
     * is true nothing changes.
     */
    override fun showBloodOxygen(i: Int, listsize: Boolean) {
       if (!listsize){
           for (item in todayItems.toMutableList()){
               if (item.itemType==i){
                  todayItems.remove(item)
                  adapter?.notifyDataSetChanged()
               }
           }
       }
    }

    /**
     * Guarded because this can run before initInjector. It refreshes the connection label, asks
     * the device for the selected day, reloads the presenter and rechecks permissions.
     */
    override fun viewResume() {
        if (::mPresenter.isInitialized) {
            showConnectState(DeviceManager2.getInstance().isConnected())
            DeviceManager2.getInstance().queryToday(selectedDate)
            updateBattery()
            mPresenter.showDay(selectedDate)
            checkPermissions()
        }
    }

    /**
     * The elvis default makes a null adapter count as empty, so the day is also reloaded when no
     * adapter was created.
     */
    override fun lazyLoadData() {
        showConnectState(DeviceManager2.getInstance().isConnected())
        if ((adapter?.data ?: emptyList()).isEmpty()) {
            AppLogger.log("數據爲空 重新加載")
            mPresenter.showDay(selectedDate)
        }
    }

    /**
     * When connected, only the battery label is refreshed. When bound but disconnected,
     * autoRefresh starts the pull-to-refresh, which runs FragmentRefreshListener.
     */
    override fun onResume() {
        super.onResume()
        showConnectState(DeviceManager2.getInstance().isConnected())
        if (DeviceManager2.getInstance().isConnected()) {
            updateBattery()
        } else if (UserDataStore.getInstance().deviceInfo.isBind) {
            srl_main?.autoRefresh()
        }
    }

    /**
     * Registration happens here, while unregistration happens only in onDetach, so events are
     * still delivered between onStop and onDetach.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        if (::mPresenter.isInitialized) {
            mPresenter.detachView()
        }
        unRegisterEventBus(this)
    }

    /**
     * Runs on the main thread and dispatches on messageType. Metric updates reload just that
     * metric through the presenter. The steps and ECG cases compare the event's date with
     * selectedDate, while the other metric cases check whether today is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "BLUETOOTH_MESSAGE" -> {
                val data = event.message
                // Only String payloads change the connection label. Any other payload type is
                // ignored.
                if (data is String) {
                    when (data) {
                        "CONNECTION_SUCCESS" -> {
                            AppLogger.log("连接成功  ${UserDataStore.getInstance().deviceInfo} ")
                            showConnectState(true)
                        }
                        "CONNECTION_FAILED_RECONNECT", "CONNECTION_FAILED" -> showConnectState(false)
                        "CONNECTIONNTING" -> {
                            // The connecting state reuses the disconnected icon with connecting
                            // text.
                            iv_conn?.setImageResource(R.mipmap.today_disconnect)
                            tv_conn?.text = OSportApplication.getContext().resources.getString(R.string.device_state_connecting)
                        }
                    }
                }
            }
            "UPDATE_TYPE_BATTERY" -> updateBattery()
            "UPDATE_TYPE_STEP" -> {
                // Senders of this event must put a Date in event.message, because the cast fails
                // otherwise.
                if (isToday(event.message as Date)) {
                    AppLogger.log("updateStep  $selectedDate")
                    // Reloads only the step data for the selected day, not the whole card list.
                    mPresenter.showStepDay(selectedDate)
                    // Health Connect sync is enabled when the remote config value is empty or
                    // equals 1.
                    val status = OSportApplication.getFirebaseRemoteConfig().getString("healthconnect_status")
                    if (status.isEmpty() || status.toInt() == 1) {
                        try {
                            val healthConnectManager = OSportApplication.getAppContainer().healthConnectManager
                            // The sync needs both the user's preference and an installed provider.
                            // It is launched in the view's lifecycle scope, so it is cancelled
                            // when the view is destroyed. The try covers only the lookup and the
                            // launch, not what the coroutine does later.
                            if (PreferenceStore.getBoolean("is_open_health_connect", false)
                                && healthConnectManager.providerStatus == ProviderStatus.INSTALLED) {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    stepSyncToHealthConnect()
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.log("Health Connect ERROR: $e")
                        }
                    }
                } else {
                    AppLogger.log("數據不需要刷新   ${DateUtil.dayOfMonth(selectedDate)}   ${DateUtil.dayOfMonth(Date())}")
                }
            }
            "UPDATE_TYPE_SPORT" -> {
                isToday(event.message as Date)
            }
            "UPDATE_TYPE_HR" -> {
                // Passing Date() means this refreshes only while the user is looking at today,
                // whatever day the event refers to.
                if (isToday(Date())) {
                    AppLogger.log("刷新心率")
                    mPresenter.showHeartRateDay(selectedDate)
                } else {
                    AppLogger.log("不是实时数据存储")
                }
            }
            "UPDATE_TYPE_TEMP" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新體溫")
                    mPresenter.showTempDay(selectedDate)
                } else {
                    AppLogger.log("不是实时数据存储")
                }
            }
            "UPDATE_TYPE_BO" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新血氧")
                    mPresenter.showBloodOxygenDay(selectedDate)
                } else {
                    AppLogger.log("不是实时数据存储")
                }
            }
            "UPDATE_TYPE_BP" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新血压")
                    mPresenter.showBloodPressureDay(selectedDate)
                }
            }
            "UPDATE_TYPE_SLEEP" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新睡眠")
                    mPresenter.showSleepDay(selectedDate)
                }
            }
            "UPDATE_TYPE_ECG" -> {
                // Like steps, this compares the event's own date with the selected day, so the
                // message must carry a Date.
                if (isToday(event.message as Date)) {
                    AppLogger.log("updateStep  $selectedDate")
                    mPresenter.showEcgDay(selectedDate)
                } else {
                    AppLogger.log("數據不需要刷新   ${DateUtil.dayOfMonth(selectedDate)}   ${DateUtil.dayOfMonth(Date())}")
                }
            }
            "authorize_complete", "bluetooth_enabled_change" -> checkPermissions()
            "event_change_menstrual_cycle" -> {
                AppLogger.log("不是实时数据存储==5")
                // Calling setSelectedDate with the same day reloads the whole day and triggers a
                // refresh.
                setSelectedDate(selectedDate)
            }
            "event_change_unit_format" -> {
                // A unit change needs no reload: it redraws the date view and rebinds the cards
                // from the data already held.
                dsv_day?.setDayTime(selectedDate)
                adapter?.notifyDataSetChanged()
            }
            "UPDATE_TYPE_PRESSURE" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新压力")
                    mPresenter.showStressDay(selectedDate)
                } else {
                    AppLogger.log("不是实时数据存储")
                }
            }
            "update_type_weight" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新重量")
                    mPresenter.showWeightDay(selectedDate)
                } else {
                    AppLogger.log("不是实时数据存储")
                }
            }
            "TIME_REFRESH_MESSAGE" -> setSelectedDate(Date())
            "update_type_bloodglucose" -> {
                if (isToday(Date())) {
                    AppLogger.log("刷新血糖")
                    mPresenter.showGlucoseDay(selectedDate)
                } else {
                    AppLogger.log("不是实时数据存储")
                }
            }
        }
    }

    /**
     * dsv_day is used without a null check, so this must only be called once the view exists. It
     * reloads all data for the date and calls autoRefresh() on srl_main.
     */
    fun setSelectedDate(date: Date) {
        // The field is set first because the presenter call and the isToday checks read it.
        selectedDate = date
        dsv_day.setDayTime(selectedDate)
        // The calendar icon shows the day number of the selected date.
        dsv_day.setIconText(DateUtils2.getDay(selectedDate).toString())
        AppLogger.log("时间改变 切换数据源   $date")
        // Skipped when called before initInjector. The refresh below still runs.
        if (::mPresenter.isInitialized) {
            AppLogger.log("初始化首页数据 setDate ")
            mPresenter.showDay(selectedDate)
        }
        srl_main?.autoRefresh()
    }

    /**
     * Every card of itemType 0, 6 or 7 gets a RefreshTodayDataRunnable posted to the UI thread, so
     * the presenter may call this from any thread. When the fragment has no activity, nothing is
     * posted.
     */
    override fun showSteps(bean: StepBean?) {
        bean ?: return
        for (e in todayItems) {
            if (e.itemType == 0 || e.itemType==6||e.itemType==7) {
                activity?.runOnUiThread(RefreshTodayDataRunnable(this,e,bean))
            }
        }
    }

    /**
     * This is true only when both dates fall on the same calendar day and the presenter is
     * already created. The handlers below pass Date() to ask "is today selected".
     */
    fun isToday(date: Date) = DateUtils2.startOfDay(date) == DateUtils2.startOfDay(selectedDate)
            && isViewReady()

    /**
     * Despite the name, this checks only that the presenter exists, not that the view is inflated.
     */
    private fun isViewReady() = ::mPresenter.isInitialized

    /**
     * This callback and the ones below are empty, so those presenter results do not change any
     * card.
     */
    override fun showSport(bean: SportBean?) {
    }

    override fun showEcg(bean: ECGBean?) {
    }

    override fun showSummary(first: Int?, second: Int?, third: Int?) {
    }

    override fun showWeight(curr: WeightBean, sportLimit: Float) {

    }


    override fun showBloodGlucose(curr: BloodGlucoseBean?) {

    }

    override fun showFreshPressure(
        curr: FreshPressureBean,
        sportLimit: Int
    ) {
    }

    override fun showAlert(msg: String, isDone: Boolean, icon: Int, dismiss: Boolean) {
    }

    /**
     * Sets the battery label and icon, then themes the toolbar, date view and list backgrounds
     * from the colour getters. Later setTint calls on the same drawable override earlier ones, so
     * the last matching rule sets the icon colour.
     */
    @SuppressLint("SetTextI18n")
    fun updateBattery() {
        // A null battery means no reading, which shows the empty icon and "-- %".
        val battery = UserDataStore.getInstance().deviceInfo.battery
       val  THEME_NAME = getThemeColor()?.themeName
        if (battery == null) {
            val drawable = OSportApplication.getContext().getDrawable(R.mipmap.battery_0)
            drawable?.setTint(ContextCompat.getColor( OSportApplication.getContext(),  R.color.toolbarIconColor))
            view?.findViewById <AppCompatTextView>(R.id.tv_battery)
                ?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            view?.findViewById <TextView>(R.id.tv_battery)?.text = "-- %"
        } else {
            view?.findViewById <TextView>(R.id.tv_battery)?.text = "${battery} %"
            // Picks the first band the value falls below. For example, 4 gives battery_0, 45 gives
            // battery_60, and 80 or more gives battery_100.
            val drawable = when {
                battery < 5 -> {
                    OSportApplication.getContext().getDrawable(R.mipmap.battery_0)
                }
                battery < 20 -> {
                    OSportApplication.getContext().getDrawable(R.mipmap.battery_20)
                }
                battery < 40 -> {
                    OSportApplication.getContext().getDrawable(R.mipmap.battery_40)
                }
                battery < 60 -> {
                    OSportApplication.getContext().getDrawable(R.mipmap.battery_60)
                }
                battery < 80 -> {
                    OSportApplication.getContext().getDrawable(R.mipmap.battery_80)
                }
                else -> {
                    OSportApplication.getContext().getDrawable(R.mipmap.battery_100)
                }
            }
            drawable?.setTint(ContextCompat.getColor( OSportApplication.getContext(),  R.color.toolbarIconColor))
            val packageName = AppUtils.getPackageName2(OSportApplication.getContext())
            // For this package name and any theme other than "white", the global text colour
            // replaces the default toolbar tint.
            if (packageName == "com.dradanor.gojiactive"
                &&THEME_NAME!="white"){
                drawable?.setTint(AppUtils.parseColor(getglobalTextColor1()))
            }
            view?.findViewById <AppCompatTextView>(R.id.tv_battery)
                ?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            // The nav image colour wins over the earlier tints unless the theme colour is custom.
            if (getnavImageColor1()!=""&&THEME_NAME!="white"&&!isThemeColorCustom){
                drawable?.setTint(AppUtils.parseColor(getnavImageColor1()))
            }
            // Only with the "white" theme and a custom theme colour, and never for the one
            // excluded package name, are the label, toolbar background and battery text set from
            // nav colours.
            if (getnavImageColor1()!=""&&THEME_NAME=="white"&&isThemeColorCustom
                &&packageName != "com.dradanor.silvercrestwatch"
            ){
                view?.findViewById <TextView>(R.id.tv_conn)
                    ?.setTextColor(AppUtils.parseColor( getnavTextColor1()))
                //顶部背景颜色
                view?.findViewById <RelativeLayout>(R.id.rv_toolbar)
                    ?.setBackgroundColor(AppUtils.parseColor( getNavBackColor1()))
                //电池文字颜色
                view?.findViewById <TextView>(R.id.tv_battery)
                    ?.setTextColor(AppUtils.parseColor( getnavTextColor1()))

            }
        }
        // Everything from here to the end of this block applies only when a nav background colour
        // is set. The inner check limits just the toolbar and label colours to non-white or
        // non-custom themes.
        if (getNavBackColor1( ) !=""){
            if (THEME_NAME != "white"||!isThemeColorCustom){
                //顶部背景颜色
                view?.findViewById<RelativeLayout>(R.id.rv_toolbar)
                    ?.setBackgroundColor(parseOrWhite(getNavBackColor1()))
                //"设置电池、设备信息文字颜色
                view?.findViewById <TextView>(R.id.tv_conn)
                    ?.setTextColor(parseOrWhite(getnavTextColor1()))
                view?.findViewById <TextView>(R.id.tv_battery)
                    ?.setTextColor(parseOrWhite(getnavTextColor1()))
                view?.findViewById <TextView>(R.id.tv_more_today)
                    ?.setTextColor(parseOrWhite(getnavTextColor1()))

        }
        // 设置"星期"View背景颜色
            view?.findViewById <RelativeLayout>(R.id.rl_weekly)
                ?.setBackgroundColor(parseOrWhite(getLightWhiteBackColor1()))

            // The date selector's three labels take the global text colour. parseOrWhite turns an
            // empty value into white.
            view?.findViewById <DateSelectView>(R.id.dsv_day)
                ?.run {
                    //文字颜色
                    this.findViewById <ThemeTextView>(R.id.tv_date_switch_today)
                        ?.setTextColor(parseOrWhite( getglobalTextColor1()))
                    this.findViewById <ThemeTextView>(R.id.tv_date_switch_time)
                        ?.setTextColor(parseOrWhite( getglobalTextColor1()))
                    this.findViewById <ThemeTextView>(R.id.tv_day)
                        ?.setTextColor(parseOrWhite( getglobalTextColor1()))
                }
      //背景颜色
            view?.findViewById <SmartRefreshLayout>(R.id.srl_main)
                ?.setBackgroundColor(parseOrWhite(getNavBackColor1()))
            // The refresh header always gets the first background colour, even when the list below
            // uses a gradient.
            view?.findViewById <ClassicsHeader>(R.id.srl_header_today)
                ?.setBackgroundColor(parseOrWhite(getBackGroundColorLists()?.get(0)))

            // Exactly two background colours give a left-to-right gradient on the list. Any other
            // count uses the first colour alone, and a null list ends up white through
            // parseOrWhite.
            if (getBackGroundColorLists()?.size==2) {
                //渐变
                val colors = intArrayOf(parseOrWhite( getBackGroundColorLists()?.get(0)),parseOrWhite(getBackGroundColorLists()?.get(1)))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                view?.findViewById<RecyclerView>(R.id.crv_main)?.background = gradientDrawable
            }else {
                //不是渐变颜色
                view?.findViewById <RecyclerView>(R.id.crv_main)
                        ?.setBackgroundColor(parseOrWhite( getBackGroundColorLists()?.get(0)))
                view?.findViewById <ClassicsHeader>(R.id.srl_header_today)
                    ?.setBackgroundColor(parseOrWhite(getBackGroundColorLists()?.get(0)))
            }

        }
        //图片颜色
        if (getnavImageColor1()!=""&&THEME_NAME!="white"){
            // Icons are tinted only when a nav image colour is set and the theme is not "white".
            view?.findViewById <ImageView>(R.id.iv_weekly)
                ?.setColorFilter(parseOrWhite( getnavImageColor1()))
            //分享图标
            view?.findViewById <ImageView>(R.id.iv_share)
                ?.setColorFilter(parseOrWhite( getnavImageColor1()))
            //时间选择器图标
            view?.findViewById <DateSelectView>(R.id.dsv_day)?.let{
                it.findViewById <CircleImageView>(R.id.img_date_previous)
                    ?.setColorFilter(parseOrWhite( getnavImageColor1()))
            }
            view?.findViewById <DateSelectView>(R.id.dsv_day)?.let{
                it.findViewById <CircleImageView>(R.id.img_date_next)
                    ?.setColorFilter(parseOrWhite( getnavImageColor1()))
            }
            view?.findViewById <DateSelectView>(R.id.dsv_day)?.let{
                it.findViewById <ImageView>(R.id.iv_candler)
                    ?.setColorFilter(parseOrWhite( getnavImageColor1()))
            }
        }
    }

    /**
     * A null or empty string maps to the white resource colour. Any other value goes to Color.parseColor,
     * which needs a "#RRGGBB"-style string.
     */
    private fun parseOrWhite(color: String?) =if (TextUtils.isEmpty(color)) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(color)

    /**
     * Reads the layout choice, with a default of 3. Value 0 gives a single-column TodayAdapter,
     * and 2 gives a two-column grid of TodayCardAdapter. Any other value, including the default,
     * leaves adapter and the layout manager untouched.
     */
    private fun getlisttype(){
        val type = PreferenceStore.getInt("TODAY_TYPE", 3)
        when (type) {
            0 -> {
                adapter = TodayAdapter(todayItems)
                crv_main?.layoutManager = LinearLayoutManager(activity)
            }
            2 -> {
                adapter = TodayCardAdapter(todayItems)
                crv_main?.layoutManager = GridLayoutManager(activity, 2)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun showConnectState(connected: Boolean) {
        AppLogger.log("setConnectState  $connected")
        val watch = UserDataStore.getInstance().deviceInfo
        if (watch.isBind) {
            view?.findViewById <TextView>(R.id.tv_conn)?.text = watch.bleName
            view?.findViewById <TextView>(R.id.tv_battery)?.visibility = View.VISIBLE

            if (connected) {
                val packageName = AppUtils.getPackageName2(OSportApplication.getContext())
                if (packageName == "com.dradanor.silvercrestwatch"||
                    packageName == "com.dradanor.gojiactive" ){
                    iv_weekly?.visibility=View.GONE
                }else{
                    iv_weekly?.visibility=View.VISIBLE
                }
                view?.findViewById <ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_connect)

            } else {
                view?.findViewById <ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
            }
        } else {
            view?.findViewById<ToolbarTextView>(R.id.tv_conn)?.text = OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
            view?.findViewById <ImageView>(R.id.iv_conn)?.setImageResource(R.mipmap.today_disconnect)
            view?.findViewById <TextView>(R.id.tv_battery)?.visibility = View.GONE
        }
    }

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The same window is reused, and
     * each showPopupWindow call replaces its content.
     */
    var popupWindow: PopupWindow = PopupWindow(-1, -2)
    /**
     * Builds the manual-detection menu: five entries in a four-column grid, so the last entry
     * wraps to a second row. The window is themed like the toolbar and anchored below the given
     * view.
     */
    fun showPopupWindow(view: View) {
        // 一个自定义的布局，作为显示的内容
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.pop_manuai_model, null)
        // The popup gets a themed background only when a nav background colour is set. Two
        // background colours give a gradient, otherwise the first colour is used.
        if (getNavBackColor1() !=""){
            //渐变
            if(getBackGroundColorLists()?.size==2 ) {

            val colors = intArrayOf(parseOrWhite(getBackGroundColorLists()?.get(0)), parseOrWhite( getBackGroundColorLists()?.get(1)))
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colors
            )
                contentView.background = gradientDrawable
        }else {
                contentView.setBackgroundColor(parseOrWhite( getBackGroundColorLists()?.get(0) ))
        }
    }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_manuai_model)
        val tv_more=contentView.findViewById<ThemeTextView>(R.id.tv_more)
        if (getnavImageColor1()!=""&&(getThemeColor()?.themeName !="white")){
                tv_more?.setTextColor(parseOrWhite( getnavImageColor1()))
        }

        // LinkedHashSet keeps the entries in the order they are added here, which is the order
        // they appear in the grid.
        val list = LinkedHashSet<ManualDetectionModelItem>()
        list.add(ManualDetectionModelItem(R.mipmap.manual_heartrate,"${getString(R.string.manage_hr)}",1))
        list.add(ManualDetectionModelItem(R.mipmap.manual_spo2,"${getString(R.string.str_main_sp02)}",4))
        list.add(ManualDetectionModelItem(R.mipmap.manual_bloodpressure,"${getString(R.string.str_main_bp)}",5))
        list.add(ManualDetectionModelItem(R.mipmap.manual_bodytemp,"${getString(R.string.body_temperature)}",3))
        list.add(ManualDetectionModelItem(R.mipmap.manual_bloodglucose,"${getString(R.string.blood_glucose)}",10))

        val adapter4 = ManualDetectionAdapter(R.layout.item_manuai_model, list.toList())
        // The popup layout must contain rv_manuai_model, or this throws.
        recyclerView!!.layoutManager = GridLayoutManager(activity,4)
        recyclerView.adapter = adapter4
        adapter4.setOnItemClickListener(ManualDetectionItemClick(this))


        // 设置好参数之后再show
        popupWindow.contentView = contentView
        // Outside touches plus focus let a tap outside the popup dismiss it. Disabling clipping
        // lets it extend past the screen edge.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setClippingEnabled(false)
        // When the popup is already showing, only its content and listener are replaced and it is
        // not shown again.
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(view)
        }
        popupWindow.setOnDismissListener(PopupDismissListener.instance)

    }

    /**
     * Builds the list of runtime permissions to check, records each as granted or not, and adds
     * battery-optimisation and notification-listener checks. It ends by showing or hiding the
     * warning icon. The list is built in stages and cleared part way depending on connection
     * state.
     */
    fun checkPermissions() {
        val SDK_INT = Build.VERSION.SDK_INT
        var permissionList = PermissionConstants.PERMISSIONS.toMutableList()
        if (SDK_INT >= Build.VERSION_CODES.P) {
            permissionList.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS)
        // On API 31 and above, BLUETOOTH_SCAN is added here and again at 760 when connected, so it
        // is checked twice. Repeating the check does no harm.
        if (SDK_INT >= 31) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        if (SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
            // From API 33, media-image access replaces the old storage permissions.
            permissionList.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // On this one device brand, WRITE_EXTERNAL_STORAGE is dropped only when it is the list's
        // sole entry.
        if (Build.BRAND == "samsung") {
            if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissionList.size == 1) {
                permissionList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        // While disconnected, the general permissions are discarded and only the Bluetooth and
        // location ones added below are checked.
        if (!DeviceManager2.getInstance().isConnected()) {
            permissionList.clear()
        }
        if (SDK_INT >= 31) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // API 30 and below use the legacy BLUETOOTH permission. Newer versions use
        // BLUETOOTH_CONNECT.
        if (SDK_INT <= 30) {
            permissionList.add(Manifest.permission.BLUETOOTH)
        } else {
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        // A disconnected watch with no stored name clears everything, so no runtime permission can
        // raise the warning.
        if (!DeviceManager2.getInstance().isConnected()) {
            val watch = UserDataStore.getInstance().deviceInfo
            if (watch.bleName == "") {
                permissionList.clear()
            }
        }

        if (DeviceManager2.getInstance().isConnected()) {
            permissionList.addAll(PermissionList.getPermissions())
        } else {
            val list = java.util.ArrayList<String>()
           // Adds at most one permission: the first flag in this chain that is false decides which
           // one. For example, readMediaImages true and readExternalStorage false adds only
           // READ_EXTERNAL_STORAGE.
           if(!BluetoothFlags.readMediaImages) list.add(Manifest.permission.READ_MEDIA_IMAGES) else if(!BluetoothFlags.readExternalStorage) list.add(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) else if(!BluetoothFlags.bluetoothGranted) list.add(
                    Manifest.permission.BLUETOOTH
                ) else if(!BluetoothFlags.bluetoothConnectGranted) list.add(
                    Manifest.permission.BLUETOOTH_CONNECT
                )
           permissionList.addAll(list)
        }
        var permission = true
        for (s in permissionList) {
            // Any single denied entry is enough to turn the warning on.
            if (ContextCompat.checkSelfPermission(mActivity, s) == PackageManager.PERMISSION_DENIED) {
                saveUngrantedPermission(s)
                permission = false;
            } else {
                saveGrantPermission(s)
            }
        }
        val packageName = mActivity.packageName
        val pm = mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
        var wl = pm.isIgnoringBatteryOptimizations(packageName)
        val enabledListenerPackages: String? = Settings.Secure.getString(
            mActivity.contentResolver, "enabled_notification_listeners"
        )
        var notify = enabledListenerPackages != null && enabledListenerPackages.contains(StoragePaths.NOTIFICATION_LISTENER)

        // While disconnected, battery optimisation and the notification listener never raise the
        // warning.
        if (!DeviceManager2.getInstance().isConnected()) {
            wl = true
            notify = true
        }
        // Sets the flag only to true. Nothing here resets it when the listener is off.
        if(enabledListenerPackages != null && enabledListenerPackages.contains(StoragePaths.NOTIFICATION_LISTENER))BluetoothFlags.notificationListenerEnabled=true

        AppLogger.log("permissionStateTip: 检测权限==${  !  isWatchReady() }++${!permission}++${!wl}++${!notify}")
        // The warning shows if any one check fails: watch not ready, a denied permission, no
        // battery-optimisation exemption, or no notification listener.
        showPermissionStateTip(
            !isWatchReady() ||
                    ! permission ||
                    ! wl ||
                    ! notify
        )
    }

    /**
     * Showing the warning starts an endless 800 ms fade from opaque to transparent and makes the
     * icon open diagnostics on click. Hiding it cancels the running animation, restores full alpha
     * and removes the icon from layout.
     */
    fun showPermissionStateTip(isShow: Boolean) {
        AppLogger.log("showPermissionStateTip: isShow = $isShow")
        val permissionView = view?.findViewById<ImageView>(R.id.img_today_permission)
        permissionView?.let {
            if (isShow) {
                val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                alphaAnimation.duration = 800
                alphaAnimation.interpolator = LinearInterpolator()
                alphaAnimation.repeatCount = Animation.INFINITE
                it.startAnimation(alphaAnimation)
            } else {
                val animationSet = AnimationSet(true)
                animationSet.cancel()
                animationSet.reset()
                it.animation?.cancel()
                it.alpha = 1F
            }
            if (isShow) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(DiagnosticsClickListener(this))
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * A connected watch, or one with a stored name, needs a Bluetooth adapter that is present and
     * enabled. A device with no adapter returns false. With no watch at all this returns true, so
     * Bluetooth state never triggers the warning.
     */
    fun isWatchReady(): Boolean {
        val watch = UserDataStore.getInstance().deviceInfo
        if (DeviceManager2.getInstance().isConnected() || watch.bleName != "") {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            adapter ?: return false
            return adapter.isEnabled
        } else {
            //还未绑定设备，不需要判断蓝牙
            return true
        }
    }

}
