/*
 * Shows sport statistics for one sport mode on three pages (week, month and year), and lets the
 * user pick the mode from a popup grid. initView attaches a SportStatisticsPresenterImpl and takes
 * the first entry of its getData list as the current mode. It then builds three WeekStatisFragment
 * pages for that mode and applies theme colors to the toolbar and background. Tapping the toolbar
 * title inflates a fresh popup layout, stores its RecyclerView in modelRecycler and calls
 * mPresenter.loadData; showSportList then turns a SportBean list into SportModelItem cells in a
 * four-column grid. Tab and grid taps go to listener objects that are given this activity, and
 * onDestroy detaches the presenter.
 */
package com.dradanor.orunningplus.function.sportStatistics

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.SportModelItem
import com.dradanor.orunningplus.function.main.sport.SportModeSelectAdapter
import com.dradanor.orunningplus.function.sportStatistics.week.WeekStatisFragment
import com.dradanor.orunningplus.view.NoScrollViewPager
import com.dradanor.orunningplus.view.SelectBar
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.ResourceHelper
import app.util.IxdaVioConfig
import app.sport.select.SportStatisticsItemClickListener
import app.sport.select.SportStatisticsPresenter
import app.sport.select.SportStatisticsPresenterImpl
import app.sport.select.SportStatisticsTabListener
import app.sport.select.SportStatisticsView
import java.util.LinkedHashSet

/*
该界面可重要如下：
* 1.运动统计页面
2.week,month,year切换的tab布局*/
class SportStatisticsActivity : BaseActivity(), SportStatisticsView, View.OnClickListener {
    /**
     * Assigned only in initView, where this activity is attached to it as the view. A lateinit
     * read before assignment throws UninitializedPropertyAccessException, which is why onDestroy
     * checks isInitialized before detaching.
     */
    lateinit var mPresenter: SportStatisticsPresenter

    /**
     * Points at the grid inside the most recently inflated popup. It stays null until
     * showPopupWindow first runs, and while it is null the null-checked calls in showSportList set
     * neither a layout manager nor an adapter.
     */
    private var modelRecycler: RecyclerView?=null
    /**
     * Mode handed to the three statistics pages. initView copies currentModel into it, and
     * showSportList overwrites it with the raw model of the first entry of any non-empty list it
     * receives.
     */
    private var  pendingModel = 2 //记录将要选中的运动模式，与currentModel不同
    override fun getLayoutId(): Int {
        return R.layout.activity_sport_statistics
    }

    override fun initData() {}

    /**
     * Mode whose cell is marked as selected in the popup grid. It starts at 2, is replaced by the
     * first getData entry in initView, and is forced back to 2 when showSportList receives an
     * empty list.
     */
    var currentModel = 2//标记当前选中的运动模式,默认为2,因为默认选中跑步

    override fun initInfo() {
    }

    /**
     * Looks up a display name for a sport mode. The mode is mapped through AppUtils.mapIconCode,
     * and that code as a string is the key into IxdaVioConfig.osdMap. The result is an empty
     * string when the map is null, lacks the key or holds null for it. Every caller compares the
     * result with an empty string and then uses a bundled string resource instead.
     */
    private fun getSportTypeName(model: Int): String {
        var iconCode = AppUtils.mapIconCode(model);
        if (IxdaVioConfig.osdMap?.containsKey(iconCode.toString()) == true){
            AppLogger.log("SportFragment 顶部item 运动类型名："+IxdaVioConfig.osdMap?.get(iconCode.toString()))
            var value: String? = IxdaVioConfig.osdMap?.get(iconCode.toString());
            return if (value==null)"" else value
        }
        else return ""
    }

