/*
 * Screen that lists every stored weight record, newest first, and lets rows be deleted. initView
 * applies the theme colors to the toolbar, labels and scroll background, and wires the edit and
 * back buttons. It then builds a WeightAllAdapter, installs its delete callback, fills it with all
 * WeightBean records from Realm sorted by date descending, and sets the unit label. The
 * registerEventBus call in initView is balanced by unregisterEventBus in onDestroy, and onGetEvent
 * receives MessageEvent on the main thread.
 */
package com.dradanor.orunningplus.function.weight

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.querySorted

import app.event.MessageEvent
import app.health.BackClickListener
import app.health.EditClickListener
import app.health.WeightItemClickListener
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore
import io.realm.Sort

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList

class WeightShowAllActivity : BaseActivity() {
    var editMode = false
    lateinit var weightAdapter: WeightAllAdapter
    /**
     * Handed to the adapter at construction and trimmed in onDelete; the rows themselves are
     * refilled from Realm through setList, not through this field.
     */
    var weightList: MutableList<WeightBean> =
        ArrayList()

    /**
     * Read once: 0 labels kilograms, 1 labels pounds and anything else labels stones, whereas the
     * adapter shows stones only for 2 and pounds for every other non-zero value.
     */
    private var weightUnit: Int = PreferenceStore.instance.getInt("CURR_UNIT_WEIGHT",0)
    private val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()

    override fun getLayoutId(): Int {
        return R.layout.activity_weight_show_all
    }

    override fun initView() {
        // Balanced by the unregisterEventBus call in onDestroy, which keeps registration tied to
        // this activity's lifetime.
        registerEventBus(this)
        //常用颜色适配
        if (getThemeColor()?.globalTextColor != null) {
            val mIsCustom = AppCustomConfig.getInstance().isThemeColorCustom()

            // The toolbar keeps its layout colors only when the theme is named white and custom
            // theme colors are enabled; every other combination repaints its background and title,
            // with an empty string falling back to white.
            if (getThemeColor()?.themeName != "white" || !mIsCustom) {
                findViewById<RelativeLayout>(R.id.rl_reminders).setBackgroundColor(
                    if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor))
                        Color.WHITE
                    else
                        Color.parseColor(getThemeColor()?.navBackColor)
                )
                findViewById<ToolbarTextView>(R.id.toolbar_title).setTextColor(
                    if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor))
                        Color.WHITE
                    else
                        Color.parseColor(getThemeColor()?.navTextColor)
                )
            }
            findViewById<ThemeTextView>(R.id.tv_unit).setTextColor(
                AppUtils.parseColor(getThemeColor()?.globalTextColor)
            )
            findViewById<ThemeTextView>(R.id.tv_edit).setTextColor(
                AppUtils.parseColor(getThemeColor()?.navTextColor)
            )

            // Two background entries give a left-to-right gradient behind the scroll view; any
            // other size uses the first entry as a solid color.
            if (getBackGroundColorLists() != null &&
                getBackGroundColorLists()?.size == 2
            ) {
                val mcolors: IntArray = intArrayOf(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.parseColor(getBackGroundColorLists()?.get(1))

                )
                val mDrawable2 =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mcolors)
                findViewById<ScrollView>(R.id.sv_bgk).setBackground(mDrawable2)
            } else {
                findViewById<ScrollView>(R.id.sv_bgk).setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                )
            }
        }
        //changeDrable
        if (getThemeColor()?.navImageColor != null) {
            // The back arrow is tinted for every theme except the one named white, with an empty
            // navImageColor falling back to white.
            if (getThemeColor()?.themeName != "white") {
                findViewById<ImageView>(R.id.iv_back).setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor))
                        Color.WHITE
                    else
                        Color.parseColor(getThemeColor()?.navImageColor)
                )
            }
        }

        findViewById<ThemeTextView>(R.id.tv_edit).setOnClickListener(EditClickListener(this))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        //设置RecycleView
        weightAdapter = WeightAllAdapter(R.layout.item_weight_all, weightList)
        weightAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInLeft)

        findViewById<RecyclerView>(R.id.rv_remind).layoutManager =
            LinearLayoutManager(this)

        //删除
        weightAdapter.onDeleteListener =
            object : WeightAllAdapter.OnDeleteListener {
                // Realm rows matching the item's id, year, month and day are deleted, then the
                // whole table is queried again by date descending and handed to the adapter, so
                // the shown list comes from storage rather than from the in-memory removal.
                override fun onDelete(item: WeightBean) {
                    weightList.remove(item)
                    WeightBean().delete {
                        equalTo("id", item.id)
                        equalTo("year", item.year)
                        equalTo("month", item.month)
                        equalTo("day", item.day)
                    }
                    val ret = WeightBean().querySorted("date", Sort.DESCENDING) {}
                    weightAdapter.setList(ret)
                    weightAdapter.notifyDataSetChanged()

                    // This check reads weightList, not the requeried result; when weightList is
                    // empty the edit button is made visible.
                    if (weightList.size <= 0) {
                        findViewById<ThemeTextView>(R.id.tv_edit).visibility = View.VISIBLE
                    }
                }


            }
        findViewById<RecyclerView>(R.id.rv_remind).adapter = weightAdapter
        weightAdapter.setOnItemClickListener(WeightItemClickListener(this))
        // An empty query block adds no filter, so every WeightBean is loaded with the newest date
        // first.
        val ret = WeightBean().querySorted("date", Sort.DESCENDING) {}
        weightAdapter.setList(ret)

        when (weightUnit) {
            0 -> {
                findViewById<ThemeTextView>(R.id.tv_unit).setText(OSportApplication.getContext().resources.getString(R.string.kg))
            }
            1 -> {
                findViewById<ThemeTextView>(R.id.tv_unit).setText(OSportApplication.getContext().resources.getString(R.string.lb))
            }
            else -> {
                findViewById<ThemeTextView>(R.id.tv_unit).setText("st")
            }
        }

    }

    override fun onClick(v: View) {

    }

    override fun initData() {
    }

    override fun initInfo() {
    }

    companion object {
        private val DEFAULT_INDEX = 0
    }

    //EventBus
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "UPDATE_TYPE_ALARM" -> {
            }
        }
    }

}
