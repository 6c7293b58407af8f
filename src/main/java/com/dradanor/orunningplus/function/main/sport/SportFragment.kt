/*
 * Shows the user's sport records for one month and one sport type, with totals, a horizontal month
 * picker and a pop-up grid for choosing the type. initInjector creates and attaches
 * SportRecordPresenter. lazyLoadData, viewResume and a sticky "UPDATE_TYPE_SPORT" event then ask
 * it to load data for selectedDate and selectedModel. It answers through the SportView callbacks
 * showSports, showSportDetail and showSportPage. showSportPage only stores grid entries in
 * modelItems, which showPopupWindow reads when the toolbar is tapped, so the grid reflects the
 * last page data delivered. initView also applies configurable theme colours, each falling back to
 * white when a configured value is empty.
 */
package com.dradanor.orunningplus.function.main.sport

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.SportModelItem
import com.dradanor.orunningplus.bean.SportMonthBean
import com.dradanor.orunningplus.function.sportStatistics.SportStatisticsActivity
import base.app.core.util.SportTypeUtil
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.event.MessageEvent
import app.data.realmdate.DatePresenterView
import app.data.realmdate.SportView
import app.sport.listener.SportDateSelectListener
import app.sport.listener.SportHistoryClickListener
import app.sport.listener.SportModeClickListener
import app.sport.listener.SportPopupDismissListener
import sport.main.presenter.SportRecordPresenter
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.ResourceHelper
import app.util.IxdaVioConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Serves as the SportView that the presenter calls back into, and as the click listener for the
 * toolbar's mode text, expand arrow and statistics icon.
 */
