/*
 * Shows the custom dial hub: entry rows for the dial designer, the gallery and an optional AI
 * dial, above a three-column grid of ZdDialModel items. initView creates the presenter and then
 * reads its dialList into a DialBgCustomAdapter. Because mPresenter is lateinit, initView must run
 * before initData calls start and before onRestart reads the list. Clicks are handled by separate
 * listener objects that receive this activity, not by onClick. Theme colours are applied to the
 * toolbar, texts, background and back icon when they are present.
 */
package com.dradanor.orunningplus.function.dialSelect

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.dialBg.DialBgCustomAdapter
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.dial.listeners.AiDialClickListener
import app.dial.listeners.ClockFaceOpenListener
import app.dial.listeners.CustomDialOpenListener
import app.dial.listeners.DialActionListener
import app.dial.listeners.DialCustomPresenter
import app.dial.listeners.DialCustomPresenterImpl
import app.dial.listeners.DialCustomMvpView
import app.dial.listeners.EmptyDialItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

/**
 * setPresenter is empty, so the presenter is never injected through the view interface; initView
 * assigns it directly.
 */
class DialCustomActivity : BaseActivity(), DialCustomMvpView {
    companion object {
        const val INITIAL_VALUE = 0
    }
    /**
     * Reading this before initView has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: DialCustomPresenter
    val presenter: DialCustomPresenter get() = mPresenter
    /**
     * Exposed as a plain field to Java callers; it holds the "dial_position" extra, or 0 when the
     * extra is absent.
     */
    @JvmField
    var dialPosition: Int = 0
    private lateinit var itemDialList: List<ZdDialModel>
    var adapter: DialBgCustomAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_dial_custom
    }

    override fun initInfo() {
    }

    override fun initData() {
        mPresenter.start()
    }

    override fun initView() {
        // A missing extra gives position 0.
        dialPosition =intent.getIntExtra("dial_position",0)
        // The presenter is created before the list is read below, and before initData calls start
        // on it.
        mPresenter = DialCustomPresenterImpl(this)
        initToolbar(getString(R.string.custom_clockface),true)
        findViewById<LinearLayout>(R.id.ll_dial_custom_design).setOnClickListener(CustomDialOpenListener(this))
        findViewById<LinearLayout>(R.id.ll_dial_custom_gallery).setOnClickListener(ClockFaceOpenListener(this))

        // For one specific package name the AI entry is hidden outright, without consulting remote
        // config.
        if (AppUtils.getPackageName(OSportApplication.getContext()) == "com.dradanor.gojiactive"){
            findViewById<LinearLayout>(R.id.ll_open_ai).visibility = View.GONE
        }else {
            // Remote config returns an empty string when the key has no value, which the check
            // below treats as enabled.
            val string = OSportApplication.firebaseRemoteConfig.getString("ai_watchface_status")

            //远程配置的ai表盘入口开关：为空或为1时可点击，否则隐藏
            if (string.isEmpty() || string.toInt() == 1) {
                findViewById<LinearLayout>(R.id.ll_open_ai).setOnClickListener(AiDialClickListener(this))
            } else {
                findViewById<LinearLayout>(R.id.ll_open_ai).visibility = View.GONE
            }
        }


        // The adapter gets a new mutable copy of the presenter's list, so later presenter changes
        // show only after onRestart reloads it.
        itemDialList =mPresenter.dialList
        AppLogger.log("数据表盘数组： $itemDialList")
        adapter = DialBgCustomAdapter(R.layout.item_dial_bg_custom,itemDialList.toMutableList())
        for (data in itemDialList){
            AppLogger.log("initRecycleView $data")
        }
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // The grid uses three columns per row.
        findViewById<RecyclerView>(R.id.rv_dial_custom).layoutManager = GridLayoutManager(this,3)
        // Taps on child views go to DialActionListener; taps on a whole item go to the shared
        // EmptyDialItemClickListener instance.
        adapter?.setOnItemChildClickListener(DialActionListener(this))
        adapter?.setOnItemClickListener(EmptyDialItemClickListener.INSTANCE)
        findViewById<RecyclerView>(R.id.rv_dial_custom).adapter =adapter
        // All colouring in this block is skipped when globalTextColor is null. The toolbar and
        // text colours are then left alone when custom theming is on with the "white" theme.
        if (getThemeColor()?.globalTextColor!=null){
            if (!AppCustomConfig.getInstance().isThemeColorCustom || getThemeColor()?.themeName != "white") {
                findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(AppUtils.parseColor(getThemeColor()?.navBackColor))
                findViewById<ToolbarTextView>(R.id.toolbar_title).setTextColor(AppUtils.parseColor(getThemeColor()?.navTextColor))
                findViewById<ThemeTextView>(R.id.my_design_title).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(R.id.my_design_content).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(R.id.gallery_title).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(R.id.gallery_content).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(R.id.my_custom_made_title).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(R.id.tv_dial_custom_describe).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

                findViewById<ThemeTextView>(R.id.open_ai_title).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
                findViewById<ThemeTextView>(R.id.open_ai_content).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            }

            // Two entries give a left-to-right gradient, with a blank entry becoming white; for
            // example ["#000000", "#FFFFFF"] runs black to white.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                val array: IntArray = intArrayOf(if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(0))) ContextCompat.getColor(this, R.color.white)
                  else Color.parseColor(getBackGroundColorLists()?.get(0)), if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(1))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(1)))
                val colors = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, array)
                findViewById<LinearLayout>(R.id.activity_dial_custom_bg).background = colors
            } else {
                // A null list, an empty list or a blank first entry gives white; otherwise the
                // solid first colour is used.
                findViewById<LinearLayout>(R.id.activity_dial_custom_bg).setBackgroundColor(if (TextUtils.isEmpty(getBackGroundColorLists()?.getOrNull(0))) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                    getBackGroundColorLists()?.get(0)
                ))
            }
        }
        // The back icon is tinted only when navImageColor is non-null and the theme is not
        // "white"; a blank value gives white.
        if (getThemeColor()?.navImageColor!=null){
            if(getThemeColor()?.themeName!="white"){
                findViewById<ImageView>(R.id.iv_back).setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                    getThemeColor()?.navImageColor))
            }

        }

    }

    override fun setPresenter(p: DialCustomPresenter) {

    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each return from the stopped state fetches the list again and replaces the adapter data, so
     * the grid reflects the presenter's current dialList.
     */
    override fun onRestart() {
        super.onRestart()
        itemDialList = mPresenter.dialList
        adapter?.setNewData(itemDialList.toMutableList())
    }

}
