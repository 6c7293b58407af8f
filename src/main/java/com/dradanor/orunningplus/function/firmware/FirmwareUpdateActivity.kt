/*
 * Runs a firmware update for the connected watch and shows its progress on screen. A version check
 * is requested by posting "FIRMWARE_CHECK_VERSION" on EventBus, and every reply arrives as a
 * MessageEvent in onGetEvent. A new version goes through confirmFirmware, then a download or a
 * picked local file, then startDfu, which hands the file to the device manager. Progress and end
 * events drive the progress bar and a report to the server. The shared timer bounds the check and
 * the download to 20 seconds. While an update runs, the check button stays disabled, and onKeyUp
 * reads that state to decide whether back may leave the screen.
 */
package com.dradanor.orunningplus.function.firmware

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.arialyy.aria.core.Aria
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.bean.FirmVersionBean
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.Progress.ProgressBar
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.vicpin.krealmextensions.save

import app.constants.PermissionConstants
import app.util.StoragePaths
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.firmware.DfuDialogClickHandler
import app.firmware.FirmwareBackClickListener
import app.firmware.FirmwareVersionCheckClickListener
import app.firmware.FirmwareDownloadCallback
import app.firmware.FirmwareFinishCallback
import app.firmware.FirmwareTapCounterClickListener
import app.firmware.FirmwareUpdateCallback
import app.firmware.api.FirmwareApi
import app.util.ApiClient
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.Countdown
import app.util.DownloadManager
import app.util.FileUtils
import app.util.PreferenceStore
import app.util.UpdateResponseCallback

import java.io.File

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * @desc 固件升级
 */
class FirmwareUpdateActivity : BaseActivity() {
    /**
     * Request code for the file picker; onActivityResult only acts when the result carries this
     * same code.
     */
    private val fileRequestCode = 1
    /*是未完成设备*/
    var isUnfinished:Boolean = false
    // 倒计时器
    val timer = Countdown()
    // 倒计时器 2
    private var countdown:Countdown? = null
    //设备信息
    private var deviceInfo: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
    //版本信息
    private var firmVersion: FirmVersionBean? = null

    /**
     * 手动选择文件
     */
    private fun onSelectFileClick(view: View) {
        // The picker accepts any openable file, so the .zip/.bin check is done later in
        // onActivityResult.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), fileRequestCode)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_firmware_update
    }

    override fun initInfo() {

    }

    override fun initData() {
        // Reads the deviceInfo field, which is fetched once when the activity is built, so this
        // label shows the version known at that moment.
        findViewById<TextView>(R.id.tv_firmware_version).text = getString(R.string.firmware_version) + " " + deviceInfo.version
        findViewById<TextView>(R.id.tv_firmware_address).text = deviceInfo.bleAddress

    }

