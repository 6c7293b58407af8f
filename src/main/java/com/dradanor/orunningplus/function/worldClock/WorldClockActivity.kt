/*
 * Shows the device's world clock list. initView styles the screen from the current theme, loads
 * the open and compiled clocks from Realm, removes duplicate ids and sends the list over
 * Bluetooth. The same list object is shared with WorldClockAdapter, so the delete callback edits
 * it in place, refreshes the adapter and sends the list again. The add row is hidden at five
 * clocks and shown again below five. A sticky refresh event re-runs initView while the activity is
 * registered with EventBus, from onStart to onDestroy.
 */
package com.dradanor.orunningplus.function.worldClock

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.sync.BleManager
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.worldclock.WorldClockAddClickListener
import app.worldclock.WorldClockDeleteClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.vicpin.krealmextensions.query
import io.realm.RealmQuery
import kotlinx.android.synthetic.main.activity_world_clock.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TimeZone

class WorldClockActivity : BaseActivity() {
    /**
     * This list is handed to the adapter by reference, so changes made here in place are what the
     * adapter shows.
     */
    var clockList: MutableList<WorldClockBean> = arrayListOf()
    var adapter: WorldClockAdapter?=null
    override fun initInfo() {
    }

    /**
     * It only appears in a log line, and nothing in this class assigns it.
     */
    var addFlag = "no"
    /**
     * Realm joins both conditions with AND, so a clock is listed only if it is both open and
     * compiled.
     */
    object OpenAndCompiledClockQuery : (RealmQuery<WorldClockBean>) -> Unit {
        override operator fun invoke(query: RealmQuery<WorldClockBean>) {
            query.equalTo("isOpen", true)
            query.equalTo("isCompile", true)
        }
    }

    override fun initView() {

        initToolbar(getString(R.string.settings_world_clock), true)
        // The tip's %s is filled with the same limit of five that the add-row visibility checks
        // use.
        tv_world_clock_explain.text = getString(R.string.world_clock_max_tip).replace("%s", "5")
        val timeZone = TimeZone.getDefault()
        tv_world_clock_time.setTimeZone(timeZone.id)
        //底色的处理
        if (getThemeColor()?.globalTextColor != null) {
            // Toolbar and text colours are skipped only for a custom white theme. The background
            // below is still applied.
            if (!(AppCustomConfig.getInstance().isThemeColorCustom && getThemeColor()?.themeName == "white")) {
                toolbar.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
                toolbar_title.setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
                tv_world_clock_explain.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
                tv_world_clock_name.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                tv_world_clock_time.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            }

            val colors = IntArray(2)
            if (getBackGroundColorLists()?.size == 2) {
                colors[0] = getBackGroundColorLists()?.get(0).let {
                    // Only an empty string falls back to white. Any other value goes to
                    // Color.parseColor.
                    if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                }
                colors[1] = getBackGroundColorLists()?.get(1).let {
                    if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                }
                val bg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                rl_world_clock_bgk.background = bg
            } else {
                rl_world_clock_bgk.setBackgroundColor(getBackGroundColorLists()?.get(0).let {
                    if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                })
            }
        }
        //返回按钮
        if (getThemeColor()?.navImageColor != null) {
            if (getThemeColor()?.themeName != "white") {
                iv_back.setColorFilter(getThemeColor()?.navImageColor.let {
                    if (it == "" && TextUtils.isEmpty(it)) Color.WHITE else Color.parseColor(it)
                })
            }
        }

        // distinctBy keeps the first record for each id, so the same clock is not listed or sent
        // twice.
        val worldClockList = WorldClockBean().query(OpenAndCompiledClockQuery)
            .toMutableList().distinctBy { it.id }

        clockList = worldClockList.toMutableList()
        adapter = WorldClockAdapter(R.layout.item_world_clock, clockList)

        // Nothing is sent when the screen opens with no clocks. A delete that empties the list
        // still sends the empty list.
        if (clockList.isNotEmpty()) {
            BleManager.getInstance4().sendWorldClockList(clockList)
        }

        adapter?.setOnDeleteListener(fun(bean: WorldClockBean) {
            clockList.remove(bean)
            adapter?.notifyDataSetChanged()
            // Dropping below five shows the add row again, which mirrors the check further down
            // that hides it.
            if (clockList.size < 5) {
                rl_world_clock_add.visibility = View.VISIBLE
            }
            // Duplicates are removed in place with clear and addAll, so the adapter keeps the same
            // list object before the list is resent.
            val distinctClocks = clockList.distinctBy { it.id }
            clockList.clear()
            clockList.addAll(distinctClocks)
            AppLogger.instance.log("删除指定多时区item后，时区列表数据：" + clockList)
            BleManager.getInstance4().sendWorldClockList(clockList)
        })

        AppLogger.instance.log("输出worldClockAdd$addFlag++" + clockList)

        adapter?.setOnItemClickListener(WorldClockDeleteClickListener(this))
        rl_world_clock.layoutManager = LinearLayoutManager(this)
        rl_world_clock.adapter = adapter
        // The add row is hidden at five or more clocks, e.g. a size of 5 is greater than 4 and
        // hides it, while 4 leaves it shown.
        if (clockList.size > 4) {
            rl_world_clock_add.visibility = View.GONE
        }
        rl_world_clock_add.setOnClickListener(WorldClockAddClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_world_clock
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onClick(v: View) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: MessageEvent) {
        when (event.messageType) {
            "WORLD_CLOCK_CUSTOM_ABBREVIATION_REFRESH" -> {
                // This reapplies the theme, queries Realm again and creates a new adapter, which
                // also resends a non-empty list.
                initView()
            }
        }
    }


    /**
     * Because onEvent is sticky, the last refresh event posted is delivered right after
     * registering here.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
