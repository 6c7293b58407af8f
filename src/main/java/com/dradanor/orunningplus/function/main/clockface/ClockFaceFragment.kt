/*
 * Lists watch faces for the connected watch and handles pushing a chosen face to it. initView
 * styles the screen from theme colours, picks one list adapter by the stored device type, and
 * wires the click, refresh and load-more listeners; lazyLoadData creates the presenter once, and
 * only while a device is connected. Face lists arrive through the DialListView callbacks
 * (showLocalDials, showCloudDial) and through EventBus MessageEvents in onGetEvent, which also
 * tracks push progress and the end of a push. Aria download callbacks act only for the task whose
 * id equals downloadTaskId, and they cancel the 10-second timer that downloadFile starts.
 */
package com.dradanor.orunningplus.function.main.clockface

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.benda.fitpro.R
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

import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.StoragePaths
import app.clockface.dial.ClockFaceCloseListener
import app.clockface.dial.ClockFaceCustomClickListener
import app.clockface.dial.ClockFaceDialogItemClickListener
import app.clockface.dial.ClockFaceErrorConsumer
import app.clockface.dial.ClockFaceItemClickListener
import app.clockface.dial.ClockFacePushDialogListener
import app.clockface.dial.ClockFaceLongConsumer
import app.clockface.dial.ClockFaceLowBatteryListener
import app.clockface.dial.ClockFaceLoadMoreListener
import app.clockface.dial.ClockFacePullRefreshListener
import app.clockface.dial.ClockFaceSendTimeoutAction
import app.clockface.dial.ClockFaceEvmeroItemClickListener
import app.clockface.dial.ContentDialogListener
import app.clockface.dial.DialDownloadCallback
import app.clockface.dial.DialTitleSelectAction
import app.clockface.dial.remind.DialListPresenter
import app.data.realmdate.DialListView
import app.data.realmdate.DialPresenterView
import app.util.AppLogger
import app.util.AppUtils
import app.util.DownloadManager
import app.util.FileUtils
import app.util.PreferenceStore
import app.view.loading.LoadingDialog

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_clock_face.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.coroutines.Dispatchers

/**
 * 表盘
 */
class ClockFaceFragment : BaseFragment(), DialListView {

    /**
     * Compared in initView to choose the toolbar title colour.
     */
    val packageName: String = AppUtils.getPackageName2(OSportApplication.getOSportApplication())

    var updateDialog: LoadingDialog? = null
    @JvmField
    var dialSending: Boolean = false
    /**
     * Checked with isInitialized in lazyLoadData, onDetach and CONNECTION_SUCCESS; getPresenter
     * throws UninitializedPropertyAccessException if it is read before lazyLoadData has set it.
     */
    lateinit var mPresenter: DialPresenterView
    var downloadButton: ArrowDownloadButton? = null
    var emptyView: View? = null
    /**
     * initView assigns at most one of these device adapters and leaves the rest null, so the ?.
     * calls for other device types in onGetEvent do nothing.
     */
    var dialAdapter: DialAdapter? = null
    var categoriesAdapter: CategoriesAdapter? = null
    var kctDialAdapter: KCTDialAdapter? = null
    var crpDialAdapter: CRPDialAdapter? = null
    var fitCloudDialAdapter: FitCloudDialAdapter? = null
    var evmeroDialAdapter: EVMERODialAdapter? = null
    @JvmField
    var confirmDialog: CommonDialog? = null
    var progressDialog: CustomProgressDialog? = null
    var timerDisposable: Disposable? = null
    /**
     * DialAdapter is built on this same list instance, so clearing it and calling
     * notifyDataSetChanged empties the grid without needing a new adapter.
     */
    var localDials: MutableList<LocalDialBean> = mutableListOf<LocalDialBean>()
    /**
     * Replaced, not appended, on each DIAL_KCT_LIST. The adapter only sees the new list through
     * setNewData.
     */
    var kctDialItems: MutableList<CustomClockDialItem> = mutableListOf<CustomClockDialItem>()
    var crpDialItems: MutableList<CRPWatchFaceStoreInfo.WatchFaceBean> = mutableListOf<CRPWatchFaceStoreInfo.WatchFaceBean>()
    var evmeroDialItems: MutableList<TUiTheme> = mutableListOf<TUiTheme>()
    var fitCloudDialItems: MutableList<DialFitCloudBean.DataBean> = mutableListOf<DialFitCloudBean.DataBean>()

