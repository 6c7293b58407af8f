/*
 * Shows one day's blood pressure readings. initView reads the starting day from the intent, builds
 * the list and date selector, and applies theme colours. initData creates and attaches the
 * presenter and asks it to load that day. Results arrive through the BPDetailsView callbacks:
 * setBpRange fills the lowest and highest labels, and showBpList refreshes both the list and the
 * av_BP view from one shared list. Picking another day in dsv_day stores it in selectedDate and
 * asks the presenter to load again, so mPresenter must be set before the user can change the date.
 */
package com.dradanor.orunningplus.function.details.bpDeatails

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.view.DateView.DateSelectView

import de.hdodenhof.circleimageview.CircleImageView

import app.util.AppCustomConfig
import app.util.AppUtils
import app.health.core.function.details.bp.BPDetailsPresenter
import app.health.core.function.details.bp.BPDetailsPresenterImpl
import app.health.core.function.details.bp.BPDetailsView

import kotlinx.android.synthetic.main.activity_b_p_details.*

import java.util.Date

class BPDetailsActivity : BaseActivity(), BPDetailsView {
    /**
     * Set only in initData; the date listener uses it, so reading it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: BPDetailsPresenter

    private var adapter: BPDetailsAdapter? = null
    /**
     * The day currently shown; replaced from the intent in initView and on every date change.
     */
    var selectedDate = Date()
    override fun getLayoutId(): Int = R.layout.activity_b_p_details

    override fun initData() {
        mPresenter = BPDetailsPresenterImpl()
        mPresenter.attachView(this)
        mPresenter.loadBpData(selectedDate)
    }

    /**
     * The same list instance is handed to the adapter in initView, so showBpList refills it in
     * place rather than swapping lists.
     */
    private val bpList: MutableList<BPBean> = mutableListOf()
    override fun setBpRange(maxBp: String, maxTime: String, minBp: String, minTime: String) {
        tv_bp_lowest.text = minBp
        tv_bp_lowest_time.text = minTime
        tv_bp_highest.text = maxBp
        tv_bp_highest_time.text = maxTime
    }

    override fun showBpList(list: List<BPBean>) {
        // Clearing first means an empty result leaves both the list and av_BP with no readings
        // instead of the previous day's.
        bpList.clear()
        bpList.addAll(list)
        adapter?.setNewData(bpList)
        av_BP.setBPData(bpList)
    }

    override fun initInfo() {
    }

    override fun initView() {
        // The "TodayDate" extra is epoch milliseconds; when it is absent the current time is used.
        selectedDate = Date(intent.getLongExtra("TodayDate", Date().time))
        dsv_day.setDayTime(selectedDate)
        val title: String = resources.getString(R.string.str_main_bp)
        initToolbar(title, true)
        rv_BP.setLayoutManager(LinearLayoutManager(this))
        adapter = BPDetailsAdapter(R.layout.item_blood_pressure, bpList)
        adapter?.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInLeft)
        rv_BP.setAdapter(adapter)
        dsv_day.setListener(object : DateSelectView.onDateChageListener {
            override fun OnChage(date: Date) {
                selectedDate = date
                mPresenter.loadBpData(selectedDate)
            }
        })
        // Theme styling runs only when the theme defines a global text colour.
        if (getThemeColor()?.globalTextColor != null) {
            val cusm = AppCustomConfig.getInstance().isThemeColorCustom()
            // The toolbar keeps its layout colours only when the theme is named "white" and the
            // custom theme flag is set.
            if (!(getThemeColor()?.themeName == "white" && cusm)) {
                // An empty or missing navTextColor falls back to white. Any other value goes to
                // Color.parseColor, which accepts forms like "#RRGGBB".
                toolbar_title.setTextColor(if (TextUtils.isEmpty(getThemeColor()?.navTextColor)) resources.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navTextColor))
                toolbar.setBackgroundColor(if (TextUtils.isEmpty(getThemeColor()?.navBackColor)) resources.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navBackColor))
            }
            // The global text colour goes to the low and high values and tv_bp_blood, while the
            // gray text colour goes to their captions and times.
            tv_bp_lowest.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_bp_highest.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_bp_blood.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            tv_bp_lowests.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_bp_lowest_time.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_bp_highests.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_bp_highest_time.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            // The !! calls throw if dsv_day has no child with these ids.
            dsv_day.findViewById<TextView>(R.id.tv_date_switch_today)!!.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            dsv_day.findViewById<TextView>(R.id.tv_date_switch_time)!!.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            // Exactly two background colours give a left-to-right gradient. Any other non-empty
            // count uses only the first entry as a solid colour.
            if (getBackGroundColorLists()!=null&&getBackGroundColorLists()?.size==2){
                val cols  = intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)),AppUtils.parseColor(getBackGroundColorLists()?.get(1)))//创建drawable
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, cols)
                ll_bp_bgk.setBackground(drawable)
            }else if (getBackGroundColorLists()?.isEmpty() != true){
                ll_bp_bgk.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }
        // Icon tinting is skipped for the "white" theme whether or not it is custom; an empty
        // navImageColor tints white and any other value goes to Color.parseColor.
        if (getThemeColor()?.navImageColor != null ) {
            if (!(getThemeColor()?.themeName == "white")) {
                iv_back.setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) resources.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navImageColor)
                )
                dsv_day.findViewById<CircleImageView>(R.id.img_date_previous)!!.setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
                dsv_day.findViewById<CircleImageView>(R.id.img_date_next)!!.setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(getThemeColor()?.navImageColor))
            }
        }
    }

    override fun onClick(v: View) {
    }

}