    /**
     * Wires up the presenter, toolbar title, tab bar and pages, then themes the toolbar. The three
     * fragments are added before the pager adapter is set, because the adapter's getCount reads
     * fragments.size.
     */
    override fun initView() {

        val sportStatisticsPresenterImplSportStatisticsPresenterImpl = SportStatisticsPresenterImpl()
        mPresenter=sportStatisticsPresenterImplSportStatisticsPresenterImpl
        // The view is attached before any presenter data is read below.
        mPresenter.attachView(this )


        var sportList = mPresenter.getData()

        // Example: if getData returns entries whose first model is 6, currentModel and
        // pendingModel both become 6 and all three pages are built for mode 6. With an empty list
        // both stay at 2, and the title keeps the text from the layout because the block below is
        // skipped.
        if (sportList.isNotEmpty()){
            currentModel = sportList.first().model
        }
        pendingModel = currentModel
        if (sportList.isNotEmpty()){
            // A value of -999 from getSportTypeResId is handled as meaning there is no string
            // resource. The title then comes from getSportTypeName, which can give an empty title
            // when osdMap has no entry for the mode.
            var sportTypeResId=mPresenter.getSportTypeResId()
            findViewById<ToolbarTextView>(R.id.tv_sport_mode).setText(if (sportTypeResId==-999)  getSportTypeName(currentModel) else getString(sportTypeResId))
        }
        // Tab labels in order: week, month, year. Tab clicks are handled by a
        // SportStatisticsTabListener that holds this activity.
        findViewById<SelectBar>(R.id.sb_date).setText(R.string.week, R.string.month, R.string.year)
        findViewById<SelectBar>(R.id.sb_date).setOnClickListener(SportStatisticsTabListener(this))
        intent.getIntExtra(SportStatisticsActivity.DATA_TYPE, 0)
        // One page per tab, in the same order as the SelectBar labels, with first arguments 1, 2
        // and 3. Each page receives pendingModel as it stands at this moment.
        fragments.add(WeekStatisFragment(1, pendingModel))
        fragments.add(WeekStatisFragment(2, pendingModel))
        fragments.add(WeekStatisFragment(3, pendingModel))

        findViewById<NoScrollViewPager>(R.id.nvp_detail).setAdapter(ViewPagerAdapter(supportFragmentManager))
        // A limit of 3 is more than the two neighbours any page of a three-page pager can have, so
        // every page stays created while the user moves between tabs.
        findViewById<NoScrollViewPager>(R.id.nvp_detail).setOffscreenPageLimit(3)
        // The title, open, share and back views all report to onClick below.
        findViewById<ToolbarTextView>(R.id.tv_sport_mode).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_open).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        // Default tint for the three toolbar icons. The navImageColor block further down may
        // replace it.
        findViewById<ImageView>(R.id.iv_open).setColorFilter(ContextCompat.getColor(OSportApplication.context,R.color.toolbarIconColor))
        findViewById<ImageView>(R.id.iv_share).setColorFilter(ContextCompat.getColor(OSportApplication.context,R.color.toolbarIconColor))
        findViewById<ImageView>(R.id.iv_back).setColorFilter(ContextCompat.getColor(OSportApplication.context,R.color.toolbarIconColor))
        // Theme colors apply only when globalTextColor is set. These if statements have no braces:
        // the next condition governs only the background call, and the one after it governs only
        // the title text color.
        if (getThemeColor()?.globalTextColor!=null){
            var isCustom = AppCustomConfig.getInstance().isThemeColorCustom()
                // The toolbar background is left alone only for a custom theme named "white". An
                // empty navBackColor falls back to white, because Color.parseColor throws on an
                // empty string.
                if (getThemeColor()?.themeName!="white"||isCustom==false)
                findViewById<RelativeLayout>(R.id.rv_toolbar).setBackgroundColor(if (getThemeColor()?.navBackColor=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navBackColor)
                )
                // The title color follows navTextColor when the theme is not custom. One package
                // name always takes it, whatever the custom flag says.
                if (isCustom==false||AppUtils.getPackageName2(OSportApplication.context)=="com.dradanor.gojiactive")
                    findViewById<ToolbarTextView>(R.id.tv_sport_mode) .setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor ))
            // Exactly two background colors give a left-to-right gradient. Any other list goes to
            // the else branch, which reads only the first entry.
            if (getBackGroundColorLists()!=null&&getBackGroundColorLists()?.size == 2){
                var colors = intArrayOf(
                AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                );
                var gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,//渐变的起始方向，这里设置的是从左往右
                    colors//颜色数组
                )
                findViewById<LinearLayout>(R.id.ll_sport_bgk).setBackground(gradientDrawable)
            }
            else
                findViewById<LinearLayout>(R.id.ll_sport_bgk).setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
        }
        // Icon tint from navImageColor replaces the default tint for every theme except "white".
        // An empty value becomes white, for the same parseColor reason as above.
        if (getThemeColor()?.navImageColor!=null)
            if (getThemeColor()?.themeName!="white"){
            findViewById<ImageView>(R.id.iv_share).setColorFilter(if (getThemeColor()?.navImageColor=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
            findViewById<ImageView>(R.id.iv_back).setColorFilter(if (getThemeColor()?.navImageColor=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
            findViewById<ImageView>(R.id.iv_open).setColorFilter(if (getThemeColor()?.navImageColor=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
        }
    }

    /**
     * Pager pages in tab order. As a property initializer it is created when the activity is
     * constructed, so initView can add to it even though it is declared lower in the class.
     */
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Dispatches toolbar clicks by view id; an id with no branch does nothing here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_share -> {
                // Sharing is handed to ResourceHelper, with this activity passed in both parameter
                // positions.
                ResourceHelper.applyShareState(this,this)
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_sport_mode -> {
                // The popup is anchored to the toolbar, so the mode grid drops down beneath it.
                showPopupWindow(findViewById<RelativeLayout>(R.id.rv_toolbar))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mPresenter.isInitialized)
            mPresenter.detachView()
    }

    /**
     * Builds the popup grid from the presenter's sport list. Each entry becomes a SportModelItem
     * holding a selected flag, two icon resources, a name and a mode value. Listed modes use
     * bundled icons and take their name from osdMap, falling back to a string resource. Any other
     * mode gets a generic icon plus an icon URL.
     */
    override fun showSportList(list: List<SportBean>) {
        // Keeps cells in list order. Whether repeated entries collapse into one cell depends on
        // how SportModelItem defines equality.
        var models = LinkedHashSet<SportModelItem>()
        // Empty input gets two default cells, running marked as selected and walking, and the
        // title is set to running. The walking flag compares currentModel with 1 right after
        // currentModel was set to 2, so the flag is false.
        if (list.isEmpty()){
            //添加默认限定值
            currentModel=2
            models.add(SportModelItem(true,R.mipmap.sport_type_running,R.mipmap.sport_type_running_gray,getString(R.string.sport_type_run), 2))
            models.add(SportModelItem(currentModel == 1,R.mipmap.sport_type_walking,R.mipmap.sport_type_walking_gray, getString(R.string.sport_type_walk), 1))
            findViewById<ToolbarTextView>(R.id.tv_sport_mode).setText(getString(R.string.sport_type_run))

        }
        // Snapshot of the selected mode, used for every cell's flag in the loop.
        var currentModel2 = currentModel
        for (sport in list){
            // Cases are keyed by the raw model value. Values without a case, such as 24 to 26 or
            // anything above 31, fall to the else branch.
            when(sport.model){
                1->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_walk)
                    }
                    models.add(SportModelItem(currentModel2==1,R.mipmap.sport_type_walking,R.mipmap.sport_type_walking_gray,nameStr,1))
                }
                2->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_run)
                    }
                    models.add(SportModelItem(currentModel2==2,R.mipmap.sport_type_running,R.mipmap.sport_type_running_gray,nameStr, 2))
                }
                3->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_runindoor)
                    }
                    models.add(SportModelItem(currentModel2==3,R.mipmap.sport_type_runindoor,R.mipmap.sport_type_runindoor_gray,nameStr,3))
                }
                4->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_hiking)
                    }
                    models.add(SportModelItem(currentModel2==4,R.mipmap.sport_type_hiking,R.mipmap.sport_type_hiking_gray,nameStr, 4))
                }
                // Mode 5 reuses the running icons and, when osdMap has no name for it, the running
                // string.
                5->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_run)
                    }
                    models.add(SportModelItem(currentModel2==5,R.mipmap.sport_type_running,R.mipmap.sport_type_running_gray, nameStr,5))
                }
                6->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_cycing)
                    }
                    models.add(SportModelItem(currentModel2==6,R.mipmap.sport_type_cycling,R.mipmap.sport_type_cycling_gray, nameStr,6))
                }
                7->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_swim)
                    }
                    models.add(SportModelItem(currentModel2==7,R.mipmap.sport_type_swimming,R.mipmap.sport_type_swimming_gray,nameStr, 7))
                }
                8->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_badminton)
                    }
                    models.add(SportModelItem(currentModel2==8,R.mipmap.sport_type_badminton,R.mipmap.sport_type_badminton2, nameStr,8))
                }
                9->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_baseball)
                    }
                    models.add(SportModelItem(currentModel2==9,R.mipmap.sport_type_baseball,R.mipmap.sport_type_baseball2,nameStr, 9))
                }
                10->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_basketball)
                    }
                    models.add(SportModelItem(currentModel2==10,R.mipmap.sport_type_basketball,R.mipmap.sport_type_basketball2,nameStr, 10))
                }
                11->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_football)
                    }
                    models.add(SportModelItem(currentModel2==11,R.mipmap.sport_type_football,R.mipmap.sport_type_football2,nameStr, 11))
                }
                12->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_skipping)
                    }
                    models.add(SportModelItem(currentModel2==12,R.mipmap.sport_type_skipping,R.mipmap.sport_type_skipping2,nameStr, 12))
                }
                13->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr==""){
                        nameStr=getString(R.string.sport_type_tabletennis)
                    }
                    models.add(SportModelItem(currentModel2==13,R.mipmap.sport_type_tabletennis,R.mipmap.sport_type_tabletennis2,nameStr, 13))
                }
                14->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_volleyball)
                    }
                    models.add(SportModelItem(currentModel2==14,R.mipmap.sport_type_volleyball,R.mipmap.sport_type_volleyball2,nameStr, 14))
                }
                15->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_yoga)
                    }
                    models.add(SportModelItem(currentModel2==15,R.mipmap.sport_type_yoga,R.mipmap.sport_type_yoga2,nameStr, 15))
                }
                16->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_tennis)
                    }
                    models.add(SportModelItem(currentModel2==16,R.mipmap.sport_type_tennis,R.mipmap.sport_type_tennis2,nameStr, 16))
                }
                17->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_rower)
                    }
                    models.add(SportModelItem(currentModel2==17,R.mipmap.sport_type_rower,R.mipmap.sport_type_rower_unselete,nameStr, 17))
                }
                18->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_elliptical)
                    }
                    models.add(SportModelItem(currentModel2==18,R.mipmap.sport_type_elliptical,R.mipmap.sport_type_elliptical_unselete,nameStr, 18))
                }
                19->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_stairClimber)
                    }
                    models.add(SportModelItem(currentModel2==19,R.mipmap.sport_type_stair_climber,R.mipmap.sport_type_stair_climber_unselete,nameStr, 19))
                }
                20->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_workout)
                    }
                    models.add(SportModelItem(currentModel2==20,R.mipmap.sport_type_workout,R.mipmap.sport_type_workout_unselete, nameStr,20))
                }
                21->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_golf)
                    }
                    models.add(SportModelItem(currentModel2==21,R.mipmap.sport_type_golf,R.mipmap.sport_type_golf_unselete,nameStr, 21))
                }
                22->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_gym)
                    }
                    models.add(SportModelItem(currentModel2==22,R.mipmap.sport_type_gym,R.mipmap.sport_type_gym_unselete,nameStr, 22))
                }
                27->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_spinning)
                    }
                    models.add(SportModelItem(currentModel2==27,R.mipmap.sport_type_spinning,R.mipmap.sport_type_spinning_unselect, nameStr,27))
                }
                28->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_pilates)
                    }
                    models.add(SportModelItem(currentModel2==28,R.mipmap.sport_type_pilates,R.mipmap.sport_type_pilates_unselect,nameStr, 28))
                }
                29->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_aerobic_exercises)
                    }
                    models.add(SportModelItem(currentModel2==29,R.mipmap.sport_type_aerobic_exercise,R.mipmap.sport_type_aerobic_exercise_unselect,nameStr, 29))
                }
                30->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_boxing)
                    }
                    models.add(SportModelItem(currentModel2==30,R.mipmap.sport_type_boxing,R.mipmap.sport_type_boxing_unselecte,nameStr, 30))
                }
                31->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_skating)
                    }
                    models.add(SportModelItem(currentModel2==31,R.mipmap.sport_type_skating,R.mipmap.sport_type_skating_unselect, nameStr,31))
                }
                23->{
                    var nameStr = getSportTypeName(sport.model)
                    if (nameStr == ""){
                        nameStr=getString(R.string.sport_type_cricket)
                    }
                    models.add(SportModelItem(currentModel2==23,R.mipmap.sport_type_cricket,R.mipmap.sport_type_cricket_unselect,nameStr,23))
                }

                else ->{
                    // For unlisted modes the mapped icon code takes the place of the raw model. It
                    // is the osdMap key, it is appended to IxdaVioConfig.iconUrl as the id
                    // parameter, it is the value compared with currentModel2, and it is the cell's
                    // mode value. Example: a model mapping to code c yields a cell with mode c and
                    // URL iconUrl + "&id=" + c.
                    var iconType = AppUtils.mapIconCode(sport.model);
                    var lot = IxdaVioConfig.iconUrl+"&id=" +iconType;
                    var iconName: String = ""
                    // Without an osdMap entry the name stays empty; unlike the listed modes, there
                    // is no string-resource fallback here.
                    if (IxdaVioConfig.osdMap?.containsKey(iconType.toString()) == true){
                        AppLogger.log("SportFragment 顶部item 运动类型名："+IxdaVioConfig.osdMap?.get(iconType.toString()))
                        var osdname: String? = IxdaVioConfig.osdMap?.get(iconType.toString());
                        iconName=if (osdname==null) "" else osdname
                    }

                    // Only this branch passes the two extra arguments: the icon URL and true.
                    models.add(SportModelItem(currentModel2==iconType, R.mipmap.sport_type_all,R.mipmap.sport_type_all_gray,iconName, iconType,lot,true))
                }
            }
        }
        // pendingModel takes the raw model of the first entry; an empty list leaves it unchanged.
        if (list.isNotEmpty()){
            pendingModel=list.first().model
        }
        AppLogger.log("输出models===￥models" + models.toString())
        // The set is copied to a list, so the adapter receives cells in insertion order; the grid
        // shows four cells per row.
        var adapter = SportModeSelectAdapter(R.layout.item_sport_model, models.toList())
        modelRecycler?.setLayoutManager(GridLayoutManager(this,4))
        modelRecycler?.setAdapter(adapter)
        // Cell taps go to a SportStatisticsItemClickListener that holds this activity.
        adapter.setOnItemClickListener(SportStatisticsItemClickListener(this))
    }


    /**
     * One PopupWindow is created with the activity and reused. Each showPopupWindow call sets its
     * content view again, and the window settings made there carry over between openings.
     */
    val popupWindow= PopupWindow(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Inflates a new popup layout on every call and themes its background before loading data.
     */
    fun showPopupWindow(view: View) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.pop_sport_model, null)
        // modelRecycler is assigned before the loadData call below. A showSportList call made
        // during loading therefore finds this new grid, not null or the grid of an earlier popup.
        modelRecycler = inflate.findViewById<RecyclerView>(R.id.rv_sport_model)
        var rlBgks = inflate.findViewById<RelativeLayout>(R.id.rl_bgks)
        // The popup background is themed only when a theme name exists. Two colors give a
        // left-to-right gradient; otherwise the first entry is used. Empty strings become white,
        // because Color.parseColor throws on them.
        if (getThemeColor()?.themeName!=null){
            if (getBackGroundColorLists()!=null&&getBackGroundColorLists()?.size == 2){
                var colors = intArrayOf(
                    if (getBackGroundColorLists()?.get(0)=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0)),
                    if (getBackGroundColorLists()?.get(1)=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(1))
                );
                var gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,//渐变的起始方向，这里设置的是从左往右
                    colors//颜色数组
                )

                rlBgks.setBackground(gradientDrawable)
            }
            else{
                rlBgks.setBackgroundColor(if (getBackGroundColorLists()?.get(0)=="") ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(0)))
            }

        }


        mPresenter.loadData()
        popupWindow.contentView = inflate
        // Outside touches and focus are enabled on the window. With clipping disabled, the window
        // may extend past the screen bounds.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable=true
        popupWindow.isClippingEnabled=false
        // Only a popup that is not already showing is opened, anchored below the view passed in.
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(view)
        }
    }

    /**
     * Serves the activity's fragments list by position, so the pages are the same instances that
     * initView added.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        /**
         * Key of the int intent extra that initView reads, with 0 as the default when the extra is
         * absent.
         */
        const val DATA_TYPE = "TodayDataType"
    }
}