    /**
     * Request code that onActivityResult matches against the file-picker result.
     */
    val pickFileRequestCode = 1
    var selectedPosition: Int = -1

    companion object {
        const val initialIndex = 0
    }

    /**
     * Maps category name to its dials; showLocalDials fills it. HashMap keeps no order, so
     * categoryNames holds the keys in the order they were first seen.
     */
    val dialsByCategory = HashMap<String, ArrayList<LocalDialBean>>()
    val categoryNames = ArrayList<String>()

    /**
     * Each Aria callback below acts only when the task's entity id equals this value.
     */
    var downloadTaskId: Long = -1

    /**
     * A null url does nothing. Any earlier Aria tasks are stopped and removed first. Each call
     * gets a new folder named by the current millisecond, so repeated downloads never share a
     * folder.
     */
    fun downloadFile(url: String?) {
        AppLogger.instance.info("downloadFile  " + url)
        if (url != null) {
            Aria.download(this).stopAllTask()
            Aria.download(this).removeAllTask(true)
            val path = "${StoragePaths.appDirectory}/WatchFace/${System.currentTimeMillis()}"
            // DialDownloadCallback sends the first file it finds in this folder
            java.io.File(path).mkdirs()
            DownloadManager.getInstance().download(url, path, DialDownloadCallback(path, this))
            // Observable.timer emits once after 10 s. Unless onTaskRunning or onTaskComplete
            // disposes it first, ClockFaceLongConsumer gets the value and
            // ClockFaceSendTimeoutAction runs on completion.
            timerDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                .subscribe(ClockFaceLongConsumer.INSTANCE, ClockFaceErrorConsumer.INSTANCE, ClockFaceSendTimeoutAction.INSTANCE)
        }
    }

