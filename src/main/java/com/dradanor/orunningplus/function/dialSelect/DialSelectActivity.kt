/*
 * Shows the watch's dials in a two-column grid and keeps their preview images current. initView
 * builds the list on the IO dispatcher through the presenter, picks the item layout from the
 * stored screen type, attaches edit and select listeners that share the same list, and applies
 * theme colors. The presenter's showPrefabDials and showLocalDials callbacks fill preview paths by
 * matching dial IDs; onResume copies paths from stored custom dial records, and a sticky EventBus
 * message patches one changed dial. All of these edit dialList in place and then notify the
 * adapter, so they reach the grid only while dialList is the instance the adapter was built with.
 */
package com.dradanor.orunningplus.function.dialSelect

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.bean.PrefabDialBean
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.main.clockface.ClockFaceActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryFirst
import app.core.ViewIds
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.dial.listeners.DialItemEditClickListener
import app.dial.listeners.DialRefreshListener
import app.dial.listeners.DialSelectItemClickListener
import app.dial.listeners.DialSelectPresenter
import app.dial.listeners.DialSelectPresenterImpl
import app.dial.listeners.DialSelectView
import app.dial.listeners.ItemDialSelect
import app.util.AppCustomConfig
import app.util.Countdown
import app.util.Logger
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 表盘选择列表 <-> DialSelectActivity
 *
 */

