/*
 * Shows the watch-face dials that a connected device can take, lets the user pick one, and pushes
 * dial files to the watch with progress and result messages. initView registers for EventBus,
 * styles the header and binds one adapter to rv_dial according to the device type. Lists arrive
 * either from the presenter through showLocalDials and showCloudDial, or as EventBus messages
 * handled in onGetEvent. Each adapter is bound to a mutable list field that the fragment refills
 * before calling setNewData. Sending state is shared through sendingFlag, which locks grid
 * scrolling, and pollSubscription, a 10 s timer that downloadDialFile arms and onTaskRunning
 * cancels.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo
import com.valbelia.bluetooth.bean.CustomClockDialItem
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.DialFitCloudBean
import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.view.ArrowDownloadButton
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.CustomProgressDialog
import com.evmero.protocol.model.TUiTheme
import com.evmero.protocol.model.datas.UIDataServer
import com.evmero.protocol.shareprence.VpSpGetUtil
import com.evmero.protocol.util.UiServerHttpUtil
import com.evmero.protocol.util.UiUpdateUtil

import app.view.loading.LoadingDialog
import app.util.StoragePaths
import app.util.AppLogger
import app.util.AppUtils
import app.util.DownloadManager
import app.util.PreferenceStore
import app.util.FileUtils
import app.data.realmdate.DialPresenterView
import app.data.realmdate.DialListView
import app.clockface.dial.remind.DialListPresenter
import app.clockface.dial.DialDownloadListener
import app.clockface.dial.MassiveDialErrorConsumer
import app.clockface.dial.MassiveDialLongConsumer
import app.clockface.dial.MassiveDialSendTimeoutAction
import app.clockface.dial.MassiveDialItemClickListener
import app.clockface.dial.CategoryClickListener
import app.clockface.dial.MassiveDialServerInfoListener
import app.clockface.dial.MassiveRefreshListener
import app.clockface.dial.DialSendOkListener
import app.clockface.dial.MassiveDialCustomClickListener
import app.clockface.dial.MassiveDialCloseListener
import app.clockface.dial.MassiveDialDialogClickListener
import app.clockface.dial.MassiveDialRefreshListener
import app.clockface.dial.CrpItemClickListener
import app.clockface.dial.DialUnloadRunnable
import app.clockface.dial.FitCloudItemClickListener
import app.clockface.dial.KctItemClickListener
import app.clockface.dial.VeepooLoadMoreListener
import app.device.sync.UserDataStore
import app.device.sync.DeviceManager2
import app.event.MessageEvent

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.android.synthetic.main.fragment_clock_face.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.benda.fitpro.R

/**
 * Implements DialListView so the presenter made in lazyLoadData can call back into showLocalDials,
 * showCloudDial and showDialLoading.
 */
class MassiveDialFragment : BaseFragment(), DialListView{
    /**
     * initView or showLocalDials attaches only one of these adapters to rv_dial, and the others
     * stay null, so the ?. calls on them in onGetEvent do nothing for other device types.
     */
    var dialAdapter: DialAdapter? = null
    var categoriesAdapter: CategoriesAdapter? = null
    var kctDialAdapter: KCTDialAdapter? = null
    var crpDialAdapter: CRPDialAdapter? = null
    var fitCloudDialAdapter: FitCloudDialAdapter? = null
    var evmeroDialAdapter: EVMERODialAdapter? = null
    @JvmField
    var confirmDialog: CommonDialog? = null