    /**
     * With isFromCategories the list becomes a vertical list of category sections. Otherwise a
     * flat DialAdapter replaces the current adapter. In both paths the spinner is hidden and the
     * custom button is re-checked first.
     */
    override fun showLocalDials(
        dials: List<LocalDialBean>?,
        isFromCategories: Boolean
    ) {//显示本地表盘数据
        srl_dial.finishRefresh()
        srl_dial.finishRefresh()
        setLoading(false)
        refreshCustomButton()
        if (isFromCategories) {
            var lifecycleOwner = lifecycle
            // The adapter is attached first, then the category map is rebuilt on the main thread,
            // which draws the lists bound to it. setNewData runs once the grouping returns.
            lifecycleOwner.coroutineScope.launch {
                // The update and progress dialogs are created again on every category load, so
                // onGetEvent's progress updates go to the newest LoadingDialog.
                updateDialog = LoadingDialog(
                    requireContext(), LoadingDialog.Builder(requireContext()).apply {
                        progressColor = ContextCompat.getColor(OSportApplication.getOSportApplication(), R.color.colorPrimary)
                    }
                )
                progressDialog = CustomProgressDialog(requireContext())
                categoriesAdapter = CategoriesAdapter(
                    requireContext(),
                    R.layout.item_watch_dial_kind,
                    categoryNames, dialsByCategory
                )
                categoriesAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                rv_dial.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                categoriesAdapter?.run {
                    categoryCallback = DialTitleSelectAction(this@ClockFaceFragment)
                }
                rv_dial.adapter = categoriesAdapter
                withContext(Dispatchers.Main) {
                    // Both collections are cleared first, so a second call regroups instead of
                    // adding duplicates. Example: A("x"), B(null), C("y"), D("x") gives
                    // categoryNames [x, y] and map x→[A, D], y→[C]; B is dropped because it has no
                    // category.
                    categoryNames.clear()
                    dialsByCategory.clear()
                    for (dial in dials.orEmpty()) {
                        if (dial.category != null) {
                            if (dialsByCategory.containsKey(dial.category)) {
                                val mutableList = dialsByCategory.get(dial.category)
                                mutableList?.add(dial)
                            } else {
                                var mutableList = mutableListOf<LocalDialBean>(dial)
                                dialsByCategory[dial.category!!] =
                                    mutableList as ArrayList<LocalDialBean>
                                categoryNames.add(dial.category!!)
                            }
                        }
                    }
                    for (string in categoryNames) {
                        AppLogger.instance.info("分类类型String：" + string)
                    }
                }
                // The adapter was built on this same categoryNames instance, so it already holds
                // the grouped names.
                categoriesAdapter?.setNewData(categoryNames)
            }
        } else {
            // Builds a new DialAdapter on localDials and installs it, replacing any
            // device-specific adapter set in initView.
            initDialAdapter()
            var lifecycleOwner = lifecycle
            lifecycleOwner.coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    // The list object is kept and its contents are swapped, so DialAdapter, which
                    // wraps localDials, stays bound to it.
                    localDials.clear()
                    localDials.addAll(dials.orEmpty())
                }
                dialAdapter?.setNewData(localDials)
            }
        }
    }

    /**
     * Does nothing unless a device is connected. The custom-face button is shown for FUNDO,
     * FITCLOUD and CRP, and for OPLAYER only when the "device_support_bg_switch" preference is
     * true. Nothing here hides the button again.
     */
    fun refreshCustomButton() {
        if (DeviceManager2.getInstance().isConnected()) {
            if (srl_dial.visibility != View.VISIBLE) avi_loading.visibility = View.VISIBLE
            val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
            val boolean: Boolean = PreferenceStore.getBoolean("device_support_bg_switch", false)
            if (deviceType == "DEVICE_FUNDO" ||
                (deviceType == "DEVICE_OPLAYER" && boolean) ||
                deviceType == "DEVICE_FITCLOUD" ||
                deviceType == "DEVICE_CRP") {
                btn_custom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Throws if lazyLoadData has not yet created the presenter; use presenterOrNull where that can
     * happen.
     */
    fun getPresenter(): DialPresenterView {
        return mPresenter
    }

    /** The presenter once lazyLoadData has made it, else null (ClockFacePullRefreshListener). */
    val presenterOrNull: DialPresenterView?
        get() = if (this::mPresenter.isInitialized) mPresenter else null

    /**
     * Called after a push ends, whether it succeeded or failed. It clears the arrow button's
     * progress and hides the button and the empty view.
     */
    fun resetDownloadState() {
        downloadButton?.invalidate()
        downloadButton?.reset()
        downloadButton?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    fun initDialAdapter() {
        dialAdapter = DialAdapter(R.layout.item_watch_dial, localDials)
        dialAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        dialAdapter?.setOnItemChildClickListener(ClockFaceItemClickListener(this))
        rv_dial.adapter = dialAdapter
    }

    /**
     * Switches between the spinner and the refresh layout, so exactly one of them is visible.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            avi_loading.visibility = View.VISIBLE
            srl_dial.visibility = View.GONE
        } else {
            avi_loading.visibility = View.GONE
            srl_dial.visibility = View.VISIBLE
        }
    }

    /**
     * The theme block runs only when a navigation colour is set. The listeners, Aria registration
     * and the adapter chosen by device type are set up on every call.
     */
    override fun initView() {
        // The icon tint is applied only when a nav image colour exists and the theme is not
        // "white". Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (getnavImageColor1() != "") {
            if (getThemeColor()?.themeName != "white") {
                val imageColor = getnavImageColor1()
                iv_back.setColorFilter(
                    if (imageColor == "" && TextUtils.isEmpty(
                            imageColor
                        )
                    )
                        R.color.white
                    else
                        Color.parseColor(
                            imageColor
                        )
                )
            }
        }
        // An empty nav back colour skips all the header, toolbar, title and list background
        // colouring below.
        if (getNavBackColor1() != "") {
            srl_header_clock_face.setBackgroundColor(
                AppUtils.parseColor(
                    getNavBackColor1()
                )
            )
            if (getThemeColor()?.themeName != "white") {
                toolbar.setBackgroundColor(
                    AppUtils.parseColor(
                        getNavBackColor1()
                    )
                )
            }
            rl_clock.setBackgroundColor(
                AppUtils.parseColor(
                    getNavBackColor1()
                )
            )
            // For this package, a white theme colours the title with colorPrimary; every other
            // case uses the nav text colour.
            if (packageName == "com.dradanor.silvercrestwatch") {
                if (getThemeColor()?.themeName == "white") {
                    toolbar_title.setTextColor(
                        ContextCompat.getColor(
                            OSportApplication.getOSportApplication(),
                            R.color.colorPrimary
                        )
                    )
                } else {
                    toolbar_title.setTextColor(
                        AppUtils.parseColor(
                            getnavTextColor1()
                        )
                    )
                }
            } else {
                toolbar_title.setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    )
                )
            }
            // Exactly two background colours give a left-to-right gradient; any other count uses
            // the first entry as a solid colour.
            if (getBackGroundColorLists()?.size == 2) {
                rv_dial.setBackground(
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                            AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                        )
                    )
                )
            } else {
                rv_dial.setBackgroundColor(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(0)
                    )
                );
            }
        }
        // Paired with unRegisterEventBus in onDestroyView; onGetEvent only receives events while
        // the view exists.
        registerEventBus(this)
        srl_dial.setEnableLoadMore(false)
        srl_dial.setOnRefreshListener(ClockFacePullRefreshListener(this))
        // Ends any refresh animation after a 5000 ms delay.
        srl_dial.finishRefresh(5000)
        val string: String =
            OSportApplication.getOSportApplication().resources.getString(R.string.refresh_last_update)
        // The localized label is wrapped in single quotes so SimpleDateFormat prints it as literal
        // text. Example: "Last update" gives "'Last update' dd-MM HH:mm", shown as "Last update
        // 05-03 14:07".
        val formatString = "'$string' dd-MM HH:mm"
        srl_header_clock_face.setTimeFormat(SimpleDateFormat(formatString, Locale.getDefault()))
        // Built once here and reused. @JvmField lets Java listener classes reach it as a field.
        confirmDialog =
            getDialog(
                requireContext(),
                OSportApplication.getOSportApplication().resources.getString(R.string.reminder),
                OSportApplication.getOSportApplication().resources.getString(R.string.push_watchface_pop_message)
            )
                .setNegtive(
                    OSportApplication.getOSportApplication().resources.getString(R.string.picture_cancel)
                )
                .setPositive(OSportApplication.getOSportApplication().resources.getString(R.string.ok))
        if (activity != null) {
            // The back arrow is shown only when the host activity's class name equals
            // ClockFaceActivity's.
            if (requireActivity()::class.java.name == ClockFaceActivity::class.java.name) {
                iv_back.visibility = View.VISIBLE
            }
        }
        refreshCustomButton()
        toolbar_title.text = getString(R.string.main_clock_face)
        // Registering makes Aria deliver the @Download-annotated callbacks below. Stopping and
        // removing all tasks clears anything left from an earlier visit.
        Aria.download(this).register()
        Aria.download(this).stopAllTask()
        Aria.download(this).removeAllTask(true)
        // A local dial file is picked as the firmware screen picks its file; onActivityResult sends it
        iv_select_file.setOnClickListener {
            // Any MIME type can be picked; onActivityResult filters by file extension instead.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), pickFileRequestCode)
        }
        iv_back.setOnClickListener(ClockFaceCloseListener(this))
        btn_custom.setOnClickListener(ClockFaceCustomClickListener(this))
        val layoutManager: GridLayoutManager =
            object : GridLayoutManager(activity, 2) {
                override fun canScrollVertically(): Boolean {
                    return !dialSending
                }
            }
        rv_dial.layoutManager = layoutManager
        val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
        // The adapter and click handling depend on the device type. EVMERO and CRP also enable
        // load-more. Unknown types fall back to the local dial adapter.
        when (deviceType) {
            "DEVICE_FUNDO" -> {
                kctDialAdapter = KCTDialAdapter(R.layout.item_watch_dial, kctDialItems)
                kctDialAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                kctDialAdapter?.setOnItemChildClickListener(ClockFaceDialogItemClickListener(this))
                rv_dial.adapter = kctDialAdapter
            }
            "DEVICE_FITCLOUD" -> {
                fitCloudDialAdapter =
                    FitCloudDialAdapter(R.layout.item_watch_dial, fitCloudDialItems)
                fitCloudDialAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                fitCloudDialAdapter?.setOnItemChildClickListener(
                    ClockFaceLowBatteryListener(this)
                )
                rv_dial.adapter = fitCloudDialAdapter
            }
            "DEVICE_EVMERO" -> {
                evmeroDialAdapter = EVMERODialAdapter(R.layout.item_watch_dial, evmeroDialItems)
                evmeroDialAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                evmeroDialAdapter?.loadMoreModule?.isEnableLoadMore = true
                evmeroDialAdapter?.loadMoreModule?.setOnLoadMoreListener(
                    ClockFaceLoadMoreListener(this)
                )
                evmeroDialAdapter?.setOnItemChildClickListener(
                    ClockFaceEvmeroItemClickListener(this)
                )
                rv_dial.adapter = evmeroDialAdapter
            }
            "DEVICE_CRP" -> {
                crpDialAdapter = CRPDialAdapter(R.layout.item_watch_dial, crpDialItems)
                crpDialAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                crpDialAdapter?.loadMoreModule?.isEnableLoadMore = true
                crpDialAdapter?.loadMoreModule?.setOnLoadMoreListener(
                    ClockFaceLoadMoreListener(this)
                )
                crpDialAdapter?.setOnItemChildClickListener(
                    ClockFacePushDialogListener(this)
                )
                rv_dial.adapter = crpDialAdapter
            }
            else -> {
                initDialAdapter()//初始化适配器
            }
        }
    }

    /**
     * Runs its body at most once per fragment. While disconnected it does nothing, and a later
     * call, for example from UPDATE_TYPE_DIAL, tries again.
     */
    override fun lazyLoadData() {
        if (!this::mPresenter.isInitialized) {
            if (DeviceManager2.getInstance().isConnected()) {
                mPresenter = DialListPresenter()
                getPresenter().attachView(this)
                getPresenter().showLoading()
            }
        }
    }

    /**
     * Hides the spinner and shows the refresh layout through setLoading(false).
     */
    override fun showDialLoading() {
        setLoading(false)
    }

    /**
     * Acts only on an OK result for pickFileRequestCode. A null URI or a path FileUtils cannot
     * resolve is ignored. The .zip and .bin checks are case-sensitive; any other file gets an
     * alert.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickFileRequestCode && resultCode == Activity.RESULT_OK) {
            val selectedFileUri = data?.data
            if (selectedFileUri != null) {
                val filePath = FileUtils.getPath(OSportApplication.getOSportApplication(), selectedFileUri)
                AppLogger.instance.info("filepath  " + filePath)
                filePath?.let {
                    if (it.endsWith(".zip") || it.endsWith(".bin")) {
                        val dialog = getDialog(
                            requireActivity(),
                            getString(R.string.settings_firmware),
                            getString(R.string.firmware_find_new_version)
                        )
                        setDiologColor(dialog)
                        // The listener gets both the dialog and the resolved path, so the confirm
                        // action knows which file to send.
                        dialog.setOnClickBottomListener(ContentDialogListener(dialog, it))
                        dialog.show()
                    } else {
                        showAlert(getString(R.string.select_file_file), false, R.mipmap.settings_firmware, true)
                    }
                }
            }
        }
    }

    override fun viewResume() {}
    override fun onDestroyView() {
        super.onDestroyView()
        // Matches registerEventBus in initView.
        unRegisterEventBus(this)
    }

    /**
     * Resumes Aria's running tasks before unregistering this fragment. The presenter is detached
     * only if lazyLoadData created it.
     */
    override fun onDetach() {
        super.onDetach()
        Aria.download(this).resumeAllTask() //恢复所有软件正在运行的任务
        Aria.download(this).unRegister()
        if (this::mPresenter.isInitialized) {
            getPresenter().detachView()
        }
    }

    override fun initInjector() {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_clock_face
    }

    /**
     * Delivered on the main thread, so the views and adapters can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "DIAL_KCT_LIST" -> {
                setLoading(false)
                refreshCustomButton()
                // Unchecked cast: the event's message must be a List of CustomClockDialItem, or a
                // later element access throws ClassCastException.
                val recvList = event.message as List<CustomClockDialItem>
                kctDialItems = recvList.toMutableList()
                kctDialAdapter?.setNewData(kctDialItems)
                AppLogger.instance.info("kct 表盘接收 " + kctDialAdapter?.data?.size);
            }
            "DIAL_CRP_LIST" -> {
                setLoading(false)
                refreshCustomButton()
                val recvList = event.message as CRPWatchFaceStoreInfo
                val list = recvList.list.toMutableList()
                // CRP items are appended, not replaced, so load-more pages build up in
                // crpDialItems.
                crpDialItems.addAll(list)
                crpDialAdapter?.setNewData(crpDialItems)
                AppLogger.instance.info("crp 表盘接收 " + crpDialAdapter?.data?.size);
            }
            "DIAL_EVMERO_LIST" -> {
                setLoading(false)
                refreshCustomButton()
                val recvList = event.message as List<TUiTheme>
                // The EVMERO items are appended in the same way, accumulating load-more batches.
                evmeroDialItems.addAll(recvList)
                evmeroDialAdapter?.setNewData(evmeroDialItems)
                AppLogger.instance.info("evmero 表盘接收 " + evmeroDialAdapter?.data?.size);
            }
            "DIAL_GET_LIST_ERROR" -> {
                // A failed list request only stops the pull-to-refresh animation.
                srl_dial.finishRefresh()
            }
            "UPDATE_TYPE_DIAL" -> {
                // Has no effect if the presenter already exists.
                lazyLoadData()
            }
            "DIAL_SEND_START" -> AppLogger.instance.info("表盘推送开始")
            "DIAL_SEND_END" -> {
                // Both outcomes end the push: the progress dialog closes, scrolling is unlocked
                // and the download UI is reset.
                if (updateDialog != null && updateDialog!!.isShowing()) {
                    updateDialog!!.dismiss()
                }
                dialSending = false
                AppLogger.instance.info("表盘推送结束 " + event.message)
                // The message must be a Boolean; onTaskFail posts FALSE through this same path.
                val success = event.message as Boolean
                if (success) {
                    showToast(getString(R.string.watchface_update_success))
                } else {
                    showToast(getString(R.string.watchpusherror))
                }
                resetDownloadState()
                // When a non-zero dial version is stored, the device is asked for its dial version
                // again after the push.
                if (PreferenceStore.getInt("oplayer_device_dial_version", 0) != 0) {
                    DeviceManager2.getInstance().requestDialVersion()
                }
            }
            "DIAL_SEND_PROGRESS" -> {
                // Values from 100 upward are shifted down by 100: 150 becomes 50 and 200 becomes
                // 100, while values below 100, such as 99, pass through unchanged.
                var dialSendProgress = event.message as Int
                AppLogger.instance.info("表盘推送进度  1 $dialSendProgress")

                // 100 -200 代表 0-100
                if (dialSendProgress >= 100) {
                    dialSendProgress -= 100
                }
                AppLogger.instance.info("表盘推送进度 $dialSendProgress")
                AppLogger.instance.info("表盘推送进度 updateBtn $dialSendProgress")
                downloadButton?.setProgress(dialSendProgress)
                // updateDialog exists only after showLocalDials has taken the category path;
                // otherwise only the arrow button shows progress.
                if (updateDialog != null) {
                    val progress: String = "$dialSendProgress" + "%"
                    updateDialog!!.updateProgress(
                        dialSendProgress,
                        progress,
                        false
                    )
                }
            }

            "CONNECTION_SUCCESS" -> {
                AppLogger.instance.info("连接成功  " + UserDataStore.getInstance().deviceInfo + " ")
                // A reconnect reloads through the existing presenter. If none exists yet, nothing
                // is loaded here.
                if (this::mPresenter.isInitialized) {
                    getPresenter().showLoading()
                }
            }

            "CONNECTION_FAILED", "CONNECTION_FAILED_RECONNECT" -> {
                // Only the local dial list is emptied; the device-specific lists keep their items.
                localDials.clear()
                dialAdapter?.notifyDataSetChanged()
            }

            "bluetooth_enabled_change" -> {
                // A Bluetooth state change is handled as a failed push: scrolling is unlocked, an
                // error toast is shown and the download UI is reset.
                dialSending = false
                showToast(getString(R.string.watchpusherror))
                resetDownloadState()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        AppLogger.instance.info("Aria unRegister")
    }

    /**
     * FitCloud dials replace the list. A null dialData or null data leaves it empty.
     */
    override fun showCloudDial(dialData: DialFitCloudBean?) {

        srl_dial.finishRefresh()
        setLoading(false)

        refreshCustomButton()

        fitCloudDialItems.clear()
        dialData?.data?.let { fitCloudDialItems.addAll(it) }
        fitCloudDialAdapter?.setNewData(fitCloudDialItems)
    }

    /**
     * For the tracked task, this cancels the 10 s timer if it is still pending and hands the
     * downloaded file's path to DeviceManager2 for sending.
     */
    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask) {
        if (task.downloadEntity.id == downloadTaskId) {
            AppLogger.instance.info("表盘下载完成  " + dialSending + " " + task.filePath + "  " + task.key);
            if (timerDisposable != null) {
                timerDisposable!!.dispose()
                timerDisposable = null
                AppLogger.instance.info(" com 取消升级监听 ")
            }
            val path: String = task.filePath
            DeviceManager2.getInstance().setDialPath(path)
        }
    }

    /**
     * A failed download is reported as DIAL_SEND_END with FALSE, so onGetEvent closes the dialog,
     * shows the error toast and resets the button.
     */
    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask) {
        if (task.downloadEntity.id == downloadTaskId) {
            AppLogger.instance.info("--- 表盘下载失败  DIAL_SEND_END  false")
            EventBus.getDefault()
                .post(MessageEvent("DIAL_SEND_END", java.lang.Boolean.FALSE))
        }
    }

    /**
     * The first progress callback disposes the timer, so the timeout action only runs if the task
     * never reports running or completion within 10 s.
     */
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask) {
        if (task.downloadEntity.id == downloadTaskId) {
            if (timerDisposable != null) {
                timerDisposable!!.dispose()
                timerDisposable = null
                AppLogger.instance.info("取消升级监听 ")
            }
            val percent: Int = task.percent
            AppLogger.instance.info("表盘文件下载进度 $percent  ")
        }
    }

    /**
     * Only logs the send flag, file path and key for the tracked task.
     */
    @Download.onTaskStart
    fun onTaskStart(task: DownloadTask) {
        if (task.downloadEntity.id == downloadTaskId) {
            AppLogger.instance.info("onTaskStart  " + dialSending + " " + task.filePath + "  " + task.key);
        }
    }
}