class DialSelectActivity : BaseActivity(), DialSelectView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned on the IO dispatcher in initView just before buildDialList is called; the presenter
     * property only exposes it.
     */
    lateinit var mPresenter: DialSelectPresenter
    val presenter: DialSelectPresenter get() = mPresenter
    /**
     * Read once when the activity object is created; onResume reads the store again for the
     * current Bluetooth address.
     */
    val deviceInfo: DeviceInfo = UserDataStore.getInstance().deviceInfo

    private var adapter: DialSelectAdapter? = null

    /**
     * Kept from the last showLocalDials call so onGetEvent can look up preview paths for custom
     * dials; while it is null, a changed dial with an empty preview path is left as it is.
     */
    private var localDialBeans: List<LocalDialBean>? = null

    /**
     * The presenter's result replaces this list once in initView; every later update edits its
     * items or slots in place.
     */
    private var dialList = mutableListOf<ItemDialSelect>()
    private val sceneHolder = Countdown()

    override fun initView() {
        val title = OSportApplication.getContext().resources.getString(R.string.main_clock_face)

        initToolbar(title, true)
        // Presenter creation and list building run on Dispatchers.IO; the code after withContext
        // resumes on the main thread, where views can be touched.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                mPresenter = DialSelectPresenterImpl(this@DialSelectActivity)
                dialList = mPresenter.buildDialList()
            }
            // Captured by the adapter and both click listeners, so all three hold the same list
            // object.
            val dial_list = dialList
            //适配手表类型
            val zdDialInfo = ZdDialInfo().queryFirst() ?: kotlin.run {
                //数据库中没有则生成一条库存数据
                ZdDialInfo().also {
                    //得到主键
                    it.id = it.incrementaID()
                }
            }
            // A missing ZdDialInfo row gives a new object with a fresh key that is not saved here;
            // screen type 0 selects item_dial_select and any other value selects
            // item_dial_select_cir.
            val watchType = zdDialInfo.screenType

            var rsd = if (watchType == 0) DialSelectAdapter(
                R.layout.item_dial_select,
                dial_list
            ) else DialSelectAdapter(R.layout.item_dial_select_cir, dial_list)
            adapter = rsd

            adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            val itemAnimator = findViewById<RecyclerView>(ViewIds.rv_dial_select)
            // Two columns whichever item layout was chosen.
            itemAnimator.layoutManager = GridLayoutManager(OSportApplication.getContext(), 2)
            adapter?.run {
                setOnItemChildClickListener(DialItemEditClickListener(dial_list,this@DialSelectActivity))
                setOnItemClickListener(DialSelectItemClickListener(dial_list,this@DialSelectActivity))

                // Stable IDs let single notifyItemChanged calls rebind only that cell; with
                // changeDuration set to 0 below, an updated preview replaces the old one with no
                // visible change animation.
                setHasStableIds(true)
            }
            findViewById<RecyclerView>(ViewIds.rv_dial_select).adapter = adapter
            val rsItemAnimator = findViewById<RecyclerView>(ViewIds.rv_dial_select).itemAnimator
            rsItemAnimator?.changeDuration = 0
            Logger.log("获取列表：$dialList")

        }

        findViewById<SmartRefreshLayout>(ViewIds.srl_dial)
            .setEnableLoadMore(false)
        // Pulling to refresh is handled by DialRefreshListener; load-more is disabled above.
        findViewById<SmartRefreshLayout>(ViewIds.srl_dial).setOnRefreshListener(DialRefreshListener(this))
        // Ends the refresh indicator after a 5000 ms delay.
        findViewById<SmartRefreshLayout>(ViewIds.srl_dial).finishRefresh(5000)
        val last_update = OSportApplication.getContext().resources.getString(R.string.refresh_last_update)
        // The localized label is wrapped in single quotes so SimpleDateFormat prints it literally,
        // followed by day-month and hour-minute.
        val pattern = "'$last_update' dd-MM HH:mm"
        var sdf = SimpleDateFormat(pattern, Locale.getDefault())
        val classicsHeader = findViewById<ClassicsHeader>(ViewIds.srl_header_clock_face)
        classicsHeader.setTimeFormat(sdf)
        /***
         * 主题色管理
         */
        if (getThemeColor()?.globalTextColor != null) {
            // When a custom theme named white is active, the toolbar, title and description keep
            // their layout colors; the background and back-icon rules below still apply.
            val nfi = AppCustomConfig.getInstance().isThemeColorCustom && getThemeColor()?.themeName == "white"
            if (!nfi) {
                // Each color becomes white when the theme string is empty; otherwise the string is
                // parsed as a color.
                findViewById<RelativeLayout>(ViewIds.toolbar).setBackgroundColor(
                    if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor))
                    Color.WHITE else Color.parseColor(getThemeColor()?.navBackColor)
                )


                findViewById<ToolbarTextView>(ViewIds.toolbar_title).setTextColor(
                    if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor))
                        Color.WHITE else Color.parseColor(getThemeColor()?.navTextColor)
                )

                findViewById<ThemeTextView>(ViewIds.tv_describe).setTextColor(
                    if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(getThemeColor()?.globalTextColor))
                        Color.WHITE else Color.parseColor(getThemeColor()?.globalTextColor)
                )
            }
            val bgColors = getBackGroundColorLists()
            // Exactly two background colors become a left-to-right gradient; a list of one, or of
            // more than two, uses only its first entry as a solid color; a null or empty list
            // leaves the background unchanged.
            if (bgColors?.size == 2) {
                val color1 = intArrayOf(
                    if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(
                                0
                            )
                        )
                    ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(0)),
                    if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(
                                1
                            )
                        )
                    ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(1))
                )
                val stretchLine = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color1)

                findViewById<LinearLayout>(ViewIds.llt_dial_bgk).background = stretchLine
            } else if (!bgColors.isNullOrEmpty()) {
                findViewById<LinearLayout>(ViewIds.llt_dial_bgk).setBackgroundColor(
                    if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(
                                0
                            )
                        )
                    ) Color.WHITE else Color.parseColor(getBackGroundColorLists()?.get(0))
                )
                getBackGroundColorLists()?.get(0).toString()
            }


        }

        if (getThemeColor()?.navImageColor != null)
            // The back icon is tinted only when navImageColor is set and the theme is not named
            // white.
            if (getThemeColor()?.themeName != "white") {
                findViewById<ImageView>(ViewIds.iv_back).setColorFilter(
                    if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) Color.WHITE
                    else Color.parseColor(getThemeColor()?.navImageColor)
                )
            }


    }

    override fun initInfo() {

    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        // Because the subscriber is sticky, a refresh message posted before this call is delivered
        // when registration happens.
        registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Countdown so it does not outlive the activity.
        sceneHolder.cancel()
        unregisterEventBus(this)
    }

    /**
     * 用于表示自定义表盘刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: MessageEvent) {
        // The first message type is accepted but does nothing.
        when (event.messageType) {
            "dial_main_complete_synchronously" -> {
                //完成 表盘同步 "dial_main_complete_synchronously"
                //自定义表盘 成功=> "dial_main_fragment_refresh"
            }
            "dial_main_fragment_refresh" -> {
                Logger.log("用户自定义表盘后成功刷新界面！！！")
                // An empty list means initView has not filled it yet, so nothing is patched.
                // dial.serial is used as the dial's index in both dialList and the adapter.
                if (dialList.size > 0) {
                    mPresenter.findChangedDial(dialList)?.also { dial ->
                        if (dial.dialPreviewPath!!.isNotEmpty()) {
                            Logger.log("dialPreviewPath.isNotEmpty()")
                            dialList[dial.serial] = dial
                            adapter?.notifyItemChanged(dial.serial)
                        } else {
                            Logger.log("dialPreviewPath.isEmpty()")
                            if (localDialBeans != null) {
                                // Local IDs are compared in two forms, with bit 31 set and plain;
                                // for example, dialId 5 matches local id 2147483653 or 5. On a
                                // match the dial takes the local preview path and its dialId is
                                // replaced by the bit-31 form.
                                val realDialId = dial.dialId.or(0x80000000L)
                                localDialBeans?.forEach {
                                    if (it.id == realDialId.toString()
                                        || it.id == dial.dialId.toString()
                                    ) {
                                        dial.dialPreviewPath = it.dialPreviewPath

                                        dialList[dial.serial] = dial.apply { dialId = realDialId }
                                        adapter?.notifyItemChanged(dial.serial)
                                    }
                                }
                            }
                        }
                    }
                    Logger.log("更新列表数据：$dialList")
                }
            }
        }
    }


    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        Logger.log("ClockFaceFragment -> onResume")

        // Runs on each return to this screen; before initView has built the list, dialList is
        // empty and the loop below does nothing.
        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        /***
         * 用于更新自定义表盘的预览图信息
         */
        val dialModels = ZdDialModel().query {

            equalTo("macAddress", macAddress)
        }
        // Each dial is compared with every stored model for the current address; when several
        // models match, the last one's path remains, and each match notifies that position.
        dialList.forEachIndexed { index, dial ->
            dialModels.forEach { zdDialModel ->
                if (zdDialModel.dialId == dial.dialId) {
                    dial.dialPreviewPath = zdDialModel.previewImgPath
                    Logger.log("更新自定义表盘路径：${dial.dialPreviewPath}")
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 获取预设表盘列表。
     * 修改直接UI中的數據，并刷新Item
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showPrefabDials(data: List<PrefabDialBean>) {
        Logger.log("showDialData: $data")
        data.let {
            for (dial in dialList) {
                for (i in data.indices) {
                    // Dials whose ID is -1 are skipped; the others match when the ID's decimal
                    // text equals the prefab id string.
                    if (dial.dialId != -1L && dial.dialId.toString() == data[i].id) {
                        dial.dialPreviewPath = data[i].dialPreviewPath

                    }
                }
            }
            // Rebinds the whole list once, after all matching paths have been copied.
            adapter?.setNewData(dialList)

        }
    }

    /**
     * 获取本地海量表盘列表。
     * 修改直接UI中的數據，并刷新Item
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showLocalDials(data: List<LocalDialBean>) {
        Logger.log("showMassiveDialData: $data")

        localDialBeans = data
        for (dial in dialList) {
            //匹配本地和服务器的表盘自定义类型
            if (dial.dialType == 1) {
                data.forEach { localDial ->
                    val isCustomDial = dial.dialId != -1L
                    if (isCustomDial) {
                        if (dial.dialId.or(0x80000000L).toString() == localDial.id || dial.dialId.toString() == localDial.id) {
                            dial.dialPreviewPath = localDial.dialPreviewPath
                            Logger.log("海量表盘ID对比匹配 地址：${localDial.dialPreviewPath}")
                        }
                    }
                }
            }
        }
        // One full rebind after every dial has been checked against all local entries.
        adapter?.setNewData(dialList)
    }

    /**
     * Left empty; the presenter is created in initView instead.
     */
    override fun setPresenter(p: DialSelectPresenter) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dial_select
    }

    /**
     * 打开表盘配置【UI配置】
     * @param dialId 表盘ID
     */
    fun openDialEditor(dialId: Long, type: Int) {
        // A remote config value of 1 opens the custom dial editor with the dial ID and the type
        // passed as dial_position; any other value opens ClockFaceActivity without extras.
        val status = OSportApplication.firebaseRemoteConfig.getString("custom_watchface_status")
        Logger.log("getCustomWatchfaceStatus: = $status")


        if (status == "1") {
            val intent = Intent(
                OSportApplication.getContext(),
                DialCustomActivity::class.java
            )
            intent.putExtra("dial_id", dialId)
            intent.putExtra("dial_position", type)
            startActivity(intent)
        } else {
            startActivity(Intent(
                OSportApplication.getContext(),
                ClockFaceActivity::class.java
            ))
        }
    }

}