class SportFragment : BaseFragment(), SportView, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_sport
    }

    /**
     * Alerts sent by the presenter are dropped here and nothing is shown.
     */
    override fun showAlert(message: String, autoDismiss: Boolean, delay: Int, withIcon: Boolean) {

    }

    /**
     * Set only in initInjector, so each later use outside that method checks isInitialized first;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit
    var mPresenter: DatePresenterView
    var adapter: SportAdapter? = null
    /**
     * Sport-type grid entries built by showSportPage and read by showPopupWindow; it stays null
     * until the presenter has delivered page data, and while null the pop-up grid gets no adapter.
     */
    var modelItems: Set<SportModelItem>? = null

    /**
     * Replaces the record list with the presenter's result and toggles between the empty-state
     * image and the list. sportList is cleared first because the adapter was built on it;
     * setNewData then receives a fresh mutable copy of sports. An empty input shows iv_notsport
     * and hides rv_sport. Views are reached through view with ?., so a call while the fragment has
     * no view changes nothing on screen but still clears sportList.
     */
    override fun showSports(sports: List<SportBean>) {
        AppLogger.log("showSportList ${sports.size} ")

        AppLogger.log("showSportList= $sports ")
        mPresenter.showDateEmpty()
        sportList.clear()
        if (sports.isEmpty()) {
            view?.findViewById<ImageView>(R.id.iv_notsport)?.visibility = View.VISIBLE
            view?.findViewById<ViewGroup>(R.id.rv_sport)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.iv_notsport)?.visibility = View.GONE
            view?.findViewById<ViewGroup>(R.id.rv_sport)?.visibility = View.VISIBLE
        }
        adapter?.setNewData(sports.toMutableList())
    }


    /**
     * Arguments land by position: totalTime goes to tv_total_distance and totalDistance goes to
     * tv_sport_total_distance, so check the layout before renaming or reordering these parameters.
     */
    override fun showSportDetail(totalTime: String, totalDistance: String, totalCount: String, totalDays: String, totalKcal: String) {
        view?.findViewById<TextView>(R.id.tv_total_distance)?.text = totalTime
        view?.findViewById<TextView>(R.id.tv_times)?.text = totalCount
        view?.findViewById<TextView>(R.id.tv_sport_days)?.text = totalDays
        view?.findViewById<TextView>(R.id.tv_total_calories)?.text = totalKcal
        view?.findViewById<TextView>(R.id.tv_sport_total_distance)?.text = totalDistance
    }


    /**
     * Backing list handed to SportAdapter in initView; showSports clears it before each new
     * result.
     */
    private
    val sportList: MutableList<SportBean> = ArrayList()

    @JvmField
    var selectedDate = Date()

    /**
     * One pop-up reused by every showPopupWindow call, full width and as tall as its content; its
     * content view is replaced on each call.
     */
    @JvmField
    var modelPopupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Sport type filter, where DEFAULT_MODEL means all types; showSportPage compares it against
     * each entry to mark the selected one.
     */
    @JvmField
    var selectedModel = DEFAULT_MODEL

    /**
     * Turns the sports in the presenter's page data into grid entries for the type picker and
     * stores them in modelItems; it does not touch the record list. The "all" entry always comes
     * first, then one entry per sport in input order, since mutableSetOf keeps insertion order. A
     * type that appears more than once collapses into one entry only if SportModelItem compares by
     * value. Each entry holds a selected flag, a coloured and a grey icon, a display name and its
     * model number.
     */
    override fun showSportPage(sports: List<SportBean>) {
        // Snapshot used for the selected flags: with selectedModel 6, for example, the "all" entry
        // gets false and a cycling entry (model 6) gets true.
        val model = selectedModel

        val modelItemList = mutableSetOf<SportModelItem>()
        //全部
        modelItemList.add(SportModelItem(model == DEFAULT_MODEL, R.mipmap.sport_type_all, R.mipmap.sport_type_all_gray, getString(R.string.sport_type_all), DEFAULT_MODEL))

        // Models 1 to 23 and 27 to 31 have local icons. Each such branch first tries the
        // configured name from getSportTypeName and falls back to a string resource when that name
        // is empty. For example, model 7 with no matching osdMap key is named by
        // R.string.sport_type_swim.
        sports.forEach {
            if (it.model == 1) {
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_walk)
                }
                //步行
                modelItemList.add(SportModelItem(model == 1, R.mipmap.sport_type_walking, R.mipmap.sport_type_walking_gray, sportTypeName, 1))
            } else if (it.model == 2) {
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_run)
                }
                //跑步
                modelItemList.add(SportModelItem(model == 2, R.mipmap.sport_type_running, R.mipmap.sport_type_running_gray, sportTypeName, 2))
            } else if (it.model == 3) {
                //室内跑步
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_runindoor)
                }
                modelItemList.add(SportModelItem(model == 3, R.mipmap.sport_type_runindoor, R.mipmap.sport_type_runindoor_gray, sportTypeName, 3))
            } else if (it.model == 4) {
                //徒步
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_hiking)
                }
                modelItemList.add(SportModelItem(model == 4, R.mipmap.sport_type_hiking, R.mipmap.sport_type_hiking_gray, sportTypeName, 4))
            } else if (it.model == 5) {
                // Model 5 reuses the running icons and the running fallback name, so it looks like
                // model 2 unless osdMap names it differently; each keeps its own model number.
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_run)
                }
                modelItemList.add(SportModelItem(model == 5, R.mipmap.sport_type_running, R.mipmap.sport_type_running_gray, sportTypeName, 5))
            } else if (it.model == 6) {
                //骑行
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_cycing)
                }
                modelItemList.add(SportModelItem(model == 6, R.mipmap.sport_type_cycling, R.mipmap.sport_type_cycling_gray, sportTypeName, 6))
            } else if (it.model == 7) {
                //游泳
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_swim)
                }
                modelItemList.add(SportModelItem(model == 7, R.mipmap.sport_type_swimming, R.mipmap.sport_type_swimming_gray, sportTypeName, 7))
            } else if (it.model == 8) {
                //羽毛球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_badminton)
                }
                modelItemList.add(SportModelItem(model == 8, R.mipmap.sport_type_badminton, R.mipmap.sport_type_badminton2, sportTypeName, 8))
            } else if (it.model == 9) {
                //棒球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_baseball)
                }
                modelItemList.add(SportModelItem(model == 9, R.mipmap.sport_type_baseball, R.mipmap.sport_type_baseball2, sportTypeName, 9))
            } else if (it.model == 10) {
                //篮球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_basketball)
                }
                modelItemList.add(SportModelItem(model == 10, R.mipmap.sport_type_basketball, R.mipmap.sport_type_basketball2, sportTypeName, 10))
            } else if (it.model == 11) {
                //足球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_football)
                }
                modelItemList.add(SportModelItem(model == 11, R.mipmap.sport_type_football, R.mipmap.sport_type_football2, sportTypeName, 11))
            } else if (it.model == 12) {
                //跳绳
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_skipping)
                }
                modelItemList.add(SportModelItem(model == 12, R.mipmap.sport_type_skipping, R.mipmap.sport_type_skipping2, sportTypeName, 12))
            } else if (it.model == 13) {
                //乒乓球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_tabletennis)
                }
                modelItemList.add(SportModelItem(model == 13, R.mipmap.sport_type_tabletennis, R.mipmap.sport_type_tabletennis2, sportTypeName, 13))
            } else if (it.model == 14) {
                //排球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_volleyball)
                }
                modelItemList.add(SportModelItem(model == 14, R.mipmap.sport_type_volleyball, R.mipmap.sport_type_volleyball2, sportTypeName, 14))
            } else if (it.model == 15) {
                //瑜伽
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_yoga)
                }
                modelItemList.add(SportModelItem(model == 15, R.mipmap.sport_type_yoga, R.mipmap.sport_type_yoga2, sportTypeName, 15))
            } else if (it.model == 16) {
                //网球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_tennis)
                }
                modelItemList.add(SportModelItem(model == 16, R.mipmap.sport_type_tennis, R.mipmap.sport_type_tennis2, sportTypeName, 16))
            } else if (it.model == 17) {
                //划船机
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_rower)
                }
                // From here on the flag reads selectedModel directly, which equals model because
                // model was copied from it at the start of this method.
                modelItemList.add(SportModelItem(selectedModel == 17, R.mipmap.sport_type_rower, R.mipmap.sport_type_rower_unselete, sportTypeName, 17))
            } else if (it.model == 18) {
                //椭球机
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_elliptical)
                }
                modelItemList.add(SportModelItem(selectedModel == 18, R.mipmap.sport_type_elliptical, R.mipmap.sport_type_elliptical_unselete, sportTypeName, 18))
            } else if (it.model == 19) {
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_stairClimber)
                }
                modelItemList.add(SportModelItem(selectedModel == 19, R.mipmap.sport_type_stair_climber, R.mipmap.sport_type_stair_climber_unselete, sportTypeName, 19))
            } else if (it.model == 20) {
                //训练
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_workout)
                }
                modelItemList.add(SportModelItem(selectedModel == 20, R.mipmap.sport_type_workout, R.mipmap.sport_type_workout_unselete, sportTypeName, 20))
            } else if (it.model == 21) {
                //高尔夫
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_golf)
                }
                modelItemList.add(SportModelItem(selectedModel == 21, R.mipmap.sport_type_golf, R.mipmap.sport_type_golf_unselete, sportTypeName, 21))
            } else if (it.model == 22) {
                //室内健身
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_gym)
                }
                modelItemList.add(SportModelItem(selectedModel == 22, R.mipmap.sport_type_gym, R.mipmap.sport_type_gym_unselete, sportTypeName, 22))
            } else if (it.model == 27) {
                //动感单车
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_spinning)
                }
                modelItemList.add(SportModelItem(selectedModel == 27, R.mipmap.sport_type_spinning, R.mipmap.sport_type_spinning_unselect, sportTypeName, 27))
            } else if (it.model == 28) {
                //普拉提
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_pilates)
                }
                modelItemList.add(SportModelItem(selectedModel == 28, R.mipmap.sport_type_pilates, R.mipmap.sport_type_pilates_unselect, sportTypeName, 28))
            } else if (it.model == 29) {
                //有氧运动
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_aerobic_exercises)
                }
                modelItemList.add(SportModelItem(selectedModel == 29, R.mipmap.sport_type_aerobic_exercise, R.mipmap.sport_type_aerobic_exercise_unselect, sportTypeName, 29))
            } else if (it.model == 30) {
                //拳击
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_boxing)
                }
                modelItemList.add(SportModelItem(selectedModel == 30, R.mipmap.sport_type_boxing, R.mipmap.sport_type_boxing_unselecte, sportTypeName, 30))
            } else if (it.model == 31) {
                //轮滑
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_skating)
                }
                modelItemList.add(SportModelItem(selectedModel == 31, R.mipmap.sport_type_skating, R.mipmap.sport_type_skating_unselect, sportTypeName, 31))
            } else if (it.model == 23) {
                //板球
                var sportTypeName = getSportTypeName(it.model)
                if (sportTypeName.isEmpty()) {
                    sportTypeName = getString(R.string.sport_type_cricket)
                }
                modelItemList.add(SportModelItem(selectedModel == 23, R.mipmap.sport_type_cricket, R.mipmap.sport_type_cricket_unselect, sportTypeName, 23))
            } else {
                // Models with no local branch (24 to 26 and anything above 31) use an icon URL
                // keyed by the converted sport type and a name from IxdaVioConfig.osdMap. The
                // name is an empty string when the map is null or lacks the key. The generic "all"
                // icons are passed as the local pair.
                val sportType = SportTypeUtil.getSportIconIndex(it.model)
                // The icon is fetched by URL, with the converted index appended as an id query
                // parameter to the configured base URL.
                var iconUrl = IxdaVioConfig.iconUrl + "&id=$sportType"
                var sportTypeName: String
                if (IxdaVioConfig.osdMap != null && IxdaVioConfig.osdMap!!.containsKey("$sportType")) {
                    AppLogger.log("SportFragment 顶部item 运动类型名：${IxdaVioConfig.osdMap!!.get("$sportType")}")
                    sportTypeName = IxdaVioConfig.osdMap!!["$sportType"] ?: ""
                } else {
                    sportTypeName = ""
                }
                // Both the selected flag and the stored model use the converted index rather than
                // it.model, so such an entry shows as selected only when selectedModel holds that
                // converted index.
                modelItemList.add(SportModelItem(selectedModel == sportType, R.mipmap.sport_type_all, R.mipmap.sport_type_all_gray, sportTypeName, sportType, iconUrl, true))
            }
        }
        // Replaced as a whole; an already open pop-up keeps the grid it was built with until
        // showPopupWindow runs again.
        modelItems = modelItemList
    }

    /**
     * Looks up a display name in IxdaVioConfig.osdMap, keyed by the decimal string of the index
     * from SportTypeUtil.getSportIconIndex. It returns an empty string when the map is null, lacks
     * the key or maps the key to null, and showSportPage takes that empty string as the cue to use
     * a string resource.
     */
    fun getSportTypeName(model: Int): String {
        val sportType = SportTypeUtil.getSportIconIndex(model)
        var sportTypeName = ""
        if (IxdaVioConfig.osdMap != null && IxdaVioConfig.osdMap!!.containsKey("$sportType")) {
            AppLogger.log("SportFragment 顶部item 运动类型名：${IxdaVioConfig.osdMap!!.get("$sportType")}")
            sportTypeName = IxdaVioConfig.osdMap!!["$sportType"] ?: ""
        }
        return sportTypeName
    }


    /**
     * Read once when the fragment is constructed; initView hides the calorie row when it is false,
     * and a later change to the setting takes effect only on a new fragment instance.
     */
    private
    val showCalories = AppCustomConfig.getInstance().isGpsCalorieEnabled()

    /**
     * Also read once at construction; together with the theme name it decides whether the
     * configured toolbar colours are applied in initView.
     */
    private
    val isWhiteTheme: Boolean = AppCustomConfig.getInstance().isThemeColorCustom()

    /**
     * Attaches the presenter before asking it to show its empty state, so the presenter already
     * holds this view if it calls back during that request.
     */
    override
    fun initInjector() {
        mPresenter = SportRecordPresenter()
        mPresenter.attachView(this@SportFragment)
        mPresenter.showDateEmpty()
    }

    /**
     * Wires clicks, the record list, the month picker and the theme colours. It reaches views
     * through view and requireView, so it must run after the fragment's view exists, because
     * requireView throws otherwise.
     */
    override
    fun initView() {
        // Undone in onDestroy. Because onGetEvent is sticky, a sticky MessageEvent posted before
        // this call is delivered right after it.
        registerEventBus(this)

        view?.findViewById<ToolbarTextView>(R.id.tv_sport_mode)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.iv_open)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.iv_statistics)?.setOnClickListener(this)

        // The label is the total string followed by the times unit in parentheses.
        view?.findViewById<TextView>(R.id.tv_sport_times)?.text = "${getString(R.string.sport_total)}(${getString(R.string.sport_unit_times)})"
        view?.findViewById<ImageView>(R.id.iv_statistics)?.setColorFilter(ContextCompat.getColor(OSportApplication.appContext, R.color.toolbarIconColor))
        view?.findViewById<ImageView>(R.id.iv_open)?.setColorFilter(ContextCompat.getColor(OSportApplication.appContext, R.color.toolbarIconColor))




        view?.findViewById<RecyclerView>(R.id.rv_sport)?.layoutManager = LinearLayoutManager(activity)

        // The adapter shares sportList, so the clear and setNewData in showSports are what refresh
        // the rows; item taps go to SportHistoryClickListener with this fragment.
        adapter = SportAdapter(R.layout.item_sport, sportList).apply {
            setOnItemClickListener(SportHistoryClickListener(this@SportFragment))
        }
        view?.findViewById<RecyclerView>(R.id.rv_sport)?.adapter = adapter

        // Builds 20 month entries, newest first. Index 1 is the current month and the only one
        // flagged true; each later entry is one month earlier, so the last is 19 months back.
        var list = ArrayList<SportMonthBean>()

        var dateTemp = Date()
        for (index in 1..20) {
            if (index == 1) {
                list.add(SportMonthBean(dateTemp, true))
            } else {
                list.add(SportMonthBean(dateTemp, false))
            }
            var calendar = Calendar.getInstance()
            calendar.time = dateTemp
            // Calendar.add clamps the day when it does not exist in the earlier month, so each
            // step lands in the intended month even when starting from a 31st.
            calendar.add(Calendar.MONTH, -1)
            dateTemp = calendar.time
        }
        // oldest month first, so the current month sits at the end
        val reversedList = list.asReversed()
        // list.asReversed is a reversed view, so position 0 is the oldest month and position 19 is
        // the current month.
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        var dateSelectListAdapter = DateSelectAdapter(R.layout.item_layout_date, reversedList)

        // Indexed 0 to 11 by month; May uses the long-form resource and the other months use short
        // forms.
        var monthShowList = arrayOf(
            ResourceHelper.getString(R.string.shortjanuary),
            ResourceHelper.getString(R.string.shortfebruary),
            ResourceHelper.getString(R.string.shortmarch),
            ResourceHelper.getString(R.string.shortapril),
            ResourceHelper.getString(R.string.longmay),
            ResourceHelper.getString(R.string.shortjune),
            ResourceHelper.getString(R.string.shortjuly),
            ResourceHelper.getString(R.string.shortaugust),
            ResourceHelper.getString(R.string.shortseptember),
            ResourceHelper.getString(R.string.shortoctober),
            ResourceHelper.getString(R.string.shortnovember),
            ResourceHelper.getString(R.string.shortdecember)
        )

        // The minus one means a selectedDate in March reads index 2, giving that month's short
        // name followed by the year.
        requireView().findViewById<ThemeTextView>(R.id.tv_date_str).text =
            monthShowList[DateUtils2.getMonth(selectedDate) - 1] + " " + DateUtils2.getYear(selectedDate)

        // Month taps go to SportDateSelectListener, which receives the fragment, the reversed
        // list, the adapter and the month names, the same pieces used above to draw the title.
        dateSelectListAdapter.setOnItemClickListener(SportDateSelectListener(this@SportFragment, reversedList, dateSelectListAdapter, monthShowList))
        requireView().findViewById<RecyclerView>(R.id.dsv_sport_date).adapter = dateSelectListAdapter
        // Puts the last position, the current month, at the start edge when the list first lays
        // out.
        linearLayoutManager.scrollToPositionWithOffset(reversedList.size - 1, 0)
        requireView().findViewById<RecyclerView>(R.id.dsv_sport_date).layoutManager = linearLayoutManager
        // no line after the last month
        requireView().findViewById<RecyclerView>(R.id.dsv_sport_date).post {
            // Runs after the RecyclerView's next layout pass so the holder for position 19 can
            // exist; getViewByPosition may still return null, hence the ?.. The fixed 19 matches
            // the 20 months built above and has to change with that count.
            dateSelectListAdapter.getViewByPosition(19, R.id.view_line)?.visibility = View.GONE
        }




        // Each colour block below runs only when its getter returns a non-empty string, so with no
        // configured colours the views keep their layout colours and the toolbar tints set above.
        if (getnavImageColor1() != "") {//判断某个颜色的值是否为空。为空默认白色
            // The test fails only when the theme name is "white" and isWhiteTheme is also true; in
            // that case the toolbar icons and mode text keep their defaults.
            if (getThemeColor()?.themeName != "white" || !isWhiteTheme) {
                view?.findViewById<ImageView>(R.id.iv_statistics)?.setColorFilter(
                    getnavImageColor1().let {
                        // The getter is called again here. An empty value maps to the white colour
                        // resource, and any other value goes through Color.parseColor, which
                        // throws IllegalArgumentException for text it cannot parse.
                        if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                        else Color.parseColor(it)
                    }
                )
                view?.findViewById<ImageView>(R.id.iv_open)?.setColorFilter(
                    getnavImageColor1().let {
                        if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                        else Color.parseColor(it)
                    }
                )

                // The mode text colour comes from the nav text colour even though this block is
                // gated by the nav image colour; the global text block below may set it again.
                view?.findViewById<ToolbarTextView>(R.id.tv_sport_mode)?.setTextColor(
                    getnavTextColor1().let {
                        if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                        else Color.parseColor(it)
                    }
                )
            }
        }
        if (getNavBackColor1() != "") {//判断某个颜色的值是否为空。为空默认白色

            if (getThemeColor()?.themeName != "white" || !isWhiteTheme) {
                // The toolbar background uses the same white-theme test as the icons above.
                view?.findViewById<RelativeLayout>(R.id.rv_toolbar)?.setBackgroundColor(
                    getNavBackColor1().let {
                        if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                        else Color.parseColor(it)
                    }
                )
            }

            val backGroundColorLists = getBackGroundColorLists()
            // Exactly two entries give a left-to-right gradient from the first colour to the
            // second. Any other count uses the first entry as a flat colour. For a null or empty
            // list, getOrNull(0) yields null, which TextUtils.isEmpty treats as empty, so the
            // background is white.
            if (backGroundColorLists != null && backGroundColorLists.size == 2) {
                val colors = IntArray(2)
                colors[0] = getBackGroundColorLists()?.get(0).let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white) else Color.parseColor(it)
                }
                colors[1] = getBackGroundColorLists()?.get(1).let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white) else Color.parseColor(it)
                }
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                view?.findViewById<LinearLayout>(R.id.ll_bgk)?.background = gradientDrawable
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_bgk)
                    ?.setBackgroundColor(getBackGroundColorLists()?.getOrNull(0).let {
                        if (TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white) else Color.parseColor(it)
                    })
            }
        }


        // Gated by the global text colour. The figures and the date title take that colour, while
        // the caption labels from tv_str_total onward take the gray text colour.
        if (getglobalTextColor1() != "") {//判断某个颜色的值是否为空。为空默认白色

            // Only isWhiteTheme is tested here, not the theme name, so any custom white theme
            // keeps the mode text colour from the earlier block.
            if ( !isWhiteTheme) {
                view?.findViewById<ToolbarTextView>(R.id.tv_sport_mode)?.setTextColor(
                    getnavTextColor1().let {
                        if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                        else Color.parseColor(it)
                    }
                )
            }

            view?.findViewById<ThemeTextView>(R.id.tv_total_distance)?.setTextColor(
                getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_times)?.setTextColor(
                getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_sport_days)?.setTextColor(
                getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_total_calories)?.setTextColor(
                getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )

            view?.findViewById<ThemeTextView>(R.id.tv_sport_total_distance)?.setTextColor(
                getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )

            view?.findViewById<ThemeTextView>(R.id.tv_date_str)?.setTextColor(
                getglobalTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )

            view?.findViewById<ThemeTextView>(R.id.tv_str_total)?.setTextColor(
                getgrayTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_str_km)?.setTextColor(
                getgrayTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_sport_times)?.setTextColor(
                getgrayTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_totals)?.setTextColor(
                getgrayTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )
            view?.findViewById<ThemeTextView>(R.id.tv_caloriess)?.setTextColor(
                getgrayTextColor1().let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white)
                    else Color.parseColor(it)
                }
            )

        }
        // Hides the whole calorie row when GPS calories are off; nothing in this class shows it
        // again.
        if (!showCalories) {
            view?.findViewById<LinearLayout>(R.id.ll_sport_calories)?.visibility = View.GONE
        }

    }


    override
    /**
     * Loads only when the presenter exists. Otherwise the current display is left as is.
     */
    fun lazyLoadData() {
        if (this::mPresenter.isInitialized)
            mPresenter.showDateData(selectedDate, selectedModel)
    }

    /**
     * Only iv_statistics opens SportStatisticsActivity; the other registered views, tv_sport_mode
     * and iv_open, open the type picker below the toolbar.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_statistics -> {
                startTo(SportStatisticsActivity::class.java)
            }
            else -> {
                var rvToolbar = requireView().findViewById<RelativeLayout>(R.id.rv_toolbar)

                showPopupWindow(rvToolbar);
            }
        }
    }

    override
    fun onDestroy() {
        super.onDestroy()

        // Matches the registration in initView. Because it sits in onDestroy rather than
        // onDestroyView, events can still arrive while the view is gone; onGetEvent only asks the
        // presenter to reload, and the view callbacks reach views through view with ?..
        unRegisterEventBus(this)
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    override
    fun onDetach() {
        super.onDetach()
        // Detaches the presenter only if initInjector ran.
        if (this::mPresenter.isInitialized)
            mPresenter.detachView()
    }

    /**
     * Sticky and delivered on the main thread, so an update posted before registration is still
     * handled once registered; only the "UPDATE_TYPE_SPORT" type triggers a reload with the
     * current date and model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "UPDATE_TYPE_SPORT" && this::mPresenter.isInitialized) {
            mPresenter.showDateData(selectedDate, selectedModel)
        }
    }


    /**
     * Inflates a fresh content view on every call and binds it to the shared modelPopupWindow,
     * anchored below the given view.
     */
    fun showPopupWindow(view: View) {
        // 加载popupWindow的布局文件
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_sport_model, null);

        // Same background rules as the ll_bgk block in initView: two colours give a gradient,
        // otherwise the first colour or white is used. With no nav background colour, the inflated
        // layout keeps its own background.
        if (getNavBackColor1() != "") {//判断某个颜色的值是否为空。为空默认白色
            val backGroundColorLists = getBackGroundColorLists()
            if (backGroundColorLists != null && backGroundColorLists.size == 2) {
                val colors = IntArray(2)
                colors[0] = getBackGroundColorLists()?.get(0).let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white) else Color.parseColor(it)
                }
                colors[1] = getBackGroundColorLists()?.get(1).let {
                    if (it == "" && TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white) else Color.parseColor(it)
                }
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                contentView.background = gradientDrawable
            } else {
                contentView.setBackgroundColor(getBackGroundColorLists()?.getOrNull(0).let {
                    if (TextUtils.isEmpty(it)) ContextCompat.getColor(OSportApplication.appContext, R.color.white) else Color.parseColor(it)
                })
            }
        }

        var rcv = contentView.findViewById<RecyclerView>(R.id.rv_sport_model)
        // Before showSportPage has run, the grid gets neither adapter nor layout manager and shows
        // nothing.
        if (modelItems != null) {
            var adapter = SportModeSelectAdapter(R.layout.item_sport_model, modelItems!!.toMutableList())
            // Four entries per row; the new adapter takes a mutable copy of modelItems in set
            // order, so "all" comes first.
            rcv.layoutManager = GridLayoutManager(activity, 4)
            rcv.adapter = adapter
            adapter.setOnItemClickListener(SportModeClickListener(this@SportFragment))
        }

        modelPopupWindow.contentView = contentView
        // With outside touches and focus enabled, a tap outside the pop-up or the back key
        // dismisses it; with clipping disabled it may extend past the screen edges.
        modelPopupWindow.isOutsideTouchable = true
        modelPopupWindow.isFocusable = true
        modelPopupWindow.isClippingEnabled = false
        // 如果PopupWindow未显示，则显示它
        if (!modelPopupWindow.isShowing) {

            // A tap while the pop-up is already open only swaps its content view; the pop-up is
            // not shown a second time.
            modelPopupWindow.showAsDropDown(view)
        }
        // The shared dismiss listener is set again on each call, after the pop-up is shown.
        modelPopupWindow.setOnDismissListener(SportPopupDismissListener.INSTANCE)
    }




    override
    /**
     * Reloads for the current date and model each time viewResume is called, once the presenter
     * exists.
     */
    fun viewResume() {
        if (this::mPresenter.isInitialized)
            mPresenter.showDateData(selectedDate, selectedModel)
    }

    /**
     * DEFAULT_MODEL matches the model number of the "all" grid entry built in showSportPage.
     */
    companion object {
        // 0 stands for all sport types
        const val DEFAULT_MODEL = 0
    }
}
