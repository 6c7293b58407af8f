/*
 * Shows the connected watch's dial (watch face) list as a two-column grid and keeps each tile's
 * preview image in step with several data sources. In initView the presenter builds the item list
 * on the IO dispatcher, and the adapter is then created on the main thread. The presenter calls
 * back into showPrefabDials and showLocalDials, which copy preview paths into that list. onResume
 * also copies paths from stored ZdDialModel rows, and onGetEvent patches single tiles after a
 * custom dial changes. Tapping a tile opens one of two editor activities, chosen by a remote
 * config flag.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.bean.PrefabDialBean
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity
import com.dradanor.orunningplus.function.dialSelect.DialSelectAdapter
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryFirst
import kotlinx.android.synthetic.main.activity_dial_select.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event.MessageEvent
import app.dial.listeners.DialSelectPresenter
import app.dial.listeners.DialSelectPresenterImpl
import app.dial.listeners.DialSelectView
import app.dial.listeners.ItemDialSelect
import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.AppUtils
import app.util.Countdown
import java.text.SimpleDateFormat
import java.util.Locale

class ClockFaceFragmentIC : BaseFragment(), DialSelectView {
    private val appFlavor = AppUtils.getPackageName2(OSportApplication.context)
    lateinit var mPresenter: DialSelectPresenter
    /**
     * One shared list for the whole screen: rebuilt once by the presenter, then changed in place
     * by the callbacks, onResume and onGetEvent, so a tile's position always indexes into it.
     */
    private var dialItems = mutableListOf<ItemDialSelect>()
    private var dialAdapter: DialSelectAdapter? = null
    private val deviceInfo = UserDataStore.getInstance().deviceInfo
    private val resourceHolder = Countdown()
    /**
     * Cached by showLocalDials so onGetEvent can later look up preview paths without asking the
     * presenter again; it stays null until that callback runs.
     */
    private var dialList: List<LocalDialBean>? = null
    companion object {
        const val DEFAULT_TYPE = 0
    }


    /**
     * Left empty because initView builds mPresenter itself.
     */
    override fun setPresenter(p: DialSelectPresenter) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dial_select
    }

    override fun initInjector() {
    }

    override fun lazyLoadData() {
    }

    override fun initView() {
        toolbar_r.visibility = View.GONE

        val deviceType = deviceInfo.deviceType
        if (deviceType == "DEVICE_OPLAYER") {

        } else {

        }

        AppLogger.log("获取列表：${dialItems}")

        // mPresenter is only assigned inside this IO block, and dialItems only becomes non-empty
        // after that, so the size check in onGetEvent keeps the lateinit presenter from being read
        // too early.
        lifecycleScope.launch {
            /**
             * 初始化UI、数据
             */
            withContext(Dispatchers.IO) {
                mPresenter = DialSelectPresenterImpl(this@ClockFaceFragmentIC)
                dialItems = mPresenter.buildDialList()
            }
            // The click listeners read positions from this captured reference, which is the same
            // list object that later updates change in place.
            val items = dialItems
            // queryFirst gives null when no ZdDialInfo row exists, so a new unsaved instance with
            // a fresh id is used just to read screenType.
            val dialInfo = ZdDialInfo().queryFirst() ?: ZdDialInfo().apply { id = incrementaID() }
            // Square and round screens use different item layouts
            val itemLayout = if (dialInfo.screenType == 0) R.layout.item_dial_select else R.layout.item_dial_select_cir

            dialAdapter = DialSelectAdapter(
                itemLayout,
                items
            )

            dialAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            rv_dial_select.layoutManager = GridLayoutManager(OSportApplication.context, 2)
            // A tap on a child view and a tap on the tile itself both open the same editor.
            dialAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val mData = items[position]
                openDialEditor(mData.dialId, position)
            }
            dialAdapter?.setOnItemClickListener { adapter, view, position ->
                val mData = items[position]
                openDialEditor(mData.dialId, position)
            }
            dialAdapter?.setHasStableIds(true)
            rv_dial_select.adapter = dialAdapter
            // Setting the change duration to zero makes notifyItemChanged swap a preview at once
            // instead of cross-fading it.
            rv_dial_select.itemAnimator?.changeDuration = 0
        }


        // Pull-to-refresh reloads nothing; it only hands the current in-memory list back to the
        // adapter.
        srl_dial.setEnableLoadMore(false)
        srl_dial.setOnRefreshListener {
            dialAdapter?.setNewData(dialItems)
            srl_dial.finishRefresh()
        }
        // Schedules the end of any refresh still showing after 5000 ms.
        srl_dial.finishRefresh(5000)
        // The localized label sits inside single quotes so that SimpleDateFormat prints its
        // letters as they are and does not read them as pattern symbols.
        srl_header_clock_face.setTimeFormat(
            SimpleDateFormat(
                "'${OSportApplication.context.resources.getString(R.string.refresh_last_update)}' dd-MM HH:mm",
                Locale.getDefault()
            )
        )
        // Theme colors are applied only when a nav back color is set; any empty color string below
        // falls back to white.
        if (getNavBackColor1() != "") {
            val defaultColor = OSportApplication.context.resources.getColor(R.color.white)
            // This app build uses the primary color on the white theme
            if (appFlavor == "com.example.brandwatch") {
                if (themeColor?.themeName == "white") {
                    tv_describe.setTextColor(OSportApplication.context.resources.getColor(R.color.colorPrimary))
                } else {
                    val textColor = getglobalTextColor1()
                    tv_describe.setTextColor(
                        if (textColor == "" && TextUtils.isEmpty(textColor)) defaultColor
                        else Color.parseColor(textColor)
                    )
                }
            } else {
                val textColor = getglobalTextColor1()
                tv_describe.setTextColor(
                    if (textColor == "" && TextUtils.isEmpty(textColor)) defaultColor
                    else Color.parseColor(textColor)
                )
            }
            // Exactly two background colors give a left-to-right gradient shared by the header and
            // the grid; any other count uses just the first entry as a solid color.
            if (this.backGroundColorLists?.size == 2) {
                val shapes1 = intArrayOf(
                    this.backGroundColorLists?.get(0).let {
                        if (it == "" && TextUtils.isEmpty(it)) defaultColor else Color.parseColor(it)
                    },
                    this.backGroundColorLists?.get(1).let {
                        if (it == "" && TextUtils.isEmpty(it)) defaultColor else Color.parseColor(it)
                    }
                )
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shapes1)
                llt_dial_bgk.background = gradientDrawable
                rv_dial_select.background = gradientDrawable
            } else {
                llt_dial_bgk.setBackgroundColor(
                    this.backGroundColorLists?.get(0).let {
                        if (it == "" && TextUtils.isEmpty(it)) defaultColor else Color.parseColor(it)
                    })
                rv_dial_select.setBackgroundColor(
                    this.backGroundColorLists?.get(0).let {
                        if (it == "" && TextUtils.isEmpty(it)) defaultColor else Color.parseColor(it)
                    })

            }
        }
    }



    override fun viewResume() {
    }

    override fun onDestroy() {
        super.onDestroy()
        resourceHolder.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 打开编辑页面
     *
     * @param id       当前表盘的id
     * @param position 当前表盘的位置
     */
    fun openDialEditor(id: Long, position: Int) {
        // Only the value "1" opens DialCustomActivity; any other value opens ClockFaceActivity.
        // Both receive the same dial id and position extras.
        val status: String = OSportApplication.firebaseRemoteConfig.getString("custom_watchface_status")
        AppLogger.log("getCustomWatchfaceStatus: = $status")
        if (status == "1") {
            val intent = Intent(OSportApplication.context, DialCustomActivity::class.java)
            intent.putExtra("dial_id", id)
            intent.putExtra("dial_position", position)
            startActivity(intent)
        } else {
            val intent = Intent(OSportApplication.context, ClockFaceActivity::class.java)
            intent.putExtra("dial_id", id)
            intent.putExtra("dial_position", position)
            startActivity(intent)
        }
    }


    /**
     * The subscription is sticky, so an event posted before onStart registers this fragment is
     * still delivered. With POSTING, the handler runs on whatever thread posted the event.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.POSTING
    )
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "dial_main_complete_synchronously" -> {

            }
            "dial_main_fragment_refresh" -> {
                AppLogger.log("用户自定义表盘后成功刷新界面！！！")
                if (dialItems.size > 0) {
                    // The presenter picks the changed dial out of the current list, and its serial
                    // is used as the index to overwrite and redraw.
                    val changedDial: ItemDialSelect? = mPresenter.findChangedDial(dialItems)
                    if (changedDial != null) {
                        // A dial that already has a preview path replaces its tile directly;
                        // otherwise the path is looked up in the cached local dial list.
                        if (changedDial.dialPreviewPath!!.isNotEmpty()) {
                            AppLogger.log("dialPreviewPath.isNotEmpty()")
                            val position=changedDial.serial
                            dialItems[position]=changedDial
                            dialAdapter?.notifyItemChanged(position)
                        } else {
                            AppLogger.log("dialPreviewPath.isEmpty()")
                            dialList?.let {
                                // Sets bit 31 on the dial id, so a dial id of 5 becomes
                                // 2147483653; a local entry counts as a match if its id equals
                                // either this value or the plain id.
                                val id=changedDial.dialId or (0x1L shl 31)
                                it.forEach { localDialBean ->
                                    if (localDialBean.id==id.toString() || localDialBean.id==changedDial.dialId.toString()){
                                        changedDial.dialPreviewPath=localDialBean.dialPreviewPath
                                        val position=changedDial.serial
                                        // On a match the item keeps the id with bit 31 set, so the
                                        // list from then on holds the flagged form.
                                        changedDial.dialId = id
                                        dialItems[position]=changedDial
                                        dialAdapter?.notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                    }
                    AppLogger.log("更新列表数据：$dialItems")
                }
            }
        }
    }

    /**
     * Registration happens here and unregistration in onDetach, so events can keep arriving after
     * onStop while the fragment is still attached.
     */
    override fun onStart() {
        super.onStart()
        /**
         * 注册EventBus
         */
        registerEventBus(this)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("ClockFaceFragment -> onResume")
        // Only stored ZdDialModel rows for the current device's Bluetooth address are used.
        val macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val findAll = ZdDialModel().query { equalTo("macAddress", macAddress) }
        // The counter follows the outer loop so each notifyItemChanged targets the tile whose
        // dialId matched.
        var position = 0
        for (item in dialItems) {
            for (zdDialModel in findAll) {
                if ((zdDialModel.dialId == item.dialId)) {
                    item.dialPreviewPath = zdDialModel.previewImgPath
                    AppLogger.log("更新自定义表盘路径：${item.dialPreviewPath}")
                    dialAdapter?.notifyItemChanged(position)
                }
            }
            position++
        }
    }

    override fun onDetach() {
        super.onDetach()
        unRegisterEventBus(this)
    }

    /**
     * 设置UI
     */
    override fun showPrefabDials(localDialBeanList: List<PrefabDialBean>) {
        AppLogger.log("showDialData: $localDialBeanList")
        if (localDialBeanList != null) {
            for (dialItem: ItemDialSelect in dialItems) {
                for (i in localDialBeanList.indices) {
                    // Ids are compared as strings, and items with dialId -1 never match; the whole
                    // list is then handed back to the adapter.
                    if (dialItem.dialId != -1L && dialItem.dialId.toString() == localDialBeanList[i].id) {
                        dialItem.dialPreviewPath = localDialBeanList[i].dialPreviewPath
                    }
                }
            }
            dialAdapter?.setNewData(dialItems)
        }
    }

    /**
     * 设置UI
     */
    override fun showLocalDials(localDialBeanList: List<LocalDialBean>) {
        dialList=localDialBeanList
        for (dialItem: ItemDialSelect in dialItems) {
            // Only items with dialType 1 are matched, using either the plain dialId or the same
            // bit-31 form as in onGetEvent; if several entries match, the last one's path wins.
            if (dialItem.dialType == 1) {
                for (i in localDialBeanList.indices) {
                    if (dialItem.dialId != -1L && ((dialItem.dialId.or((0x1L shl 31)).toString() == localDialBeanList[i].id) || (dialItem.dialId.toString() ==
                            localDialBeanList[i].id
                        ))
                    ) {
                        dialItem.dialPreviewPath = localDialBeanList[i].dialPreviewPath
                        AppLogger.log(
                            "海量表盘ID对比匹配 地址：${localDialBeanList[i].dialPreviewPath}"
                        )
                    }
                }
            }
        }
        dialAdapter?.setNewData(dialItems)
    }
}
