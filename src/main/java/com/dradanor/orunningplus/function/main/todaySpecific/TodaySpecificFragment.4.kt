package com.dradanor.orunningplus.function.main.todaySpecific

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import lib.sport.app.config.PermissionConstants
import lib.sport.app.config.StoragePaths
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.data.realmdate.TodayView
import app.util.AppLogger
import lib.sport.app.util.FlagChooseAppUtil
import app.util.PermissionList
import app.util.PreferenceStore
import app.util.date.DateUtil
import java.util.Date

class TodaySpecificFragment : BaseFragment(), TodayView {
    private var selectedDate: Date = Date()

    private val isImperial: Boolean = LanguageUtil.isImperial

    /**
     * -1 means no custom theme is stored.
     */
    private val isCustomBackground =
        PreferenceStore.getInt(PreferenceStore.CUSTOMER_THEME_DATA) != -1
    private var dateFormat: String? = null


    fun setupBarChart(chart: BarChart?) {
        chart?.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setMaxVisibleValueCount(24)
            setPinchZoom(false)
            setDrawGridBackground(false)
            val xAxis = this.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f
            // Starting at -0.5 leaves half a slot before index 0, so the first bar, which is
            // centred on its index, is not clipped.
            xAxis.axisMinimum = -0.5f
            xAxis.axisMaximum = 144.0f
            xAxis.labelCount = 5
            xAxis.enableAxisLineDashedLine(2f, 4f, 0f)
            xAxis.valueFormatter = PaddedTimeAxisFormatter()
            // The theme colours are applied only when the theme has a global text colour;
            // otherwise the chart keeps its default axis colours.
            if (getThemeColor()?.globalTextColor != null) {
                if (isImperial || isCustomBackground) {
                    val globalTextColor = getThemeColor()?.globalTextColor
                    xAxis.textColor =
                        if (globalTextColor == "" && TextUtils.isEmpty(globalTextColor)) R.color.white else Color.parseColor(globalTextColor)
                    val axisLineTextColor = getThemeColor()?.globalTextColor
                    xAxis.axisLineColor =
                        if (axisLineTextColor == "" && TextUtils.isEmpty(axisLineTextColor)) R.color.white else Color.parseColor(axisLineTextColor)
                } else {
                    xAxis.textColor =
                        ContextCompat.getColor(OSportApplication.context2(), R.color.toolbarTextTitle)
                    xAxis.axisLineColor =
                        ContextCompat.getColor(OSportApplication.context2(), R.color.toolbarTextTitle)
                }
            }

            val yAxisLeft = this.axisLeft
            yAxisLeft.setLabelCount(10, false)
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            yAxisLeft.spaceTop = 10f
            yAxisLeft.axisMinimum = -30f
            yAxisLeft.labelCount = 5
            yAxisLeft.axisMaximum = 0f
            yAxisLeft.enableGridDashedLine(5f, 5f, 0f)
            // This call comes last, so it overrides both earlier label counts and forces exactly
            // two labels, at -30 and 0.
            axisLeft.setLabelCount(2, true)
            // The left-axis labels are transparent, so only the dashed grid lines show.
            yAxisLeft.setTextColor(Color.TRANSPARENT)
            yAxisLeft.setDrawAxisLine(false)
            yAxisLeft.setAxisLineColor(Color.TRANSPARENT)


            if (getThemeColor()?.globalTextColor != null) {
                if (isImperial || isCustomBackground) {
                    val homeCellBackColor = getThemeColor()?.homeCellBackColor
                    yAxisLeft.textColor =
                        if (homeCellBackColor == "" && TextUtils.isEmpty(homeCellBackColor)) R.color.white else Color.parseColor(homeCellBackColor)
                    val navTextColor = getThemeColor()?.navTextColor
                    yAxisLeft.axisLineColor =
                        if (navTextColor == "" && TextUtils.isEmpty(navTextColor)) R.color.white else Color.parseColor(navTextColor)
                    val gridTextColor = getThemeColor()?.navTextColor
                    yAxisLeft.gridColor =
                        if (gridTextColor == "" && TextUtils.isEmpty(gridTextColor)) R.color.white else Color.parseColor(gridTextColor)
                } else {
                    yAxisLeft.textColor =
                        ContextCompat.getColor(OSportApplication.context2(), R.color.white)
                    yAxisLeft.axisLineColor =
                        ContextCompat.getColor(OSportApplication.context2(), R.color.toolbarTextTitle)
                    yAxisLeft.gridColor =
                        ContextCompat.getColor(OSportApplication.context2(), R.color.toolbarTextTitle)
                }
            }

            val rightAxis = axisRight
            rightAxis.isEnabled = false

            // 设置图例
            val legend = legend
            legend.isEnabled = false
        }
    }

    fun isSameDay(date: Date): Boolean {
        // Days are compared by day number, so two dates on the same day match whatever their time
        // of day.
        return DateUtil.dayNumber(date) == DateUtil.dayNumber(selectedDate)
    }

    fun formatDate(date: Date): String {
        // An unset or unrecognised "time_format" (the default is 3) falls through to dd-MM-yyyy;
        // only 0, 1 and 2 select the other patterns.
        if (PreferenceStore.getInt("time_format",3)==0){
            dateFormat = "yyyy-MM-dd"
        } else if (PreferenceStore.getInt("time_format",3)==1){
            dateFormat = "yyyy-dd-MM"
        } else if (PreferenceStore.getInt("time_format",3)==2){
            dateFormat = "MM-dd-yyyy"
        }else{
            dateFormat = "dd-MM-yyyy"
        }
        return DateUtil.date2Str(date, dateFormat)
    }

    fun checkPermissions() {
        // 检测权限
        AppLogger.log("permissionStateTip: 检测权限${FlagChooseAppUtil.hasBluetoothConnect}")
        val permissions = PermissionConstants.PERMISSIONS.toMutableList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions.add("android.permission.FOREGROUND_SERVICE")
        }
        permissions.add("android.permission.ANSWER_PHONE_CALLS")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
        }
        // From API 33 the storage permissions are swapped for READ_MEDIA_IMAGES, and
        // POST_NOTIFICATIONS is added.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.remove("android.permission.WRITE_EXTERNAL_STORAGE")
            permissions.remove("android.permission.READ_EXTERNAL_STORAGE")
            permissions.add("android.permission.READ_MEDIA_IMAGES")
            permissions.add("android.permission.POST_NOTIFICATIONS")
        }
        if (Build.BRAND.equals("samsung")) {
            // On Samsung, WRITE_EXTERNAL_STORAGE is removed only when it is the sole entry in the
            // list.
            if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") && permissions.size == 1) {
                permissions.remove("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
        // The order matters: clearing here drops everything added above, so while no device is
        // connected only the Bluetooth and location entries added below survive.
        if (!DeviceManager2.getInstance().isConnected()) {
            permissions.clear()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
        }

        permissions.add("android.permission.ACCESS_FINE_LOCATION")
        if (Build.VERSION.SDK_INT <= 30) {
            permissions.add("android.permission.BLUETOOTH")
        } else {
            permissions.add("android.permission.BLUETOOTH_CONNECT")
        }
        // With no device connected and no stored BLE name, this clears the list again, so only the
        // single entry from the else branch below is checked.
        if (!DeviceManager2.getInstance().isConnected()) {
            val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
            if (deviceInfo.bleName == "")
                permissions.clear()
        }
        if (DeviceManager2.getInstance().isConnected()) {
            permissions.addAll(PermissionList.devicePermissions())
        } else {
            // The else-if chain adds at most one permission, the first one whose flag is still
            // false.
            val needAddPermission = arrayListOf<String>()
            if (!FlagChooseAppUtil.hasReadMediaImages) {
                needAddPermission.add("android.permission.READ_MEDIA_IMAGES")
            } else if (!FlagChooseAppUtil.hasReadExternalStorage) {
                needAddPermission.add("android.permission.READ_EXTERNAL_STORAGE")
            } else if (!FlagChooseAppUtil.hasBluetooth) {
                needAddPermission.add("android.permission.BLUETOOTH")
            } else if (!FlagChooseAppUtil.hasBluetoothConnect) {
                needAddPermission.add("android.permission.BLUETOOTH_CONNECT")
            }
            permissions.addAll(needAddPermission)
        }

        var isCheckAllGranted = true
        permissions.forEach {
            // Any result other than PERMISSION_DENIED counts as granted.
            val granted =
                ContextCompat.checkSelfPermission(mActivity, it) != PackageManager.PERMISSION_DENIED
            if (!granted) {
                isCheckAllGranted = false
                saveUngrantedPermission(it)
            } else {
                saveGrantPermission(it)
            }
        }
        val packName = mActivity.packageName
        val pm = mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
        var isCheckAllGranted2 = pm.isIgnoringBatteryOptimizations(packName)
        val isEnabled: Boolean
        val mContext: Context = mActivity
        val listeners = Settings.Secure.getString(
            mContext.contentResolver, "enabled_notification_listeners")
        val mPackageName = StoragePaths.notificationListenerPackage
        isEnabled = listeners != null && listeners.contains(mPackageName)
        var isCheckAllGranted3 = isEnabled
        // While no device is connected, battery optimisation and notification listener access are
        // treated as satisfied, so they cannot raise the hint.
        if (!DeviceManager2.getInstance().isConnected()) {
            isCheckAllGranted2 = true
            isCheckAllGranted3 = true
        }
        // This flag is only ever set to true here and never reset to false.
        if (isCheckAllGranted3) {
            FlagChooseAppUtil.notificationListenerEnabled = isCheckAllGranted3
        }
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        // With no device connected and no stored BLE name, Bluetooth is not required. Otherwise
        // the adapter must exist and be enabled, and a device without Bluetooth counts as not
        // ready.
        val isCheckAllGranted4 =
            if (!DeviceManager2.getInstance().isConnected()){
                if (deviceInfo.bleName == "") {
                    true
                }else{
                    val bluetoothAdapter: BluetoothAdapter? =
                        BluetoothAdapter.getDefaultAdapter()
                    bluetoothAdapter != null && bluetoothAdapter.isEnabled
                }
            } else{

            val bluetoothAdapter: BluetoothAdapter? =
                BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter != null && bluetoothAdapter.isEnabled
        }
        // The hint shows if any one of the four checks fails: runtime permissions, battery
        // optimisation, notification listener or Bluetooth.
        if (!isCheckAllGranted || !isCheckAllGranted2 || !isCheckAllGranted3 || !isCheckAllGranted4) {
            setPermissionHint(true)
        } else {
            setPermissionHint(false)
        }
    }
    companion object
}
