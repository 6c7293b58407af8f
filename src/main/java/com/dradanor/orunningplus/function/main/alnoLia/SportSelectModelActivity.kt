/*
 * Shows a themed list of sport modes and launches GpsSportActivity for the one tapped. initView
 * colours the toolbar, back icon, headings and list background from the inherited theme. It then
 * builds a fixed list of SportItemBean entries and binds it through SportSelectModelAdapter. A tap
 * writes the item's mode code into sportModel and calls startGpsSport. That method sends the code
 * as an intent extra, but opens the sport screen only when DeviceManager2 reports a connected
 * device.
 */
package com.dradanor.orunningplus.function.main.alnoLia

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.ResourceHelper
import app.util.AppCustomConfig
import app.device.sync.DeviceManager2

class SportSelectModelActivity : BaseActivity() {
    /**
     * Mode code passed to GpsSportActivity. It stays at DEFAULT_MODEL until an item is tapped or
     * the field is set from outside.
     */
    var sportModel = DEFAULT_MODEL

    companion object {
        const val DEFAULT_MODEL = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sport_select_mode
    }

    override fun initInfo() {

    }

    override fun initView() {
        val resourceHelper = ResourceHelper
        initToolbar(resourceHelper.getString(R.string.home_sport_mode), true)

        // Toolbar colours are skipped when the theme has no global text colour. They are also
        // skipped for the "white" theme when the config's logo flag is on. Empty colour strings
        // fall back to white; all others go through Color.parseColor.
        if (themeColor?.globalTextColor != null) {
            val isShowLower = AppCustomConfig.getInstance().isShowLogoUpperOrLower
            if (!((themeColor?.themeName == "white") && isShowLower)) {
                val layout = findViewById<RelativeLayout>(R.id.toolbar)
                layout.setBackgroundColor(
                    if ((themeColor?.navBackColor == "") && TextUtils.isEmpty(themeColor!!.navBackColor)
                    ) Color.WHITE else Color.parseColor(themeColor?.navBackColor)
                )
                val toolbar_title = findViewById<ToolbarTextView>(R.id.toolbar_title)
                toolbar_title.setTextColor(
                    if ((themeColor?.navTextColor == "") && TextUtils.isEmpty(themeColor!!.navTextColor)
                    ) Color.WHITE else Color.parseColor(themeColor?.navTextColor)
                )
            }
        }
        // The back-icon tint and the two heading colours need a nav image colour and a theme other
        // than "white". The second heading uses the gray text colour rather than the global one.
        if (themeColor?.navImageColor != null) {
            if (!((themeColor?.themeName == "white"))) {
                val final_bradge_image = findViewById<ImageView>(R.id.iv_back)
                final_bradge_image.setColorFilter(
                    if ((themeColor?.navImageColor == "") && TextUtils.isEmpty(themeColor!!.navImageColor)
                    ) Color.WHITE else Color.parseColor(themeColor?.navImageColor)
                )
                val globalTextView = findViewById<ThemeTextView>(R.id.tv_sport_type_all)
                globalTextView.setTextColor(
                    if ((themeColor?.globalTextColor == "") && TextUtils.isEmpty(themeColor!!.globalTextColor)
                    ) Color.WHITE else Color.parseColor(themeColor?.globalTextColor)
                )
                val defauTextView = findViewById<ThemeTextView>(R.id.tv_sport_type_please)
                defauTextView.setTextColor(
                    if ((themeColor?.grayTextColor == "") && TextUtils.isEmpty(themeColor!!.grayTextColor)
                    ) Color.WHITE else Color.parseColor(themeColor?.grayTextColor)
                )
            }
        }
        // Exactly two background colours give a left-to-right gradient. Any other count paints
        // entry 0 as a flat colour on both the page layout and the list.
        if (themeColor?.themeName != null) {

            val isGradientColorSupport = themeColor?.backGroundColorLists != null && themeColor?.backGroundColorLists?.size == 2

            if (isGradientColorSupport) {  //渐变色：
                val co = intArrayOf(
                    if ((backGroundColorLists?.get(0) == "") && TextUtils.isEmpty(
                            backGroundColorLists?.get(0)
                        )
                    ) Color.WHITE else Color.parseColor(backGroundColorLists?.get(0)),
                    if ((backGroundColorLists?.get(1) == "") && TextUtils.isEmpty(
                            backGroundColorLists?.get(1)
                        )
                    ) Color.WHITE else Color.parseColor(backGroundColorLists?.get(1))
                )
                // Entry 0 is the left edge and entry 1 the right. Each view gets its own drawable
                // instance.
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, co)
                val layout = findViewById<RelativeLayout>(R.id.rl_sport_mode_select);
                val layout1 = findViewById<RecyclerView>(R.id.crv_sport_mode_select);
                layout.background = drawable;
                layout1.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, co);

            } else {
                val layout = findViewById<RelativeLayout>(R.id.rl_sport_mode_select)
                layout.setBackgroundColor(
                    if ((backGroundColorLists?.get(0) == "") && TextUtils.isEmpty(
                            backGroundColorLists?.get(0)
                        )
                    ) Color.WHITE else Color.parseColor(backGroundColorLists?.get(0))
                )
                val layout1 = findViewById<RecyclerView>(R.id.crv_sport_mode_select)
                layout1.setBackgroundColor(
                    if ((backGroundColorLists?.get(0) == "") && TextUtils.isEmpty(
                            backGroundColorLists?.get(
                                0
                            )
                        )
                    ) Color.WHITE else Color.parseColor(backGroundColorLists?.get(0))
                )
            }
        }
        // List order is display order. The first argument is the mode code that gets sent on,
        // which is not the row position: the first row (run) sends 2, the second (walk) sends 1
        // and the last (skipping) sends 12.
        val mList = mutableListOf<SportItemBean>(
            SportItemBean(
                2,
                resourceHelper.getString(R.string.sport_type_run),
                R.mipmap.sport_sport
            ),
            SportItemBean(
                1,
                resourceHelper.getString(R.string.sport_type_walk),
                R.mipmap.sport_walking
            ),
            SportItemBean(
                4,
                resourceHelper.getString(R.string.sport_type_hiking),
                R.mipmap.sport_hiking
            ),
            SportItemBean(
                6,
                resourceHelper.getString(R.string.sport_type_cycing),
                R.mipmap.sport_cycling
            ),
            SportItemBean(
                5,
                resourceHelper.getString(R.string.sport_type_cross_run),
                R.mipmap.sport_running
            ),
            SportItemBean(
                3,
                resourceHelper.getString(R.string.sport_type_runindoor),
                R.mipmap.sport_runindoor
            ),
            SportItemBean(
                14,
                resourceHelper.getString(R.string.sport_type_volleyball),
                R.mipmap.sport_volleyball
            ),
            SportItemBean(
                10,
                resourceHelper.getString(R.string.sport_type_basketball),
                R.mipmap.sport_basketball
            ),
            SportItemBean(
                8,
                resourceHelper.getString(R.string.sport_type_badminton),
                R.mipmap.sport_badminton
            ),
            SportItemBean(
                11,
                resourceHelper.getString(R.string.sport_type_football),
                R.mipmap.sport_football
            ),
            SportItemBean(
                12,
                resourceHelper.getString(R.string.sport_type_skipping),
                R.mipmap.sport_skipping
            ),
        )
        // The same RecyclerView receives both its layout manager and its adapter. Without the
        // LinearLayoutManager no rows are laid out.
        val adapter = SportSelectModelAdapter(R.layout.item_sport_select_mode, mList)
        findViewById<RecyclerView>(R.id.crv_sport_mode_select).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.crv_sport_mode_select).adapter = adapter
        // Selecting an item picks its sport mode and starts the sport
        adapter.setOnItemClickListener { _, _, position ->
            sportModel = mList[position].model
            startGpsSport()
        }
    }


    override fun onClick(v: View) {
    }

    /**
     * Builds the intent first, then checks the device. When no device is connected, only a toast
     * appears, and the chosen mode remains in sportModel.
     */
    fun startGpsSport() {

        val intent = Intent(this@SportSelectModelActivity, GpsSportActivity::class.java)
        // Code 100 is sent as 2, the same code as the run row. Every other code passes through
        // unchanged.
        if (sportModel == 100) sportModel =
            2
        intent.putExtra("model", sportModel)
        // GPS 模式时判断设备连接状态
        var connectDevice = "DEVICE_YC"
        // The "select" extra is always the fixed text DEVICE_YC, whichever mode was chosen.
        intent.putExtra("select", connectDevice)
        if (DeviceManager2.getInstance().isConnected()) {
            startActivity(intent)
        } else {
            showToast(OSportApplication.instance.resources.getString(R.string.device_state_not_conn))
        }

    }

    override fun initData() {

    }


    /**
     * One selectable row: the mode code sent to GpsSportActivity, the label text, and the mipmap
     * icon resource shown beside it.
     */
    data class SportItemBean(val model: Int, val name: String, val image: Int)

}