    /**
     * Pairs with registerEventBus in initView, so onGetEvent stops receiving messages once the
     * views it touches are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus(this)
    }

    /**
     * Read once when the fragment is constructed. initView compares it with one package name to
     * choose the toolbar title colour.
     */
    val packageName: String =
        (AppUtils.getPackageName2(OSportApplication.context))
    /**
     * kind false shows a flat grid of localDialList, and kind true shows one row per category.
     * Both paths first end the pull-to-refresh and reveal the list.
     */
    override fun showLocalDials(dials: List<LocalDialBean>?, kind: Boolean) {

        srl_dial.finishRefresh()
        setLoadingVisible(false)
        updateCustomButtonVisibility()


        if (!kind) {
            setupDialAdapter()

            // The list is refilled on the main thread, which draws the adapter bound to it, and
            // then handed to the adapter.
            lifecycle.coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    localDialList.clear()
                    dials?.apply { localDialList.addAll(dials) }
                }
                // lifecycle.coroutineScope is cancelled when the lifecycle is destroyed, so the
                // list is not refilled or shown after that.
                dialAdapter?.setNewData(localDialList)
            }
        } else {
//表盘全部分类
            lifecycle.coroutineScope.launch {
                // Within this class, loadingDialog and progressDialog are only created here, on
                // the category path. Until then the loadingDialog?. calls in onGetEvent do
                // nothing.
                val builder = LoadingDialog.Builder(requireContext())
                builder.progressColor =
                    ContextCompat.getColor(OSportApplication.context, R.color.colorPrimary)
                loadingDialog = LoadingDialog(requireContext(), builder)
                progressDialog = CustomProgressDialog(requireContext())

                // The adapter is built on the same collections that are refilled below, so
                // setNewData after the grouping shows the grouped result.
                categoriesAdapter = CategoriesAdapter(
                    requireContext(),
                    R.layout.item_watch_dial_kind,
                    categoryNames,
                    dialsByCategory
                )
                categoriesAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                // This replaces the two-column GridLayoutManager from initView, whose override
                // reads sendingFlag, so scrolling is no longer locked during a send after the
                // category view is shown.
                rv_dial.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                categoriesAdapter!!.apply {
                    // Row clicks go to CategoryClickListener, which receives this fragment.
                    categoryCallback = CategoryClickListener(this@MassiveDialFragment)
                }
                rv_dial.adapter = categoriesAdapter

                // This runs on the main thread, which draws the lists bound to the adapter.
                // Categories are kept in first-seen order and dials with a null category are
                // dropped. For example, dials tagged A, B, A give categoryNames [A, B], with 2
                // dials under A and 1 under B.
                withContext(Dispatchers.Main) {
                    categoryNames.clear()
                    dialsByCategory.clear()
                    dials?.forEach {
                        if ((it.category) != null) {
                            //标记分类名称
                            if (dialsByCategory.containsKey(it.category)) {
                                dialsByCategory[it.category]?.add(it)
                            } else {
                                val list = arrayListOf(it)
                                dialsByCategory[it.category!!] = list
                                categoryNames.add(it.category!!)
                            }

                        }
                    }

                    // Logs each category name in the order that setNewData will show them.
                    categoryNames.forEach {
                        AppLogger.log("分类类型String：$it")
                    }

                }
                // This runs after the block above has finished filling the lists.
                categoriesAdapter?.setNewData(categoryNames)

            }
        }
    }

    var progressDialog: CustomProgressDialog? = null

    /**
     * Only lazyLoadData assigns this, and only while a device is connected. Other code checks
     * ::mPresenter.isInitialized before using it.
     */
    lateinit var mPresenter: DialPresenterView

    /** The presenter once lazyLoadData has made it, else null (MassiveRefreshListener). */
    val presenter: DialPresenterView?
        get() = if (::mPresenter.isInitialized) mPresenter else null

    /**
     * Throws UninitializedPropertyAccessException if lazyLoadData has not created the presenter
     * yet. Use presenter to get null instead.
     */
    fun requirePresenter(): DialPresenterView = mPresenter
    /**
     * While true, the grid built in initView refuses vertical scrolling. Within this class it is
     * only cleared, on DIAL_SEND_END and on bluetooth_enabled_change.
     */
    @JvmField
    var sendingFlag = false
    var loadingDialog: LoadingDialog? = null
    /**
     * Matches the file picker's result in onActivityResult.
     */
    val filePickRequestCode = 1
    var selectedIndex = -1
    /**
     * These lists back the per-device adapters. The KCT list is swapped for a new list on each
     * event, CRP pages are appended, and EVMERO themes, FitCloud dials and local dials are cleared
     * and refilled in place.
     */
    var kctDialItems: MutableList<CustomClockDialItem> = arrayListOf()
    var crpWatchFaces: MutableList<CRPWatchFaceStoreInfo.WatchFaceBean> = arrayListOf()
    var evmeroThemes: MutableList<TUiTheme> = arrayListOf()
    var fitCloudDialList: MutableList<DialFitCloudBean.DataBean> = mutableListOf()
    var localDialList: MutableList<LocalDialBean> = mutableListOf()
    /**
     * Holds the 10 s timer armed by downloadDialFile. onTaskRunning disposes it when the task
     * whose id equals lastTaskId first reports running.
     */
    var pollSubscription: Disposable? = null
    /**
     * -1 matches no download task until the id of a started task is stored here.
     */
    var lastTaskId: Long = -1
    val uiServerHttpUtil = UiServerHttpUtil()
    @JvmField
    var uiDataServer: UIDataServer? = null
    /**
     * Set to the same list object as evmeroThemes on DIAL_EVMERO_LIST. Once it is non-null, the
     * server dial info request in onGetEvent is skipped.
     */
    var serverThemes: List<TUiTheme>?=null
    @JvmField
    var deviceNumber: String? = null
    @JvmField
    var deviceTestVersion: String? = null
    /**
     * Both views are hidden by resetDownloadUi when a send ends or is aborted.
     */
    var downloadButton: ArrowDownloadButton? = null
    var placeholderView: View?=null
    val categoryNames = ArrayList<String>()//存储分类类型
    /**
     * Maps each category name in categoryNames to its dials in arrival order. Both are refilled
     * together in showLocalDials.
     */
    val dialsByCategory = HashMap<String, ArrayList<LocalDialBean>>()

    /**
     * Does nothing while disconnected. It only ever makes btn_custom visible and never hides it
     * again.
     */
    fun updateCustomButtonVisibility() {
        if (DeviceManager2.getInstance().isConnected()) {
            // Shows the spinner whenever the refresh layout is hidden, so the list area is never
            // blank.
            if (srl_dial.visibility != View.VISIBLE) avi_loading.visibility = View.VISIBLE
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            val isSupportBgColor: Boolean =
                PreferenceStore.getBoolean("device_support_bg_switch", false)
            // && binds tighter than ||, so the device_support_bg_switch preference only gates
            // DEVICE_OPLAYER. The other four types show the button on type alone.
            if (deviceInfo.deviceType == "DEVICE_FUNDO" ||
                deviceInfo.deviceType == "DEVICE_OPLAYER" && isSupportBgColor ||
                deviceInfo.deviceType == "DEVICE_FITCLOUD" ||
                deviceInfo.deviceType == "DEVICE_CRP" ||
                deviceInfo.deviceType == "DEVICE_EVMERO"
            ) {
                btn_custom.visibility = View.VISIBLE

            }
        }
    }


    /**
     * Resets the arrow download button's drawing state and hides it along with the placeholder.
     */
    fun resetDownloadUi() {
        downloadButton?.also {
            it.invalidate()
            it.reset()
            it.visibility = View.GONE
        }
        placeholderView?.visibility = View.GONE
    }


    /**
     * Builds a fresh adapter over the same localDialList on each call and keeps rv_dial's current
     * layout manager. After the category view, that manager is the vertical list.
     */
    fun setupDialAdapter() {
        dialAdapter = DialAdapter(R.layout.item_watch_dial, localDialList).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            setOnItemChildClickListener(MassiveDialItemClickListener(this@MassiveDialFragment))
        }
        rv_dial.adapter = dialAdapter
    }

    /**
     * The spinner and the refresh layout are shown one at a time, never both.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            avi_loading.visibility = View.VISIBLE
            srl_dial.visibility = View.GONE
        } else {
            avi_loading.visibility = View.GONE
            srl_dial.visibility = View.VISIBLE
        }
    }

    /**
     * Styles the header from the theme colour getters, then wires listeners, the dialog, the
     * layout manager and the per-device adapter.
     */
    override fun initView() {
        toolbar.visibility = View.GONE

        // The back icon is tinted only when a nav image colour is set and the theme is not named
        // "white".
        if (getnavImageColor1() != "" && (getThemeColor()?.themeName ?: null) != "white") {
            val navImageColor = getnavImageColor1()
            iv_back.setColorFilter(
                if (navImageColor == "" && TextUtils.isEmpty(navImageColor)) {
                    R.color.white
                } else Color.parseColor(navImageColor)
            )
        }
        // A non-empty nav background colour paints the refresh header and rl_clock, and also the
        // toolbar unless the theme is "white".
        if (getNavBackColor1() != "") {
            srl_header_clock_face.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            if ((getThemeColor()?.themeName ?: null) != "white") {
                toolbar.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            }
            rl_clock.setBackgroundColor(AppUtils.parseColor(getNavBackColor1()))
            // Only for this package is the white theme given colorPrimary title text. Every other
            // case uses the nav text colour.
            if (packageName == "com.dradanor.silvercrestwatch") {
                if ((getThemeColor()?.themeName ?: null) == "white") {

                    toolbar_title.setTextColor(
                        ContextCompat.getColor(
                            OSportApplication.context,
                            R.color.colorPrimary
                        )
                    )
                } else {
                    toolbar_title.setTextColor(AppUtils.parseColor(getnavTextColor1()))
                }
            } else {
                toolbar_title.setTextColor(AppUtils.parseColor(getnavTextColor1()))
            }
            // Exactly two background colours give a left-to-right gradient on the list. Any other
            // count uses only the first colour.
            if (getBackGroundColorLists()?.size == 2) {
                val bgColor = intArrayOf(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                )
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColor)
                rv_dial.background = gradientDrawable
            } else {
                rv_dial.setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }

        // Registered before the adapters exist. Messages that arrive earlier find null adapters
        // and update nothing.
        registerEventBus(this)
        srl_dial.setEnableLoadMore(false)
        srl_dial.setOnRefreshListener(MassiveRefreshListener(this))
        srl_dial.finishRefresh(5000)
        // The localised label is wrapped in single quotes so SimpleDateFormat prints it as literal
        // text. The rest prints day-month and hours:minutes.
        val simpleDateFormat = SimpleDateFormat(
            "'" + OSportApplication.context.resources.getString(R.string.refresh_last_update) + "'" + " dd-MM HH:mm",
            Locale.getDefault()
        )
        srl_header_clock_face.setTimeFormat(simpleDateFormat)

        // Built once here and reused. The dialog text asks the user to confirm pushing a watch
        // face.
        confirmDialog = getDialog(
            requireContext(),
            OSportApplication.context.resources.getString(R.string.reminder),
            OSportApplication.context.resources.getString(R.string.push_watchface_pop_message)
        )
            .setNegtive(OSportApplication.context.resources.getString(R.string.picture_cancel))
            .setPositive(OSportApplication.context.resources.getString(R.string.ok))

        val hostActivity = activity
        // The back arrow is shown only when the hosting activity's class name contains
        // ClockFaceActivity's class name.
        if (hostActivity != null && hostActivity::class.java.name.contains(ClockFaceActivity::class.java.name)) {
            iv_back.visibility = View.VISIBLE
        }

        updateCustomButtonVisibility()
        toolbar_title.text = getString(R.string.main_clock_face)
        // A local dial file is picked as the firmware screen picks its file; onActivityResult sends it
        iv_select_file.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), filePickRequestCode)
        }
        iv_back.setOnClickListener(MassiveDialCloseListener(this))
        btn_custom.setOnClickListener(MassiveDialCustomClickListener(this))
        // Scrolling is locked while a dial is being sent
        val staggeredGridLayoutManager = object :
            GridLayoutManager(activity, 2) {
            override fun canScrollVertically(): Boolean {
                return !sendingFlag
            }
        }
        rv_dial.layoutManager = staggeredGridLayoutManager

        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        // The adapter is chosen by device type. Only the EVMERO and CRP adapters page with
        // load-more, and unknown types fall back to the local dial grid.
        when (deviceInfo.deviceType) {
            "DEVICE_FUNDO" -> {
                kctDialAdapter = KCTDialAdapter(R.layout.item_watch_dial, kctDialItems).apply {
                    setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                    setOnItemChildClickListener(KctItemClickListener(this@MassiveDialFragment))
                }
                rv_dial.adapter = kctDialAdapter
            }
            "DEVICE_FITCLOUD" -> {
                fitCloudDialAdapter =
                    FitCloudDialAdapter(R.layout.item_watch_dial, fitCloudDialList)
                        .apply {
                            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                            setOnItemChildClickListener(FitCloudItemClickListener(this@MassiveDialFragment))
                        }
                rv_dial.adapter = fitCloudDialAdapter
            }
            "DEVICE_EVMERO" -> {
                evmeroDialAdapter = EVMERODialAdapter(R.layout.item_watch_dial, evmeroThemes)
                    .apply {
                        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                        loadMoreModule.isEnableLoadMore = true
                        loadMoreModule.setOnLoadMoreListener(VeepooLoadMoreListener(this@MassiveDialFragment))
                        setOnItemChildClickListener(MassiveDialDialogClickListener(this@MassiveDialFragment))
                    }
                rv_dial.adapter = evmeroDialAdapter
            }
            "DEVICE_CRP" -> {
                crpDialAdapter = CRPDialAdapter(R.layout.item_watch_dial, crpWatchFaces)
                    .apply {
                        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                        loadMoreModule.isEnableLoadMore = true
                        loadMoreModule.setOnLoadMoreListener(MassiveDialRefreshListener(this@MassiveDialFragment))
                        setOnItemChildClickListener(CrpItemClickListener(this@MassiveDialFragment))
                    }
                rv_dial.adapter = crpDialAdapter
            }
            else -> setupDialAdapter()
        }


    }

    /**
     * Creates the presenter at most once. If no device is connected it does nothing, and a later
     * UPDATE_TYPE_DIAL message calls it again.
     */
    override fun lazyLoadData() {
        if (::mPresenter.isInitialized) return
        if (DeviceManager2.getInstance().isConnected()) {
            mPresenter = DialListPresenter()
            mPresenter.attachView(this)
            mPresenter.showLoading()
        }
    }

    /**
     * The presenter's loading callback reveals the list and hides the spinner.
     */
    override fun showDialLoading() {
        setLoadingVisible(false)
    }

    /**
     * Handles only the picker request started from iv_select_file, and only when the user chose a
     * file.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == filePickRequestCode && resultCode == Activity.RESULT_OK) {
            data?.data?.also {
                // If the content URI cannot be resolved to a path, nothing happens.
                val filePath = FileUtils.getFilePath(OSportApplication.context, it)
                AppLogger.log("filepath  $filePath")
                filePath?.also { path ->
                    when {
                        // Only paths ending in .zip or .bin open the send dialog. Any other file
                        // shows an alert instead.
                        path.endsWith(".zip") || path.endsWith(".bin") -> {
                            val dialog = getDialog(
                                requireActivity(),
                                getString(R.string.settings_firmware),
                                getString(R.string.firmware_find_new_version)
                            )
                            setDiologColor(dialog)
                            // DialSendOkListener receives the dialog and the chosen path, and it
                            // handles the dialog's bottom buttons.
                            dialog.setOnClickBottomListener(DialSendOkListener(dialog, path))
                            dialog.show()
                        }
                        else -> {
                            val tip = getString(R.string.select_file_file)
                            showAlert(tip, false, R.mipmap.settings_firmware, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes all Aria download tasks before unregistering this fragment from Aria, then detaches
     * the presenter if one was created.
     */
    override fun onDetach() {
        super.onDetach()
        Aria.download(this).resumeAllTask()
        Aria.download(this).unRegister()

        if (::mPresenter.isInitialized) mPresenter.detachView()
    }

    /**
     * Aria calls this for running download tasks. Only the task whose id equals lastTaskId is
     * handled.
     */
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask) {
        // The first running report disposes the 10 s timer, so its timeout action cannot fire.
        // Later reports only log the percentage.
        if (task.downloadEntity.id == lastTaskId) {
            pollSubscription?.also {
                it.dispose()
                pollSubscription = null
                AppLogger.log("取消升级监听 ")
            }
            val percent = task.percent
            AppLogger.log("表盘文件下载进度 $percent  ")
        }
    }

    /**
     * ThreadMode.MAIN delivers every message on the main thread, so the views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "DIAL_KCT_LIST" -> {
                setLoadingVisible(false)
                updateCustomButtonVisibility()
                // Each message replaces kctDialItems with a new list, which is then handed to the
                // adapter through setNewData.
                kctDialItems = (event.message as List<CustomClockDialItem>).toMutableList()
                kctDialAdapter?.setNewData(kctDialItems)
                AppLogger.log("kct 表盘接收 ${kctDialAdapter?.data?.size}")
            }
            "DIAL_CRP_LIST" -> {
                setLoadingVisible(false)
                updateCustomButtonVisibility()
                val watchFaceStoreInfo = event.message as CRPWatchFaceStoreInfo
                // CRP pages accumulate. Two messages of 10 faces each leave 20 items in the
                // adapter.
                crpWatchFaces.addAll(watchFaceStoreInfo.list.toList())
                crpDialAdapter?.setNewData(crpWatchFaces)
                AppLogger.log("crp 表盘接收 ${crpDialAdapter?.data?.size}")
            }
            "DIAL_EVMERO_LIST" -> {
                setLoadingVisible(false)
                updateCustomButtonVisibility()
                val themes = event.message as List<TUiTheme>
                // EVMERO themes are replaced rather than appended.
                evmeroThemes.clear()
                evmeroThemes.addAll(themes)
                evmeroDialAdapter?.setNewData(evmeroThemes)
                // serverThemes and evmeroThemes are now the same list, so a later clear on one
                // empties the other.
                serverThemes=evmeroThemes
                AppLogger.log("evmero 表盘接收 ${evmeroDialAdapter?.data?.size}++${evmeroThemes.size}++${themes.size}")
            }

            "DIAL_GET_LIST_ERROR" -> {
                // A failed list request only ends the refresh animation and leaves the current
                // items in place.
                srl_dial.finishRefresh()
            }
            "UPDATE_TYPE_DIAL" -> {
                // Creates the presenter if a device is now connected. Otherwise, or if the
                // presenter already exists, this does nothing.
                lazyLoadData()
            }
            "DIAL_SEND_START" -> {
                AppLogger.log("表盘推送开始")
            }
            "DIAL_SEND_END" -> {
                // The dialog is dismissed only if it is showing, and only if it was ever created.
                loadingDialog?.takeIf { it.isShowing() }?.dismiss()
                sendingFlag = false
                AppLogger.log("表盘推送结束 ${event.message}")
                // The message must be a Boolean; true shows the success toast and false shows the
                // push error toast.
                if (event.message as Boolean)
                    showToast(getString(R.string.watchface_update_success))
                else showToast(getString(R.string.watchpusherror))
                resetDownloadUi()
                // When a dial version has been stored, DialUnloadRunnable runs on the main thread
                // 500 ms later.
                if (PreferenceStore.getInt("oplayer_device_dial_version", 0) != 0)
                    Handler(Looper.getMainLooper()).postDelayed(DialUnloadRunnable.INSTANCE, 500)
                // Tells other listeners that the fixed dial changed after a send.
                EventBus.getDefault().post(MessageEvent("dial_fixed_dial_update"))

            }
            "DIAL_SEND_PROGRESS" -> {
                var progress = event.message as Int
                AppLogger.log("表盘推送进度  1 $progress")
                // Values of 100 or more are lowered by exactly 100. For example, 130 becomes 30
                // and 100 becomes 0, while 45 stays 45.
                progress = if (progress >= 100) progress - 100 else progress
                AppLogger.log("表盘推送进度 $progress")
                AppLogger.log("表盘推送进度 updateBtn $progress")

                // The button is only updated for progress above 0. The dialog receives 0 as well,
                // shown as "0%".
                if (progress > 0) {
                    downloadButton?.setProgress(progress)
                }
                loadingDialog?.updateProgress(progress, "$progress%", false)
            }
            "CONNECTION_SUCCESS" -> {
                AppLogger.log("连接成功  ${UserDataStore.getInstance().getDeviceInfo()} ")
                // After a reconnect, an existing presenter reloads the list. Without a presenter,
                // nothing is reloaded here.
                if (::mPresenter.isInitialized) mPresenter.showLoading()
            }
            "CONNECTION_FAILED", "CONNECTION_FAILED_RECONNECT" -> {
                // Only the local dial list is emptied. The per-device lists keep their items.
                localDialList.clear()
                dialAdapter?.notifyDataSetChanged()
            }
            "bluetooth_enabled_change" -> {
                // A Bluetooth state change ends any send in progress: scrolling is unlocked, an
                // error toast is shown, and the download UI is hidden.
                sendingFlag = false
                showToast(getString(R.string.watchpusherror))
                resetDownloadUi()
            }
            "event_basic_information_about_server_dial" -> {
                run {
                    val params = (event.message as HashMap<String, Any>)
                    // toString on a missing key yields the text "null", not a null value.
                    deviceNumber = params["deviceNumber"].toString()
                    deviceTestVersion = params["deviceTestVersion"].toString()
                    if (serverThemes != null) {
                        AppLogger.log("服务器表盘已加载isSupport2=")
                    } else {
                        val bigType: Int = VpSpGetUtil.getVpSpVariInstance(OSportApplication.context).bigTranType
                        val watchuiServer: Int = VpSpGetUtil.getVpSpVariInstance(OSportApplication.context)
                            .watchuiServer
                        var isSupport = bigType == 2 && watchuiServer > 0
                        AppLogger.log("支持服务器表盘isSupport=$isSupport ++$bigType++$watchuiServer")
                        // UiUpdateUtil is initialised before its server-UI support flag is read.
                        UiUpdateUtil.getInstance().init(OSportApplication.context)
                        //获取当前主设备是否支持服务器表盘
                        if (UiUpdateUtil.getInstance().isSupportChangeServerUi) {
                            AppLogger.log("支持服务器表盘")
                            isSupport = true
                        } else {
                            isSupport = false
                            AppLogger.log("不支持服务器表盘")
                        }
                        AppLogger.log("获取基本信息=$isSupport")
                        if (isSupport) {
                            // Requests the server watch UI info. MassiveDialServerInfoListener
                            // receives the result along with this fragment.
                            UiUpdateUtil.getInstance().getServerWatchUiInfo(MassiveDialServerInfoListener(this))
                            AppLogger.log("获取基本信息$")
                        }
                    }
                }
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0

        // Restarts the dial download and arms a 10 s watchdog timer
        @JvmStatic
        fun downloadDialFile(fragment: MassiveDialFragment, fName: String?) {
            AppLogger.log("downloadFile  $fName")
            // A null name returns before any running task is touched.
            fName ?: return
            Aria.download(fragment).also {
                it.stopAllTask()
                it.removeAllTask(true)
            }
            // The folder name is the current time in milliseconds, which gives each download its
            // own folder under the dial directory; DialDownloadListener sends the file found in it.
            val name = "${StoragePaths.dialDirectory}" + "/" + System.currentTimeMillis()
            java.io.File(name).mkdirs()

            DownloadManager.getInstance().download(
                fName,
                name,
                DialDownloadListener(name, fragment)
            )
            // Stored so that onTaskRunning can dispose it. If no running report for lastTaskId
            // arrives within 10 s, MassiveDialSendTimeoutAction runs.
            fragment.pollSubscription =
                Observable.timer(10L, TimeUnit.SECONDS).subscribe(
                    MassiveDialLongConsumer.INSTANCE,
                    MassiveDialErrorConsumer.INSTANCE,
                    MassiveDialSendTimeoutAction.INSTANCE
                )
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log("Aria unRegister")
    }

    /**
     * Refills fitCloudDialList in place. Null data, or data whose list is null, leaves it empty.
     */
    override fun showCloudDial(dialData: DialFitCloudBean?) {
        srl_dial.finishRefresh()
        setLoadingVisible(false)
        updateCustomButtonVisibility()

        fitCloudDialList.clear()
        dialData?.data?.let { fitCloudDialList.addAll(it) }
        fitCloudDialAdapter?.setNewData(fitCloudDialList)
    }

    /**
     * This layout supplies rv_dial, srl_dial, avi_loading and the other views used through
     * synthetic properties.
     */
    override fun getLayoutId(): Int = R.layout.fragment_clock_face

    override fun initInjector() {}

    override fun viewResume() {}
}