    override fun initView() {
        // onGetEvent is a sticky subscriber, so registering here also delivers the last sticky
        // MessageEvent at once. The matching unregister is in onDestroy.
        registerEventBus(this)
        //打开ARia下载的注册
        Aria.download(this).register()
        val title = getString(R.string.settings_firmware)
        findViewById<ToolbarTextView>(R.id.toolbar_title).text = title
        // 固件升级返回
        findViewById<ImageView>(R.id.iv_back_firm).setColorFilter(ContextCompat.getColor(OSportApplication.context, R.color.toolbarIconColor))
        findViewById<ImageView>(R.id.iv_back_firm).setOnClickListener(
                FirmwareBackClickListener(this)
        )
        //选择文件
        findViewById<ImageView>(R.id.iv_select_file).setOnClickListener { onSelectFileClick(it) }
        findViewById<TextView>(R.id.tv_tip).setOnClickListener(FirmwareTapCounterClickListener(this))

        findViewById<Button>(R.id.bt_firmware_check).setOnClickListener(
                FirmwareVersionCheckClickListener(this)
        )


        // Set when the screen is opened to resume an update that did not complete, and read again
        // by CONNECTION_SUCCESS and the back key.
        isUnfinished = intent.getBooleanExtra("IsUnfinished", false)
        if (isUnfinished) {
            val device = UserDataStore.getInstance().getDeviceInfo()
            AppLogger.logger.info("undoneFirmUpdate: 检测到未升级完成设备 $isUnfinished $device")

            var kctUndoneDFUFilePath: String
            // The file to resume comes from the "kct_device_dfu_file_path" preference when the
            // "kct_device_dfu_state" flag is set, and otherwise from the path saved on the device
            // by startDfu. A null path becomes blank.
            if (PreferenceStore.getBoolean("kct_device_dfu_state", false)) {
                kctUndoneDFUFilePath = PreferenceStore.getString("kct_device_dfu_file_path", "")
            } else {
                kctUndoneDFUFilePath = device.dfuFilePath ?: ""
            }

            AppLogger.logger.info("undoneFirmUpdate: 检测到未升级完成设备 kctUndoneDFUFilePath = $kctUndoneDFUFilePath")

            // Disabling the button marks an update as busy; onKeyUp then refuses back until
            // something enables it again.
            findViewById<Button>(R.id.bt_firmware_check).isEnabled = false

            // With the saved file still present, flashing resumes right away from 0 %. Without it,
            // a fresh version check runs under the 20 s timeout.
            if (File(kctUndoneDFUFilePath).exists()) {
                // 进度更新为0
                updateProgress(0)
                // If there is no current manager, the safe call skips the reconnect and nothing
                // further starts here.
                DeviceManager2.getInstance().currentManager?.reConnDfuDevice(kctUndoneDFUFilePath)
            } else {
                startCheckTimeout()
                showAlert(getString(R.string.firmware_checking), false, R.mipmap.settings_firmware, true)
                EventBus.getDefault().post(MessageEvent("FIRMWARE_CHECK_VERSION"))
            }
        }

        // Theme colours are applied only when the theme defines a global text colour.
        if (getThemeColor()?.globalTextColor != null) {
            // The nav bar is recoloured unless a custom theme named "white" is active. A blank nav
            // colour falls back to the white colour resource.
            if (!AppCustomConfig.getInstance().isThemeColorCustom() || getThemeColor()?.themeName != "white") {
                findViewById<RelativeLayout>(R.id.rl_firnware).setBackgroundColor(if (getThemeColor()?.navBackColor == "" || TextUtils.isEmpty(getThemeColor()?.navBackColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                        getThemeColor()?.navBackColor))
                findViewById<ToolbarTextView>(R.id.toolbar_title).setTextColor(if (getThemeColor()?.navTextColor == "" || TextUtils.isEmpty(getThemeColor()?.navTextColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                        getThemeColor()?.navTextColor))
            }
            findViewById<ThemeTextView>(R.id.tv_firmware_curent).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_firmware_mac).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_firmware_version).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            findViewById<ThemeTextView>(R.id.tv_firmware_address).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            findViewById<ThemeTextView>(R.id.tv_last_versions).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<ThemeTextView>(R.id.tv_last_version).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            // Exactly two background colours give a left-to-right gradient; any other count paints
            // the first entry as a solid colour.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {

                var gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(AppUtils.parseColor(getBackGroundColorLists()?.get(0)), AppUtils.parseColor(getBackGroundColorLists()?.get(1))))
                findViewById<LinearLayout>(R.id.ll_health_fitcloud).background = gradientDrawable
            } else {
                findViewById<LinearLayout>(R.id.ll_health_fitcloud).setBackgroundColor(AppUtils.parseColor(getBackGroundColorLists()?.get(0)))
            }
        }

        if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
            // The branch to the white resource needs the colour to be both equal to "" and empty,
            // so any non-empty value goes to Color.parseColor.
            findViewById<ImageView>(R.id.iv_back_firm).setColorFilter(if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) ContextCompat.getColor(this, R.color.white) else Color.parseColor(
                    getThemeColor()?.navImageColor))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileRequestCode && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.data
            if (uri != null) {
                // If the URI cannot be turned into a path, the null result skips the rest, so
                // neither a dialog nor an alert appears.
                val filepath = FileUtils.getPathFromUri(this, uri)
                AppLogger.logger.info("filepath  $filepath")
                filepath?.let {
                    // The extension match is case-sensitive: "fw.bin" goes on to confirmFirmware,
                    // while "fw.BIN" gets the wrong-file alert.
                    if (filepath.endsWith(".zip") || filepath.endsWith(".bin"))
                        confirmFirmware(filepath, true)
                    else showAlert(getString(R.string.select_file_file), false, R.mipmap.settings_firmware, true)

                }
            }
        }

    }

    /**
     * 校验固件版本
     */
    fun confirmFirmware(fileName: String?, isLocalFile: Boolean) {
        // Reads fresh device info rather than the deviceInfo field, so the battery level is
        // current.
        val battery = UserDataStore.getInstance().getDeviceInfo().battery

        // Below 50 % the update is refused, for example at 49 but not at 50. A null battery level
        // is allowed through.
        if (battery != null && battery < 50) {
            showAlert(getString(R.string.ota_low_power), false, R.mipmap.settings_firmware, true)
            findViewById<Button>(R.id.bt_firmware_check).isEnabled = true
            // The timer is cancelled because this can be reached from the version-check path while
            // its 20 s timeout is still running.
            timer.cancel()
            return
        }
        val dialog = getDialog(this, getString(R.string.settings_firmware), getString(R.string.firmware_find_new_version )).setPositiveText(getString(R.string.start))
        setDiologColor(dialog)
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onCancelClick() {
                // Cancelling re-enables the button, which also lets the back key leave again.
                findViewById<Button>(R.id.bt_firmware_check).isEnabled = true
                timer.cancel()
                dialog.dismiss()
            }

            override fun onOkClick() {
                // A null fileName starts nothing and leaves the button unchanged, but the dialog
                // still closes.
                fileName?.let {
                    if (isLocalFile) {
                        // A picked local file skips the download and is flashed directly.
                        startDfu(it)
                    } else {
                        AppLogger.logger.info("文件下载开始 $fileName  ")
                        try {
                            // The timeout is restarted so that it also bounds the download.
                            startCheckTimeout()
                            val pathDir = StoragePaths.upgradeDir
                            if (!pathDir.exists()) {
                                pathDir.mkdirs()
                            }

                            // Each attempt gets its own subfolder named by the current millisecond
                            // time, so a new download never writes into an old one.
                            val path = StoragePaths.upgradeDir.absolutePath + File.separator + "UpgradeBinFile" + File.separator + System.currentTimeMillis()
                            if (!FileUtils.exists(path)) {
                                FileUtils.createDirectory(path)
                            }
                            DownloadManager.getInstance().download(it, path, FirmwareDownloadCallback(path, this@FirmwareUpdateActivity))
                        } catch (e: Exception) {
                            e.printStackTrace()

                            AppLogger.logger.error("文件下载失败 权限被拒绝")
                            checkPermission(PermissionConstants.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                    // Stays disabled until an end, timeout, no-version or cancel path enables it
                    // again.
                    findViewById<Button>(R.id.bt_firmware_check).isEnabled = false
                }
                dialog.dismiss()
            }
        })
        dialog.show()
        setDiologColor(dialog)
    }

    /**
     * 启动ota超时
     */
    fun startCheckTimeout() {
        // 20000 ms gives a 20-second countdown. FirmwareFinishCallback receives this activity.
        timer.start(20000L, FirmwareFinishCallback(this))
    }

    /**
     * DFU固件升级
     */
    fun startDfu(fileName: String) {
        // This activity receives its own event and reports state "0". For a picked file with no
        // prior check, firmVersion is null and reportUpdateState sends nothing.
        EventBus.getDefault().post(MessageEvent("FIRMWARE_DOWNLOAD_FILE_SUCCESS"))
        val manager = DeviceManager2.getInstance()
        val device = manager.currentDevice()
        // The DFU flag and file path are saved before flashing, so an interrupted update can later
        // be resumed through the IsUnfinished path, which reads dfuFilePath.
        device.isDFU = true
        device.dfuFilePath = fileName
        device.save()
        AppLogger.logger.info("updateFirmware   " + device + "  " + fileName)
        manager.currentManager?.updateFirmware(fileName)
    }

    /**
     * 固件升级百分比进度
     */
    fun updateProgress(percent: Int) {
        findViewById<ProgressBar>(R.id.progress_firmware_data).visibility = View.VISIBLE
        // The bar takes a fraction, so 45 becomes 0.45f, while the label next to it reads "45 %".
        findViewById<ProgressBar>(R.id.progress_firmware_data).setPercent(percent / 100.0f)
        findViewById<TextView>(R.id.tv_firmware_progress).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_firmware_progress).text = "$percent %"
    }

    /**
     * 升级数据上报
     */
    fun reportUpdateState(state: String) {
        // Without version data from a check there is nothing to report, so a picked file alone
        // sends no state.
        if (firmVersion == null) {
            return
        }
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        // Uses fresh device info instead of the deviceInfo field, so the version is the one
        // recorded now.
        var oldVersion: String = deviceInfo.version.toString()
        val newVersion: String = firmVersion?.data?.version.toString()
        // On success, "1", the new version is sent as both old and new. For example, old "1.0" and
        // new "2.0" are sent as "2.0" and "2.0".
        if (state == "1") {
            if (newVersion.isNotEmpty()) {
                oldVersion = newVersion
            }
            // Clears the new-version flag and posts the plain String "1", which MessageEvent
            // subscribers do not receive.
            PreferenceStore.putValue("firm_check_new_version", false)
            EventBus.getDefault().post("1")
        }

        val serverParameter = OSportApplication.serverParameter
        // The report URL comes from Firebase Remote Config. It is sent only when non-empty and
        // starting with "http", which also covers "https".
        val url: String = OSportApplication.firebaseRemoteConfig.getString("otav2_url")

        if (url.isNotEmpty()) {
            if (url.startsWith("https") or url.startsWith("http")) {
                val call: Call<ResponseBody>? = ApiClient.instance.createRetrofit(url)
                        .create(FirmwareApi::class.java).returnUpdateState(serverParameter.getValueMap(), serverParameter.getCrcValueMap(), oldVersion, newVersion, state)
                // The Retrofit call runs asynchronously, so the screen never waits for the server.
                call?.enqueue(UpdateResponseCallback())
            }
        }
    }

    override fun onDestroy() {
        // Unregistering first stops new events from starting work after the timers are cancelled.
        unregisterEventBus(this)
        timer.cancel()
        countdown?.cancel()
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so every branch can touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGetEvent(msg: MessageEvent) {
        when (msg.messageType) {
            "CONNECTION_SUCCESS" -> {
                // Only a resumed update reacts to a reconnect. It uses the deviceInfo field read
                // when the activity was built, not fresh device info.
                if (isUnfinished) {
                    AppLogger.logger.info("当前设备 $deviceInfo")
                    if (!deviceInfo.dfuFilePath.isNullOrEmpty()) {
                        startDfu(deviceInfo.dfuFilePath!!)
                    } else {
                        showAlert(getString(R.string.firmware_checking), false, R.mipmap.settings_firmware, true)
                        EventBus.getDefault().post(MessageEvent("FIRMWARE_CHECK_VERSION"))
                    }
                }
            }
            "FIRMWARE_UPDATE_START" -> {
            }
            "FIRMWARE_DOWNLOAD_FILE_START" -> {
            }
            "FIRMWARE_NETWORK_ERROR" -> {
                showAlert(getString(R.string.network_error), false, R.mipmap.settings_firmware, true)
            }

            "FIRMWARE_NEW_VERSION_AVAILABLE", "FIRMWARE_NEW_VERSION_AVAILABLE_DATA" -> {
                AppLogger.logger.info("接收到升级信息")
                // Stops the check timeout as soon as the version reply arrives.
                timer.cancel()

                // The message must be a FirmVersionBean; any other type throws ClassCastException
                // here.
                firmVersion = msg.message as FirmVersionBean

                findViewById<LinearLayout>(R.id.ll_last).visibility = View.VISIBLE
                findViewById<ThemeTextView>(R.id.tv_last_version).text = getString(R.string.firmware_version) + " " + firmVersion?.data?.version
                // Passing false sends the server file path down the download branch of
                // confirmFirmware.
                confirmFirmware(firmVersion?.data?.filePath, false)
            }
            "FIRMWARE_NO_NEW_VERSION" -> {
                findViewById<Button>(R.id.bt_firmware_check).isEnabled = true
                timer.cancel()
                showAlert(getString(R.string.update_isnew), false, R.mipmap.settings_firmware, true)
            }

            "FIRMWARE_DOWNLOAD_FILE_SUCCESS" -> {
                // 记录一个状态
                reportUpdateState("0")
            }

            "FIRMWARE_DOWNLOAD_PROGRESS" -> {
                // The message must be an Int here, unlike FIRMWARE_UPDATE_PROGRESS, which also
                // takes a Double.
                updateProgress(msg.message as Int)
            }
            "FIRMWARE_UPDATE_END" -> {
                // The message must be a Boolean giving the result.
                val success = msg.message as Boolean
                AppLogger.logger.info("固件升级结束 $success")
                timer.cancel()

                if (success) {
                    // 记录一个状态
                    reportUpdateState("1")
                    // 设置更新时间
                    val time = System.currentTimeMillis()
                    PreferenceStore.putValue("FIRM_CHECK_TIME", time)
                    var succ = getString(R.string.firmware_tip_success)
                    showAlert(succ, false, R.mipmap.settings_firmware, true)
                    // reportUpdateState("1") cleared "firm_check_new_version" a few lines above,
                    // so after a checked update this write leaves it true.
                    PreferenceStore.putValue("firm_check_new_version", true)
                    // A picked file brings no version: the watch's own stays shown.
                    firmVersion?.data?.version?.let { version ->
                        findViewById<ThemeTextView>(R.id.tv_firmware_version).text = getString(R.string.firmware_version) + " " + version
                    }
                    // Kept in a field so onDestroy can cancel this 15-second countdown.
                    // FirmwareUpdateCallback receives the activity.
                    countdown = Countdown()
                    countdown!!.start(15000L, FirmwareUpdateCallback(this))
                } else {
                    // 记录一个状态
                    reportUpdateState("2")
                    var fail = getString(R.string.firmware_tip_fail)
                    showAlert(fail, false, R.mipmap.settings_firmware, true)
                }
                // The progress views are hidden on both success and failure.
                findViewById<ProgressBar>(R.id.progress_firmware_data).visibility = View.GONE
                findViewById<TextView>(R.id.tv_firmware_progress).visibility = View.GONE
            }
            "FIRMWARE_UPDATE_PROGRESS" -> {
                // An Int or a Double is accepted. A Double is truncated, so 37.9 shows as 37, and
                // any other type is ignored.
                when (msg.message) {
                    is Int -> {
                        updateProgress(msg.message as Int)
                    }
                    is Double -> {
                        updateProgress((msg.message as Double).toInt())
                    }
                }
            }
            "firmware_request_timed_out" -> { // 请求超时提示
                // On a request timeout the button is re-enabled and the DFU flag is cleared and
                // saved, so the resume path will not pick this device up again.
                showAlert(getString(R.string.network_error), false, R.mipmap.settings_firmware, true)
                findViewById<Button>(R.id.bt_firmware_check).isEnabled = true
                timer.cancel()
                val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
                deviceInfo.isDFU = false
                deviceInfo.save()
                findViewById<ProgressBar>(R.id.progress_firmware_data).visibility = View.GONE
                findViewById<TextView>(R.id.tv_firmware_progress).visibility = View.GONE
            }
            "bluetooth_enabled_change" -> {
                // Reacts only when Bluetooth has just been turned off.
                if (!this.isBTEnabled()) {
                    var string = OSportApplication.context.getResources().getString(R.string.shield_warning)
                    var tip = OSportApplication.context.getResources().getString(R.string.bluetooth_tip)
                    // The ObjectRef holds the dialog, so DfuDialogClickHandler can reach it after
                    // it is created.
                    val dialog: Ref.ObjectRef<CommonDialog> = Ref.ObjectRef()
                    dialog.element = getDialog(this, string, tip).setSingle(true)
                    dialog.element.setOnClickBottomListener(DfuDialogClickHandler(dialog, this))
                    dialog.element.show()
                    setDiologColor(dialog.element)
                }
            }

        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event)
        }
        // An enabled button means no update is running, so leaving is allowed. A resumed update
        // first opens MainActivity as a new task, since this screen may have been opened without
        // it.
        if (findViewById<Button>(R.id.bt_firmware_check).isEnabled) {
            if (isUnfinished) {
                startToNewTask(MainActivity::class.java)
            }
            finish()
        }else{
            // While busy, back is blocked with a toast, and returning true consumes the key either
            // way.
            showToast(R.string.firm_send_tip)
        }
        return true
    }

    override fun onClick(v: View) {
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField val tapCount = 4
    /**1s */
    @JvmField val tapWindowMillis = 1000L
    /**时间点 */
    @JvmField var tapTimes = LongArray(tapCount)

}
