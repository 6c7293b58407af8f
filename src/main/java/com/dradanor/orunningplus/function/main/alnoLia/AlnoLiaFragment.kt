/*
 * Drives a start-sport screen: a row of sport types, this month's and the last session's distance
 * for the chosen type, GPS-signal and heart-rate views, and a training-plan card whose progress is
 * counted from stored SportBean records. Most state sits in PreferenceStore keys such as
 * training_start_time, the select_weeks_date weekday bitmask, time_format_week and
 * initialize_plan, which are read again on each use. initView sets planContent, planTargetValue,
 * the plan totals and progressPercent, and updatePlanProgress then displays them; loadSportData
 * fills the distance fields that refreshSportDisplay shows. endPlan removes plan reminders through
 * scheduleCalendarEvents or first asks for calendar permissions, and EventBus messages update the
 * GPS icon and the distance unit.
 */
package com.dradanor.orunningplus.function.main.alnoLia

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.benda.fitpro.R
import com.google.android.material.navigation.NavigationView
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.SportTypeBean
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.calendarWeekView.OneCalendarView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.querySorted

import android.content.res.ColorStateList
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.event.MessageEvent
import shared.app.core.function.main.startsport.AddSportClickListener
import shared.app.core.function.main.startsport.Beginner1KmClickListener
import shared.app.core.function.main.startsport.Beginner3KmClickListener
import shared.app.core.function.main.startsport.Beginner5KmClickListener
import shared.app.core.function.main.startsport.ConnClickListener
import app.alnolia.listener.DaySportQuery
import shared.app.core.function.main.startsport.GoalClickListener
import shared.app.core.function.main.startsport.GpsFaqClickListener
import shared.app.core.function.main.startsport.NavigationItemSelectedListener
import shared.app.core.function.main.startsport.PlanBeginnerClickListener
import shared.app.core.function.main.startsport.SettingsClickListener
import shared.app.core.function.main.startsport.SportAddClickListener
import shared.app.core.function.main.startsport.SportItemClickListener
import app.alnolia.listener.AlnoLiaClickListener
import app.alnolia.listener.AlnoLiaPermissionCallback
import shared.app.core.function.main.startsport.StartSportRationaleListener
import shared.app.core.function.main.startsport.SyncLaterClickListener
import shared.app.core.function.main.startsport.SyncNowClickListener
import shared.app.core.function.main.startsport.TotalClickListener
import app.constants.PermissionConstants
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.DateUtils2
import app.util.DateUtils2.DateFormatter
import app.util.PreferenceStore
import shared.app.core.util.ReminderManager
import app.util.ResourceHelper

import io.realm.Sort

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment for the fragment_start_sport layout. The plan values live in fields because initView
 * computes them, and updatePlanProgress, endPlan and the listener objects built with this fragment
 * read them later.
 */
class AlnoLiaFragment : BaseFragment() {
    companion object {
        /**
         * Used as the reset and default value for the counters and for planLevel. Because level 0
         * is also the 1 km plan, a missing select_weeks_km_goals preference selects the 1 km plan
         * in initView.
         */
        const val UNSET_VALUE = 0
    }

    /**
     * Read once when the fragment is constructed. applyThemeColors uses it to let non-white themes
     * paint the iv_bgks background and, together with isNightMode, to decide whether the global
     * text colour is applied.
     */
    val isCustomTheme = AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    /**
     * Read once at construction. Night mode on its own is enough to enable the text-colour block
     * in applyThemeColors.
     */
    val isNightMode = PreferenceStore.getBoolean("IS_NIGHT", false)
    /**
     * Compared in applyThemeColors against one package name. In the black theme, only that package
     * also paints iv_bgks with the first background colour.
     */
    val packageName = AppUtils.getPackageName(OSportApplication.getContext())
    /**
     * Distance of the newest deviceType 1 record for the current sport model, shown in
     * ttv_center_text. loadSportData and refreshSportDisplay set it, and refreshSportDisplay
     * resets it to 0.0 whenever monthDistance is 0.0.
     */
    var lastSportDistance = 0.0
    /**
     * Sum of this month's record distances for the current model, with deviceType 2 records
     * skipped. refreshSportDisplay treats 0.0 as not yet loaded and queries again.
     */
    var monthDistance = 0.0
    /**
     * Read once at construction: 0 means kilometres and 1 means miles, as the distanceUnits order
     * and the km-to-mile factor show. The plan card uses this field. refreshSportDisplay reads
     * CURR_UNIT again on every call, so only the month and last-session lines follow a unit change
     * event.
     */
    val unitType = PreferenceStore.getInt("CURR_UNIT", 0)
    /**
     * planTotalTime, planTotalDistance and planTotalCalories hold sums over completed plan days
     * only. initView sets them to zero before its day loop and then writes them into the plan
     * card.
     */
    var planTotalTime = 0
    var planTotalDistance = 0f
    var planTotalCalories = 0f
    /**
     * Number of weekday bits set in select_weeks_date, from 0 to 7. initView uses it only to
     * detect a plan with no days, which forces progress to 0.
     */
    var enabledDayCount = UNSET_VALUE
    /**
     * Starts as the generic beginner text, and initView replaces it with the text for planLevel.
     * It is also the reminder body in scheduleReminders and one of the texts that
     * scheduleCalendarEvents deletes.
     */
    var planContent =
        OSportApplication.getContext().resources.getString(R.string.plan_beginner_content)
    /**
     * planLevel chooses the plan text and target (planTargetValue, the distance a plan day must
     * reach to count).
     */
    var planLevel = PreferenceStore.getInt("select_weeks_km_goals", UNSET_VALUE)
    /**
     * Indexed by unitType: index 0 gives the kilometre label and index 1 the imperial label, which
     * is shown next to the plan distance.
     */
    val distanceUnits = arrayOf<String>(
        OSportApplication.getContext().resources.getString(R.string.kmdistanceunit),
        OSportApplication.getContext().resources.getString(R.string.imdistanceunit)
    )
    /**
     * Minimum summed distance a plan day needs to count as completed: 1, 3 or 5, taken from
     * planLevel. It stays 0 until initView sets it.
     */
    var planTargetValue = UNSET_VALUE
    /**
     * Number of plan days whose records reach planTargetValue. It can never exceed the planned-day
     * count in initView, because both use the same weekday matching.
     */
    var completedDayCount = UNSET_VALUE
    /**
     * Whole percent from 0 to 100, written by initView and read by updatePlanProgress for the
     * "elapsed/length percent%" text. If refreshSportDisplay calls updatePlanProgress before
     * initView has set it, the text shows the value left by the previous initView run, or 0.
     */
    var progressPercent = UNSET_VALUE


    /**
     * Permissions are split into a foreground set and a background set before being handed to
     * PermissionBuilder. Its forwardToSettingsCallback is assigned before request is called with
     * the result callback.
     */
    fun requestSportPermissions(permissions: Array<String>) {
        val needPermissions: MutableSet<String> = LinkedHashSet()
        val needBackgroundPermissions: MutableSet<String> = LinkedHashSet()
        val androidVersion = Build.VERSION.SDK_INT
        val targetSdkVersion = requireContext().applicationInfo.targetSdkVersion

        for (permission in permissions.toList()) {
            // Permissions listed in allSpecialPermissions go to the background set and all others to the
            // foreground set. The LinkedHashSets keep the request order and drop duplicates.
            if (allSpecialPermissions.contains(permission)) {
                needBackgroundPermissions.add(permission)
            } else {
                needPermissions.add(permission)
            }
        }
        // On API 29 (Q), and on API 30 (R) for apps targeting below 30, the platform accepts
        // ACCESS_BACKGROUND_LOCATION in the same request as the foreground permissions, so it
        // moves to the foreground set in those cases. On later levels, or on R when targeting 30
        // or higher, it stays in the background set, because those levels require asking for it on
        // its own. That is why the app's targetSdkVersion is read as well as the device level.
        if (needBackgroundPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            (androidVersion == Build.VERSION_CODES.Q || (androidVersion == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R))) {
            needBackgroundPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            needPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // Both listener objects receive this fragment so they can act on it.
        // AlnoLiaPermissionCallback gets the outcome of the request, and
        // StartSportRationaleListener handles the forward-to-settings case.
        val l: PermissionBuilder? = PermissionBuilder(null,this, needPermissions, needBackgroundPermissions)
        l?.forwardToSettingsCallback = StartSportRationaleListener(this)
        l?.request(AlnoLiaPermissionCallback(this))
    }

    /**
     * Builds the app's permission list for the running API level. FOREGROUND_SERVICE is added from
     * 28, BLUETOOTH_SCAN and BLUETOOTH_CONNECT from 31, and from 33 READ_MEDIA_IMAGES and
     * POST_NOTIFICATIONS take the place of the two external-storage permissions.
     * ANSWER_PHONE_CALLS is added at every level. The only request this method actually makes is
     * for READ_CALENDAR and WRITE_CALENDAR; endPlan calls it when either of those is denied.
     */
    fun checkPermissionState() {
        AppLogger.log("permissionStateTip: 检测权限")
        var permissions: MutableList<String> = PermissionConstants.PERMISSIONS.toMutableList()
        val androidVersion = Build.VERSION.SDK_INT
        if (androidVersion >= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        if (androidVersion >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        if (androidVersion >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            permissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        for (permission in permissions) {
            ContextCompat.checkSelfPermission(mActivity, permission)
        }
        requestSportPermissions(arrayOf(Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR))

    }

    /**
     * Refreshes the running-plan card from fields that initView sets: the calendar-sync text with
     * planContent inserted, and the day counter with the progress percent. It also closes the plan
     * once the elapsed days pass the plan length, so a call here can switch cards through endPlan.
     */
    fun updatePlanProgress() {
        // The %s in the resource is replaced with String.replace, not String.format. Every %s
        // receives planContent, and no other format specifier is interpreted.
        requireView().findViewById<TextView>(R.id.tv_plan_sync_calendar_content).setText(
            OSportApplication.getContext().resources.getString(R.string.plan_sync_calendar_content)
                .replace("%s", planContent)
        )
        if (1 == unitType) {
            planTotalDistance *= 0.62137119f
        }
        // A max of 100 matches progressPercent, which initView sets in whole percent.
        requireView().findViewById<ProgressBar>(R.id.ver_wrap_content).max = 100
        // Whole days from the stored training_start_time to now, counted by DateFormatter. The
        // stored Long is turned into a string and passed through normalizeTimestamp before it is
        // parsed.
        var time = DateFormatter.daysBetween(
            DateFormatter.parseDate(
                DateFormatter.normalizeTimestamp(
                    PreferenceStore.getLong("training_start_time", 0L).toString()
                )
            ), Date()
        )
        // A negative count (a start later than now) or a count above 100 is shown as day 1. For
        // example, 150 becomes 1, while 0 stays 0.
        if (time > 100 || time < 0){
            time = 1
        }
        // The plan length depends on the start date's weekday in Calendar numbering, Sunday 1 to
        // Saturday 7. Setting firstDayOfWeek to Monday does not change the DAY_OF_WEEK value read
        // below.
        val calendar = Calendar.getInstance()
        calendar.time = DateFormatter.parseDate(
            DateFormatter.normalizeTimestamp(
                PreferenceStore.getLong("training_start_time", 0L).toString()
            )
        )
        calendar.firstDayOfWeek = Calendar.MONDAY
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // The length is 28 - dayOfWeek, the same number of days that the loops in initView and
        // scheduleReminders cover, and it always ends on a Saturday. A Monday start (2) gives 26,
        // a Sunday start (1) gives 27 and a Saturday start (7) gives 21. With time 5, a Monday
        // start and progressPercent 50, the text is "5/26 50%".
        val planRemainingComputedTime =
            StringBuilder().append(time).append('/')
                .append(28 - dayOfWeek).append(' ').append(progressPercent).append('%').toString()
        // Once the elapsed days pass the plan length, a running plan is closed, once. The plan
        // switches are turned off, the reminder time is reset to 08:00, and the plan card replaces
        // the beginner card.
        if (time > 28 - dayOfWeek && PreferenceStore.getBoolean("initialize_plan", false)) {
            endPlan()
            PreferenceStore.putValue("initialize_plan", false)
        }
        // The counter string goes into plan_completed_day through replace on %s, the same way as
        // the sync text above.
        requireView().findViewById<ThemeTextView>(R.id.tv_plan_completed_day)
            .text = OSportApplication.getContext().resources.getString(R.string.plan_completed_day)
            .replace("%s", planRemainingComputedTime)
    }

    /** The plan's end, when its days have passed or from its menu (NavigationItemSelectedListener). */
    fun endPlan() {
        PreferenceStore.putValue("setting_switch_time_plan",false)
        PreferenceStore.putValue("setting_switch_time_plan",false)
        PreferenceStore.putValue("reminder_time_plan_hour", 8)
        PreferenceStore.putValue("reminder_time_plan_minute", 0)
        // The running-plan card is hidden and the card shown when no plan is running comes back.
        // This matches what refreshSportDisplay does for model 100 when initialize_plan is false.
        requireView().findViewById<RelativeLayout>(R.id.rl_plan_beginner).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_plan).visibility = View.VISIBLE
        // Calendar work runs only when neither calendar permission is denied. In that case
        // scheduleCalendarEvents removes the plan reminders, and clearing setting_switch_plan lets
        // initView show rl_dialog_running again. Otherwise a toast appears and
        // checkPermissionState asks for the calendar permissions, while the reminders and
        // setting_switch_plan stay as they were.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) != 
            PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != 
            PackageManager.PERMISSION_DENIED){
            scheduleCalendarEvents()
            PreferenceStore.putValue("setting_switch_plan",false)
        } else {
            showToast(OSportApplication.getContext().resources.getString(R.string.drive_syning_error))
            checkPermissionState()
        }
    }


    /**
     * Explains location use in a CommonDialog. Only the OK button goes on to
     * requestSportPermissions with ACCESS_FINE_LOCATION, and it then closes the dialog. Cancel
     * closes the dialog without making any request.
     */
    fun showLocationDialog() {
        val permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
        val dialog: CommonDialog = getDialog(
            requireContext(),
            OSportApplication.getContext().resources.getString(R.string.use_location),
            OSportApplication.getContext().resources.getString(R.string.location_tip)
        )
        setDiologColor(dialog)
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onOkClick() {
                requestSportPermissions(permissions)
                dialog.dismiss()
            }

            override fun onCancelClick() {
                dialog.dismiss()
            }
        }).show()
    }

    /**
     * Records with deviceType 2 are left out of the total, which counts this month's records.
     * lastSportDistance comes from the latest deviceType 1 record, and it is left unchanged when
     * there is none.
     */
    fun loadSportData(model: Int) {
        // Records must match the model and the current year and month as DateUtils2 reports them.
        // A session on the last day of the previous month is therefore not in the total.
        val spots: List<SportBean> = SportBean().query { equalTo("model", model); equalTo("year", DateUtils2.year(Date())); equalTo("month", DateUtils2.month(Date())) }
        // Sorted newest first by date, so first() is the most recent deviceType 1 session of this
        // model, whatever month it falls in.
        val spotc: List<SportBean> =
            SportBean().querySorted("date", Sort.DESCENDING) { equalTo("model", model); equalTo("deviceType", 1) }
        if (!spotc.isEmpty()){
            lastSportDistance = spotc.first().distance.toDouble()
        }
        val list: MutableList<SportBean> = ArrayList<SportBean>()
        list.addAll(spots)
        var distance = 0.0
        // For example, records of 3.0 (deviceType 1), 2.0 (deviceType 2) and 1.5 (deviceType 1)
        // sum to 4.5.
        for (spot in spots) {
            distance += if (2 == spot.deviceType) {
                0.0
            } else {
               spot.distance.toDouble()
            }
        }
        // monthDistance is overwritten even when the sum is 0.0, and refreshSportDisplay reads 0.0
        // as a reason to query again.
        monthDistance = distance
    }

    /**
     * Current sport type from SPORT_CURR_MODEL, with 100 as the default; 100 is the plan mode.
     * refreshSportDisplay maps 1 to 6 to names, and startGpsSport replaces 100 with 2 before
     * starting a session.
     */
    var sportModel = PreferenceStore.getInt("SPORT_CURR_MODEL", 100)
    /**
     * Chooses which card shows for sportModel, then fills the month total and the last-session
     * distance in the unit currently stored in CURR_UNIT. Models 1 to 6 show the GPS card. Model
     * 100 shows either the running-plan card, refreshed through updatePlanProgress, or the card
     * for choosing a plan, depending on initialize_plan.
     */
    fun refreshSportDisplay() {
        // The walk label is the fallback for 100 and for any value not listed in the when below.
        var sportName = ResourceHelper.getString(R.string.sport_type_walk)
        // The GPS card is shown by default; only model 100 below hides it again.
        requireView().findViewById<RelativeLayout>(R.id.rl_plan).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_gps).visibility = View.VISIBLE
        when (sportModel) {
            1 -> {
                sportName = ResourceHelper.getString(R.string.sport_type_walk)
            }

            2 -> {
                sportName = ResourceHelper.getString(R.string.sport_type_run)
            }
            3 -> {
                sportName = ResourceHelper.getString(R.string.sport_type_runindoor)
            }

            4 -> {
                sportName = ResourceHelper.getString(R.string.sport_type_hiking)
            }

            5 -> {
                sportName = ResourceHelper.getString(R.string.sport_type_cross_run)
            }
            6 -> {
                sportName = ResourceHelper.getString(R.string.sport_type_cycing)
            }

            100 -> {
                // initialize_plan true means a plan is running. Its card appears and
                // updatePlanProgress fills it, which can also end the plan through endPlan when
                // its days have passed.
                if (PreferenceStore.getBoolean("initialize_plan", false)) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_plan_beginner).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_gps).visibility = View.GONE

                    requireView().findViewById<RelativeLayout>(R.id.rl_plan).visibility = View.GONE
                    updatePlanProgress()
                } else {
                    // With no plan running, rl_plan is the only one of the three cards left
                    // visible.
                    requireView().findViewById<RelativeLayout>(R.id.rl_plan).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_gps).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_plan_beginner).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_plan_beginner).visibility =
                        View.GONE
                }
            }
        }
        // CURR_UNIT is read again here instead of using unitType, so the event_change_unit handler
        // that calls this method shows the new unit. The value 0 selects kilometres.
        if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
            // A month total still zero is reloaded, in this branch and in the mile branch.
            if (monthDistance == 0.0) {
                // Runs the same two queries as loadSportData, with the same deviceType 2
                // exclusion, inline for sportModel.
                val spotc: List<SportBean> =
                    SportBean().querySorted("date", Sort.DESCENDING) { equalTo("model", sportModel); equalTo("deviceType", 1) }

                if (!spotc.isEmpty()){
                    lastSportDistance = spotc.first().distance.toDouble()
                }

                val spots: List<SportBean> = SportBean().query { equalTo("model", sportModel); equalTo("year", DateUtils2.year(Date())); equalTo("month", DateUtils2.month(Date())) }
                var distance = 0.0
                for (spot in spots) {
                    distance += if (2 == spot.deviceType) {
                        0.0
                    } else {
                        spot.distance.toDouble()
                    }
                }
                monthDistance = distance
            }
            // For example, a month with no records after a session last month ends with both
            // values at 0.0, so both texts show 00.00.
            if (monthDistance == 0.0){
                lastSportDistance = 0.0
            }

            requireView().findViewById<ThemeTextView>(R.id.tv_center_last_time).text =
                OSportApplication.getContext().resources.getString(R.string.gpssport_lasttime)
            // The 00.00 pattern keeps at least two integer digits and two decimals: 3.4 becomes
            // 03.40 and 12.0 becomes 12.00. The text reads: this-month label, sport name, number,
            // kilometre label.
            requireView().findViewById<ThemeTextView>(R.id.ttv_total)
                .setText(
                    StringBuilder().append(OSportApplication.getContext().resources.getString(R.string.gpssport_thismonth))
                        .append(' ').append(sportName).append(' ').append(
                            DecimalFormat("00.00").apply {
                                decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                                    decimalSeparator = '.'  // 强制使用点号作为小数分隔符
                                }
                            }.format(monthDistance.toFloat())

                        ).append(' ')
                        .append(OSportApplication.getContext().resources.getString(R.string.kmdistanceunit))
                        .toString()
                )
            // The last-session value uses the same pattern, so 5.0 shows as 05.00.
            requireView().findViewById<ThemeTextView>(R.id.ttv_center_text).text =
                DecimalFormat("00.00").apply {
                    decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                        decimalSeparator = '.'  // 强制使用点号作为小数分隔符
                    }
                }.format(lastSportDistance.toFloat())

        } else {
            // As in the kilometre branch, a zero month total is reloaded and, still zero, clears
            // the last session.
            if (monthDistance == 0.0) loadSportData(sportModel)
            if (monthDistance == 0.0) lastSportDistance = 0.0
            // kmToMiles is the kilometre-to-mile factor. A month of 10 km gives 6.2137119, shown
            // as 06.21.
            var distanceKm = monthDistance
            var kmToMiles: Float = 0.62137119f
            requireView().findViewById<ThemeTextView>(R.id.tv_center_last_time)
                .setText(ResourceHelper.getString(R.string.gpssport_lasttime))
            requireView().findViewById<ThemeTextView>(R.id.ttv_total)
                .setText(ResourceHelper.getString(R.string.gpssport_thismonth) + " " + sportName + " " +
                        DecimalFormat("00.00").apply {
                            decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                                decimalSeparator = '.'  // 强制使用点号作为小数分隔符
                            }
                        }.format((distanceKm * kmToMiles.toDouble()).toFloat())
                        + " " + ResourceHelper.getString(R.string.imdistanceunit))

            // The same two variables are reused for the last session, so its kilometre value is
            // converted with the same factor.
            distanceKm = lastSportDistance
            kmToMiles = 0.62137119f
            requireView().findViewById<ThemeTextView>(R.id.ttv_center_text).text =
                DecimalFormat("00.00").apply {
                    decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                        decimalSeparator = '.'  // 强制使用点号作为小数分隔符
                    }
                }.format((distanceKm * kmToMiles.toDouble()).toFloat())
        }
    }

    /**
     * Read from SPORT_MODEL when the fragment is constructed, which is before initView writes
     * 1:2:6:4 to that key. The value initView writes is therefore seen only by onActivityResult
     * and by later instances. Each colon-separated item must parse as an Int, or toInt throws
     * NumberFormatException.
     */
    val sportModels: List<Int> = PreferenceStore
        .getString("SPORT_MODEL", "1:2:6:4:5").split(":").map { it.toInt() }
    /**
     * Backing list of the sport-type row. initView creates the adapter over this list, and
     * onActivityResult refills the same list before calling notifyDataSetChanged.
     */
    val sportTypes = mutableListOf<SportTypeBean>()
    /**
     * Null until initView creates it. onActivityResult uses a safe call, so a result that arrives
     * earlier only refills sportTypes.
     */
    var sportTypeAdapter: SelectSportAdapter? = null

    // 检查 state 的第 index 位是否为 1
    fun getEnableState(index: Int, state: Int): Boolean {
        // Shifts bit index down to position 0 and masks it with 1. For example, state 21 (binary
        // 10101) gives true for indexes 0, 2 and 4, which initView and scheduleReminders read as
        // Monday, Wednesday and Friday.
        val s = state shr index and 1
        return s == 1
    }

    /**
     * Reminders are placed on each enabled weekday over the 20..26 days after the start. Which
     * weekday a bit hits is the same in every time_format_week mode, as in initView. Returns
     * whether the calendar took every one.
     */
    fun scheduleReminders(): Boolean {
        // Starts true and can only go from true to false as the schedule callbacks report back.
        var scheduled = true
        // Bits 0 to 6 of select_weeks_date stand for Monday to Sunday, the same mapping the
        // planned-day test in initView uses.
        val flag: Int = PreferenceStore.getInt("select_weeks_date", 0)
        val d1 = getEnableState(0, flag)
        val d2 = getEnableState(1, flag)
        val d3 = getEnableState(2, flag)
        val d4 = getEnableState(3, flag)
        val d5 = getEnableState(4, flag)
        val d6 = getEnableState(5, flag)
        val d7 = getEnableState(6, flag)
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        calendarStart.time = DateFormatter.parseDate(
            DateFormatter.normalizeTimestamp(
                PreferenceStore.getLong("training_start_time", 0L).toString()
            )
        )
        // Adding a count with Calendar.HOUR moves the time the same way HOUR_OF_DAY would, so 8
        // hours and 0 minutes move a midnight start to 08:00.
        calendarStart.add(Calendar.HOUR, PreferenceStore.getInt("reminder_time_plan_hour", 8))
        calendarStart.add(
            Calendar.MINUTE,
            PreferenceStore.getInt("reminder_time_plan_minute", 0)
        )
        AppLogger.log(
            StringBuilder("输出getSecondTimestampTwo=")
                .append(PreferenceStore.getLong("training_start_time", 0L)).append('+')
                .toString()
        )
        calendarEnd.time = calendarStart.time
        calendarEnd.add(Calendar.DATE, 28)
        // The reminder cursor starts from calendarStart passed through DateFormatter.parseDate,
        // and the reminder hour and minute are added to it once more before the day loop begins.
        val calendar = Calendar.getInstance()
        calendar.time = DateFormatter.parseDate(calendarStart.time)
        calendar.add(Calendar.HOUR, PreferenceStore.getInt("reminder_time_plan_hour", 8))
        calendar.add(
            Calendar.MINUTE,
            PreferenceStore.getInt("reminder_time_plan_minute", 0)
        )
        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = DateFormatter.parseDate(
            DateFormatter.normalizeTimestamp(
                PreferenceStore.getLong("training_start_time", 0L).toString()
            )
        )
        nowCalendar.firstDayOfWeek = Calendar.MONDAY
        // This is the same count as in initView: the loop runs 28 - DAY_OF_WEEK times, and each
        // pass first adds one day. A Monday start (2) therefore visits start+1 through start+26,
        // which is a Saturday.
        val planRemainingComputedTime = 27 - nowCalendar[Calendar.DAY_OF_WEEK]
        var day: Int
        if (planRemainingComputedTime >= 0) {
            for (index2 in 0..planRemainingComputedTime) {
                calendar.add(Calendar.DATE, 1)
                calendar[7]
                // day renumbers the weekday according to time_format_week, which is 2 when unset.
                // Mode 0 adds 1 (Sunday 2 to Saturday 8), mode 1 keeps the Calendar values (Sunday
                // 1 to Saturday 7), and mode 2 subtracts 1 (Sunday 0 to Saturday 6). Setting
                // firstDayOfWeek in mode 0 does not change DAY_OF_WEEK.
                day = if (PreferenceStore.getInt("time_format_week", 2) == 0) {
                    calendar.firstDayOfWeek = 1
                    calendar[Calendar.DAY_OF_WEEK] + 1
                } else if (PreferenceStore.getInt("time_format_week", 2) == 1) {
                    calendar[Calendar.DAY_OF_WEEK]
                } else {
                    calendar[Calendar.DAY_OF_WEEK] - 1
                }

                AppLogger.log(
                    StringBuilder("输出day22===").append(day).append('+')
                        .append(calendar.time).append('+')
                        .append(PreferenceStore.getInt("time_format_week", 2))
                        .toString()
                )
                AppLogger.log(
                    StringBuilder("输出day22==\$+").append(d3).append("++").append(d4)
                        .append('+').append(d6).append('+').append(d5)
                        .append('+').append(d7).append('+').append(d2)
                        .append('+').append(d1).toString()
                )
                // Mode 0 checks each weekday bit against its shifted value: Monday 3, Tuesday 4
                // and so on up to Saturday 8, with Sunday 2. Each match schedules a reminder
                // titled plan_running_day with planContent as its body. It starts at the cursor
                // time and ends 5 * 60 * 1000 ms, five minutes, later.
                if (PreferenceStore.getInt("time_format_week", 2) == 0) {
                    if (d1 && day == 3) {
                        // The callback ANDs its Boolean into scheduled, so a single false reported
                        // before the return flips the result to false.
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }
                    if (d7 && day == 2) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }
                    if (d2 && day == 4) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }
                    if (d3 && day == 5){
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d4 && day == 6){

                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d5 && day == 7){
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d6 && day == 8){
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                }
                // Mode 1 compares day with the Calendar constants directly, because in this mode
                // day is DAY_OF_WEEK unchanged.
                if (PreferenceStore.getInt("time_format_week", 2) == 1) {
                    if (d1 && day == Calendar.MONDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }
                    if (d7 && day == Calendar.SUNDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d2 && day == Calendar.TUESDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d3 && day == Calendar.WEDNESDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d4 && day == Calendar.THURSDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d5 && day == Calendar.FRIDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d6 && day == Calendar.SATURDAY) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                }
                // Mode 2 compares against the shifted values (Sunday 0 … Saturday 6), with the same
                // offsets as the matching block in initView.
                if (PreferenceStore.getInt("time_format_week", 2) == 2) {
                    if (d1 && day == 1) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }
                    if (d7 && day == 0) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d2 && day == 2) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d3 && day == 3) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d4 && day == 4) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d5 && day == 5) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                    if (d6 && day == 6) {
                        ReminderManager.getInstance().schedule(
                            mActivity,
                            OSportApplication.getContext().resources.getString(R.string.plan_running_day),
                            planContent,
                            calendar.timeInMillis,
                            calendar.getTimeInMillis() + 5 * 60 * 1000,
                            0,
                            { scheduled = scheduled && it }
                        )
                    }

                }
                if (index2 == planRemainingComputedTime) {
                    break
                }
            }
        }
        // Returns true when no callback has reported false by the time the loop ends.
        return scheduled
    }

    /**
     * Removes the plan's reminders. Starting from the start date plus the reminder time, it steps
     * forward one day at a time and calls deleteReminder for each known plan text. The results of
     * deleteReminder are ignored, so this method reports nothing back to endPlan.
     */
    fun scheduleCalendarEvents() {
        val calendarStart = Calendar.getInstance()
        val nowCalendar2 = Calendar.getInstance()
        val time = DateFormatter.parseDate(DateFormatter.normalizeTimestamp(PreferenceStore.getLong("training_start_time",0L).toString()))
        calendarStart.time = time

        // The reminder hour and minute are added so that each timestamp passed to deleteReminder
        // carries that time of day on its date.
        calendarStart.add(Calendar.HOUR, PreferenceStore.getInt("reminder_time_plan_hour", 8))
        calendarStart.add(Calendar.MINUTE, PreferenceStore.getInt("reminder_time_plan_minute", 0))
        AppLogger.log(
            StringBuilder("输出getSecondTimestampTwo=")
                .append(PreferenceStore.getLong("training_start_time", 0L)).append('+')
                .append(calendarStart.time).toString()
        )

        val time2 = calendarStart.time
        nowCalendar2.time = DateFormatter.parseDate(time2)

        // The weekday flags are read only for the log below. Deletion runs on all 28 days, which
        // covers the 21 to 27 days that scheduleReminders can use.
        val flag: Int = PreferenceStore.getInt("select_weeks_date", 0)
        val monday = getEnableState(0, flag)
        val tuesday = getEnableState(1, flag)
        val wednesday = getEnableState(2, flag)
        val thursday = getEnableState(3, flag)
        val friday = getEnableState(4, flag)
        val saturday = getEnableState(5, flag)
        val sunday = getEnableState(6, flag)
        AppLogger.log(
            StringBuilder("输出day22==\$+").append(wednesday).append("++").append(thursday)
                .append('+').append(saturday).append('+').append(friday)
                .append('+').append(sunday).append('+').append(tuesday)
                .append('+').append(monday).toString()
        )
        // The loop steps through the 28 days after the start, a day at a time, and removes the
        // day's entry for each plan text. The current planContent and the three
        // fixed plan texts are all tried, so a reminder made under any plan level is removed.
        for (i in 0 until 28) {
            nowCalendar2.add(Calendar.DATE, 1)
            ReminderManager.getInstance().deleteReminder(mActivity
                , ResourceHelper.getString(R.string.plan_running_day)
                , planContent
                , nowCalendar2.getTimeInMillis()
                , { }
            )

            ReminderManager.getInstance().deleteReminder(mActivity
                , ResourceHelper.getString(R.string.plan_running_day)
                , ResourceHelper.getString(R.string.plan_competitive_content1)
                , nowCalendar2.getTimeInMillis()
                , { }
            )

            ReminderManager.getInstance().deleteReminder(mActivity
                , ResourceHelper.getString(R.string.plan_running_day)
                , ResourceHelper.getString(R.string.plan_beginner_content2)
                , nowCalendar2.getTimeInMillis()
                , { }
            )

            ReminderManager.getInstance().deleteReminder(mActivity
                , ResourceHelper.getString(R.string.plan_running_day)
                , ResourceHelper.getString(R.string.plan_beginner_content1)
                , nowCalendar2.getTimeInMillis()
                , { }
            )
        }
    }

    override fun initInjector() {

    }

    /**
     * Applies theme colour strings from the base fragment to this layout in three independent
     * blocks. Icons are tinted when the nav image colour is set. Backgrounds and plan-card text
     * change when the nav background colour is set. Main text changes when the global text colour
     * is set and a custom theme or night mode is on.
     */
    fun applyThemeColors() {
        // 图标颜色
        if (getnavImageColor1() != "") {

            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
            // stored colour must be in a form it accepts, such as #RRGGBB.
            requireView().findViewById<ImageView>(R.id.iv_add_sport).setColorFilter(
                if (getnavImageColor1() != ""
                    || !TextUtils.isEmpty(getnavImageColor1())
                ) Color.parseColor(
                    getnavImageColor1()
                ) else R.color.white
            )

            requireView().findViewById<ImageView>(R.id.iv_add_sport_old).setColorFilter(
                if (getnavImageColor1() != ""
                    || !TextUtils.isEmpty(getnavImageColor1())
                ) Color.parseColor(
                    getnavImageColor1()
                ) else R.color.white
            )
        }

        // 背景颜色
        if (getNavBackColor1() != "") {
            // Everything in this block, including the plan-card text colours, depends only on the
            // nav background colour being set. The cell-coloured cards take getHomeCellBackColor1
            // instead.
            requireView().findViewById<RelativeLayout>(R.id.rv_sport_models).setBackgroundColor(
                AppUtils.parseColor(getNavBackColor1()))
            requireView().findViewById<RelativeLayout>(R.id.rl_gps).setBackgroundColor(
                AppUtils.parseColor(getNavBackColor1()))
            requireView().findViewById<RelativeLayout>(R.id.rl_plan).setBackgroundColor(
                AppUtils.parseColor(getNavBackColor1()))
            requireView().findViewById<RelativeLayout>(R.id.rl_plan_beginner_km)
                .setBackgroundColor(AppUtils.parseColor(getHomeCellBackColor1())
                )
            requireView().findViewById<ThemeTextView>(R.id.tv_plan_beginner_content2).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_plan_completed_day)
                .setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            requireView().findViewById<ThemeTextView>(R.id.tv_manage_distance_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_total_time_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_detail_calories_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_weight_max_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg1_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_weight_value_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg2_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_caloriesunit_value_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_caloriesunit_plan).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )
            requireView().findViewById<TextView>(R.id.tv_plan_sync_calendar_content).setTextColor(
                AppUtils.parseColor(getglobalTextColor1())
            )

            requireView().findViewById<RelativeLayout>(R.id.cv_plan_beginner_content33).setBackgroundColor(
                AppUtils.parseColor(getHomeCellBackColor1())
            )

            // Checked and unchecked items get the same globalTextColor, so selecting a menu item
            // does not change its text colour.
            val colorStates = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    AppUtils.parseColor(getThemeColor()?.globalTextColor),
                    AppUtils.parseColor(getThemeColor()?.globalTextColor),
                )
            )

            requireView().findViewById<NavigationView>(R.id.bnv_plan).itemTextColor = colorStates

            requireView().findViewById<NavigationView>(R.id.bnv_plan).setBackgroundColor(
                AppUtils.parseColor(getHomeCellBackColor1())
            )
            // Exactly two background colours give a left-to-right gradient. iv_bgks takes it only
            // when sportModel is not the plan mode 100 at the time of the call, while ll_sport_sc
            // always takes it.
            if (getBackGroundColorLists()?.size == 2) {
                val colors = intArrayOf(
                    AppUtils.parseColor(getBackGroundColorLists()
                        ?.get(0)),
                    AppUtils.parseColor(getBackGroundColorLists()
                        ?.get(1))
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)

                if (sportModel != 100) {
                    requireView().findViewById<ImageView>(R.id.iv_bgks).apply {
                        setImageDrawable(gradientDrawable)
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.ll_sport_sc).apply {
                    background = gradientDrawable
                }
            } else {
                // Otherwise only the first background colour is used, with rules per theme.
                // babyblue tints the iv_bgks image, and any non-white theme under isCustomTheme
                // paints its background. black swaps in map_black and adds the background colour
                // for one package only.
                if (getThemeColor()?.themeName == "babyblue"){
                    requireView().findViewById<ImageView>(R.id.iv_bgks).setColorFilter(
                        AppUtils.parseColor(getBackGroundColorLists()
                            ?.get(0)))
                }

                if (getThemeColor()?.themeName != "white" && isCustomTheme){
                    requireView().findViewById<ImageView>(R.id.iv_bgks).setBackgroundColor(
                        AppUtils.parseColor(getBackGroundColorLists()
                            ?.get(0)))
                }

                if (getThemeColor()?.themeName == "black"){
                    requireView().findViewById<ImageView>(R.id.iv_bgks).setImageResource(R.mipmap.map_black)
                    if (packageName == "com.dradanor.tikkers"){
                        requireView().findViewById<ImageView>(R.id.iv_bgks).setBackgroundColor(
                            AppUtils.parseColor(getBackGroundColorLists()
                                ?.get(0)))
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.ll_sport_sc).apply {
                    setBackgroundColor(
                        AppUtils.parseColor(getBackGroundColorLists()
                            ?.get(0)))
                }
            }

        }
        // 文字颜色
        if (getglobalTextColor1() != "" &&
            (isCustomTheme || isNightMode)
        ) {

            // Reached only when the global text colour is set and a custom theme or night mode is
            // on. The plain default theme keeps the layout's own text colours.
            requireView().findViewById<ThemeTextView>(R.id.ttv_center_text).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.ttv_total).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_center_last_time).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.ttv_conn).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_plan_competitive_title).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
            requireView().findViewById<ThemeTextView>(R.id.tv_plan_beginner_title).setTextColor(
                AppUtils.parseColor(
                    getglobalTextColor1()
                )
            )
        }
    }

    /**
     * Starts GpsSportActivity with the model in the "model" extra. Plan mode 100 is turned into 2,
     * the run type, and the field keeps that value, so this fragment then behaves as if run had
     * been picked.
     */
    fun startGpsSport() {
        val intent = Intent(activity, GpsSportActivity::class.java)
        if (sportModel == 100) {
            sportModel = 2
        }
        intent.putExtra("model", sportModel)
        startActivity(intent)
    }

    /**
     * Wires every listener, builds the sport-type row, fills the month and plan cards, and
     * recomputes the plan statistics from stored records. It sets planContent, planTargetValue and
     * progressPercent, which updatePlanProgress and scheduleReminders read afterwards.
     */
    override fun initView() {
        // The old add icon is always shown. The new one is hidden here and shown further down only
        // while a plan is running.
        requireView().findViewById<ImageView>(R.id.iv_add_sport_old).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_add_sport).visibility = View.INVISIBLE
        // SPORT_MODEL is rewritten on every run of initView, and onActivityResult later reads it
        // back to rebuild the row.
        PreferenceStore.putValue("SPORT_MODEL", "1:2:6:4")
        // Registration also happens in onStart. unRegisterEventBus in onDestroyView is the only
        // place in this class that undoes it.
        registerEventBus(this)
        // Theme colours are applied before refreshSportDisplay runs, using sportModel as read from
        // preferences.
        applyThemeColors()
        requireView().findViewById<ImageView>(R.id.iv_add_sport_old)
            .setOnClickListener(SportAddClickListener(this))
        requireView().findViewById<CardView>(R.id.cd_go)
            .setOnClickListener(AlnoLiaClickListener(this))
        requireView().findViewById<ThemeTextView>(R.id.ttv_total)
            .setOnClickListener(TotalClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_goal)
            .setOnClickListener(GoalClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_settings)
            .setOnClickListener(SettingsClickListener(this))
        requireView().findViewById<ThemeTextView>(R.id.ttv_conn)
            .setOnClickListener(ConnClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_beginner_title_1km)
            .setOnClickListener(Beginner1KmClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_beginner_title_3km)
            .setOnClickListener(Beginner3KmClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_add_sport)
            .setOnClickListener(AddSportClickListener(this))

        AppLogger.log("输出===" + PreferenceStore.getBoolean("initialize_plan", false))
        // iv_add_sport is visible only while initialize_plan is true. INVISIBLE above keeps its
        // space in the layout, while GONE here removes it.
        if (PreferenceStore.getBoolean("initialize_plan", false)) {
            requireView().findViewById<ImageView>(R.id.iv_add_sport).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_add_sport).visibility =
                View.GONE
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_beginner_title_5km2)
            .setOnClickListener(Beginner5KmClickListener(this))
        requireView().findViewById<CardView>(R.id.cv_plan_beginner_content2)
            .setOnClickListener(PlanBeginnerClickListener(this))
        // When setting_switch_plan is true, the rl_dialog_running prompt is hidden. endPlan clears
        // the key after removing calendar reminders, and the prompt then comes back on the next
        // initView.
        if (PreferenceStore.getBoolean("setting_switch_plan", false)) {
            requireView().findViewById<RelativeLayout>(R.id.rl_dialog_running).visibility =
                View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_plan_sync_now).setOnClickListener(SyncNowClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_plan_sync_later).setOnClickListener(SyncLaterClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_gps_port_faq).setOnClickListener(GpsFaqClickListener(this))
        requireView().findViewById<OneCalendarView>(R.id.ocv_calendar).
        setOneCalendarClickListener { }
        // initView runs again on this instance when its view is rebuilt, so the row starts empty.
        sportTypes.clear()
        sportModels.forEach {
            // Model 3 is left out of the row here, while onActivityResult keeps every model listed
            // in SPORT_MODEL. The entry equal to sportModel is marked as selected.
            if (it != 3) sportTypes += SportTypeBean(it, it == sportModel)
        }
        // The plan mode (100) ends the row.
        sportTypes += SportTypeBean(100, 100 == sportModel)
        // 获取当前运动的在月份的运动距离和上一次运动的在月份的运动距离
        refreshSportDisplay()

        AppLogger.log(StringBuilder("dateList  ").append(sportTypes.size).toString())
        // 数据适配器赋值
        sportTypeAdapter = SelectSportAdapter(R.layout.item_layout_sport, sportTypes)
        // 运动类型布局，运动模式
        val manager = LinearLayoutManager(activity)
        // A horizontal layout manager lays the sport types out as a single scrolling row.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        sportTypeAdapter?.setOnItemClickListener(SportItemClickListener(this))
        requireView().findViewById<RecyclerView>(R.id.rv_sport_model).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_sport_model).adapter = sportTypeAdapter
        Date()
        val c1: Calendar = Calendar.getInstance()
        c1.time = DateFormatter.parseDate(
            DateFormatter.normalizeTimestamp(
                PreferenceStore.getLong("training_start_time", 0L).toString()
            )
        )
        c1.firstDayOfWeek = Calendar.MONDAY
        val mCurrentDay: Int = c1.get(Calendar.DAY_OF_WEEK)
        c1.add(Calendar.DATE, c1.firstDayOfWeek - mCurrentDay)
        c1.add(Calendar.DATE, 7 * 3)
        c1.time


        val flag: Int = PreferenceStore.getInt("select_weeks_date", 0)
        val d1 = getEnableState(0, flag)
        val d2 = getEnableState(1, flag)
        val d3 = getEnableState(2, flag)
        val d4 = getEnableState(3, flag)
        val d5 = getEnableState(4, flag)
        val d6 = getEnableState(5, flag)
        val d7 = getEnableState(6, flag)
        // Counts the set bits among 0 to 6, so state 21 gives 3. It is reset first because
        // initView can run again on the same instance.
        enabledDayCount = UNSET_VALUE
        if (d1){
            enabledDayCount+=1
        }

        if (d2){
            enabledDayCount+=1
        }

        if (d3){
            enabledDayCount+=1
        }

        if (d4){
            enabledDayCount+=1
        }

        if (d5){
            enabledDayCount+=1
        }

        if (d6){
            enabledDayCount+=1
        }

        if (d7){
            enabledDayCount+=1
        }
        // planLevel 0, which is also the value when select_weeks_km_goals is missing, selects the
        // 1 km text and target, and 1 selects 3 km. 2 and any other value select the competitive
        // plan with target 5.
        when(planLevel){
            0 ->{
                planContent = OSportApplication.getContext().resources.getString(R.string.plan_beginner_content1)
                planTargetValue = 1
            }
            1 ->{
                planContent = OSportApplication.getContext().resources.getString(R.string.plan_beginner_content2)
                planTargetValue = 3
            }
            else ->{
                planContent = OSportApplication.getContext().resources.getString(R.string.plan_competitive_content1)
                planTargetValue = 5
            }
        }
        // The same select_weeks_date mask is read again. The n-prefixed flags follow bits 0 to 6
        // as Monday to Sunday.
        val flag2: Int = PreferenceStore.getInt("select_weeks_date", 0)
        val nMonday = getEnableState(0, flag2)
        val nTuesday = getEnableState(1, flag2)
        val nWednesday = getEnableState(2, flag2)
        val nThursday = getEnableState(3, flag2)
        val nFriday = getEnableState(4, flag2)
        val nSaturday = getEnableState(5, flag2)
        val nSunday = getEnableState(6, flag2)
        // calendarStart is the day cursor for the record queries, starting at the start date plus
        // the reminder time. nowCalendarss is a second Calendar that takes each cursor date, so
        // mode 0 can change its firstDayOfWeek without touching the cursor.
        val calendarStart = Calendar.getInstance()
        val nowCalendarss = Calendar.getInstance()
        calendarStart.time = DateFormatter.parseDate(DateFormatter.normalizeTimestamp(PreferenceStore.getLong("training_start_time",0L).toString()))
        calendarStart.add(Calendar.HOUR, PreferenceStore.getInt("reminder_time_plan_hour", 8))
        calendarStart.add(Calendar.MINUTE, PreferenceStore.getInt("reminder_time_plan_minute", 0))

        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = DateFormatter.parseDate(
            DateFormatter.normalizeTimestamp(
                PreferenceStore.getLong("training_start_time", 0L).toString()
            )
        )
        nowCalendar.firstDayOfWeek = Calendar.MONDAY
        // As in scheduleReminders, the loop visits the 28 - DAY_OF_WEEK days after the start, up
        // to the Saturday that closes the plan.
        val planRemainingComputedTime = 27 - nowCalendar[Calendar.DAY_OF_WEEK]
        var day : Int
        // The totals start again from zero each time initView runs.
        completedDayCount = UNSET_VALUE
        // plannedDayCount counts loop days whose weekday bit is set, whether or not the day was
        // completed, and becomes the divisor for progress.
        var plannedDayCount = 0
        planTotalTime = 0
        planTotalDistance = 0f
        planTotalCalories = 0f
        if (planRemainingComputedTime >= 0){
            for (index2 in 0..planRemainingComputedTime){
                calendarStart.add(Calendar.DATE, 1)
                // Records for the cursor's day come from DaySportQuery. They are fetched for every
                // day in the loop, although only planned days use them.
                val planDateAndDistance = OSportApplication.getContext().run {
                    SportBean().query(
                        DaySportQuery(
                            calendarStart
                        )
                    )
                }
                nowCalendarss.time = calendarStart.time
                nowCalendarss.get(7)
                // A planned day: its weekday's bit (bit 0 Monday .. bit 6 Sunday) is set.
                if (getEnableState((nowCalendarss[Calendar.DAY_OF_WEEK] + 5) % 7, flag2)) plannedDayCount += 1
                // Weekday numbering per time_format_week is the same as in scheduleReminders. The
                // planned-day test just above maps Calendar values with (DAY_OF_WEEK + 5) % 7:
                // Monday 2 gives bit 0, Saturday 7 gives bit 5 and Sunday 1 gives bit 6.
                day =  if (PreferenceStore.getInt("time_format_week", 2) == 0){
                    nowCalendarss.firstDayOfWeek = 1
                    nowCalendarss[Calendar.DAY_OF_WEEK] + 1
                } else if (PreferenceStore.getInt("time_format_week", 2) == 1) {
                    nowCalendarss[Calendar.DAY_OF_WEEK]
                } else {
                    nowCalendarss[Calendar.DAY_OF_WEEK] - 1
                }

                if (PreferenceStore.getInt("time_format_week", 2) == 0) {
                    // Mode 0 values are Sunday 2, Monday 3 and so on up to Saturday 8. Each block
                    // sums distance, sportTime and calories over all of the day's records. Only a
                    // day that reaches the target adds its sums to the plan totals, so a short day
                    // contributes nothing, not even its time or calories.
                    if (nMonday && day == 3) {
                        // For example, two records of 0.6 on a day with planTargetValue 1 sum to
                        // 1.2 and count as one completed day.
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        // A day counts as completed when its summed distance reaches
                        // planTargetValue (1, 3 or 5 km).
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nSunday && day == 2) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nTuesday && day == 4) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nWednesday && day == 5) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nThursday && day == 6) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nFriday && day == 7) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nSaturday && day == 8) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }
                }

                // Mode 1 compares with the Calendar constants, as scheduleReminders does.
                if (PreferenceStore.getInt("time_format_week", 2) == 1) {
                    if (nMonday && day == Calendar.MONDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nSunday && day == Calendar.SUNDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nTuesday && day == Calendar.TUESDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nWednesday && day == Calendar.WEDNESDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nThursday && day == Calendar.THURSDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nFriday && day == Calendar.FRIDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nSaturday && day == Calendar.SATURDAY) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }
                }

                // In mode 2, bits 0..5 are matched to 1..6 (Monday..Saturday) and bit 6 to 0
                // (Sunday). This selects the same dates as modes 0 and 1.
                if (PreferenceStore.getInt("time_format_week", 2) == 2){
                    if (nMonday && day == 1) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nSunday && day == 0) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nTuesday && day == 2) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nWednesday && day == 3) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nThursday && day == 4) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nFriday && day == 5) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }

                    if (nSaturday && day == 6) {
                        var completedSingleDayDistance0 = 0f
                        var planCompletedDayTime0 = 0
                        var planCompletedDaySharedCalories0 = 0f
                        for (element in planDateAndDistance) {
                            completedSingleDayDistance0 += element.distance.toFloat()
                            planCompletedDayTime0 += element.sportTime.toInt()
                            planCompletedDaySharedCalories0 += element.calories
                        }
                        if (completedSingleDayDistance0 >= planTargetValue) {
                            completedDayCount += 1
                            planTotalTime += planCompletedDayTime0
                            planTotalDistance += completedSingleDayDistance0
                            planTotalCalories += planCompletedDaySharedCalories0
                        }
                    }
                }
                if (index2 == planRemainingComputedTime) {
                    break
                }
            }
        }
        // Unit 1 converts the kilometre total to miles before display, so 5.0 becomes about 3.107.
        if (1 == unitType) {
            planTotalDistance *= 0.62137119f
        }
        // The 0.00 pattern drops the leading zero that the month line keeps, so 3.107 shows as
        // 3.11.
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_max_plan)
            .text = DecimalFormat("0.00").apply {
                decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US).apply {
                    decimalSeparator = '.'  // 强制使用点号作为小数分隔符
                }
            }.format(planTotalDistance)
        // Integer division by 60 truncates, so a total of 125 shows as 2.
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_value_plan)
            .setText(StringBuilder("").append(planTotalTime / 60).toString())
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg1_plan)
            .setText(distanceUnits[unitType])
        // Float.toString gives forms such as 250.0, without the fixed decimals used for distance.
        requireView().findViewById<ThemeTextView>(R.id.tv_caloriesunit_value_plan)
            .setText(planTotalCalories.toString())
        AppLogger.log("输出plandDistanceTarget=" +
                completedDayCount + "++" +
                planTargetValue + "++" +
                enabledDayCount)
        // planTargetValue is 1, 3 or 5 at this point, so the product is zero exactly when no
        // weekday bit is set. Progress is then 0 and no division takes place.
        if (planTargetValue * enabledDayCount == UNSET_VALUE) {
            requireView().findViewById<ProgressBar>(R.id.ver_wrap_content).progress = 0
            progressPercent = 0
        } else {
            // The divisor is the number of planned days in the plan's days above, where each
            // enabled weekday falls three or four times. For example, 12 planned days and 6
            // completed gives 6 * 100 / 12 = 50. Integer division truncates, so 5 completed gives 41.
            requireView().findViewById<ProgressBar>(R.id.ver_wrap_content).progress =
                completedDayCount * 100 / plannedDayCount
            progressPercent = completedDayCount * 100 / plannedDayCount
        }
        // This second call runs after progressPercent is set. It replaces what the earlier
        // refreshSportDisplay call in this method showed from older values.
        updatePlanProgress()
        // The plan text under the title is the planContent chosen above for planLevel.
        requireView().findViewById<ThemeTextView>(R.id.tv_plan_beginner_content2).text = planContent


        // The plan card's menu is handled by NavigationItemSelectedListener, which receives this
        // fragment.
        requireView().findViewById<NavigationView>(R.id.bnv_plan)
            .setNavigationItemSelectedListener(NavigationItemSelectedListener(this))
    }

    /**
     * Fills monthDistance and lastSportDistance for the current model. refreshSportDisplay queries
     * again on its own if the total is still 0.0.
     */
    override fun lazyLoadData() {
        loadSportData(sportModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_start_sport
    }

    /**
     * Request 1 with result code 1 rebuilds the sport-type row from SPORT_MODEL, keeping the same
     * list for the adapter. Any other code, or a null Intent, leaves the row unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("requestCode $requestCode   resultCode $resultCode  data $data")
        when (requestCode) {
            1 -> {
                if (1 == resultCode && data != null) {
                    data.getIntArrayExtra("result")
                    // Unlike initView, model 3 stays in the row if SPORT_MODEL lists it, and a
                    // non-numeric item throws NumberFormatException from toInt.
                    val models = PreferenceStore.getString("SPORT_MODEL", "1:2:6:4:5")
                        .split(":").map { it.toInt() }
                    sportTypes.clear()
                    models.forEach {
                        sportTypes += SportTypeBean(it, it == sportModel)
                    }
                    // The plan mode (100) ends the row, as in initView.
                    sportTypes += SportTypeBean(100, 100 == sportModel)
                    sportTypeAdapter?.notifyDataSetChanged()
                }
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handlers below use requireView, which throws IllegalStateException when there is no
        // view, so they are unregistered together with the view.
        unRegisterEventBus(this)
    }

    /**
     * onEvent and onGetEvent both subscribe to MessageEvent, so EventBus delivers each posted
     * MessageEvent to both on the main thread. event_change_unit does nothing here and is handled
     * in onGetEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.messageType) {
            "event_initialize" -> {
                // event_initialize shows the running-plan card in place of the plan-choice card
                // without recomputing the totals that initView computes.
                requireView().findViewById<RelativeLayout>(R.id.rl_plan_beginner).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_plan).visibility = View.GONE
            }
            "event_change_unit" -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(eventData: MessageEvent) {
        when (eventData.messageType) {
            "UPDATE_TYPE_GPS_COUNT" -> {
                // message must be an Int, or the cast throws ClassCastException. Counts above 30
                // give the strong icon, 21 to 30 medium, 11 to 20 weak, and 10 or fewer none; for
                // example, 25 gives medium.
                val count = eventData.message as Int
                AppLogger.log("接收卫星数量 " + count + " ")
                var drawableLeft = if (count > 30) {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.gps_strong
                    )
                } else if (count > 20) {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.gps_medium
                    )
                } else if (count > 10) {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.gps_weak
                    )
                } else {
                    ContextCompat.getDrawable(
                        OSportApplication.getContext(),
                        R.mipmap.gps_no
                    )
                }
                // The icon goes in the third argument, the right-hand slot, and the other three
                // slots are cleared.
                requireView().findViewById<ThemeTextView>(R.id.ttv_gps_count)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawableLeft,
                        null
                    )
            }
            "event_change_unit" -> {
                // Redraws the month and last-session lines in the unit now stored in CURR_UNIT.
                // The plan card keeps the unitType that was read at construction.
                refreshSportDisplay()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is repeated on each start, while unregistering happens only in
        // onDestroyView.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * For a connected device, the heart-rate card and bpm text are shown only when there are
     * HeartRateBean rows for its BLE address and device_support_hr is set; otherwise the connect
     * prompt is shown. While connected with no rows, the bpm views keep the visibility they
     * already had.
     */
    override fun viewResume() {
        val address = UserDataStore.getInstance().getDeviceInfo().bleAddress
        if (DeviceManager2.getInstance().isConnected()) {
            val list = HeartRateBean().query { equalTo("macAddress", address) }
            val sop: Boolean = PreferenceStore.getBoolean("device_support_hr", false)
            if (!list.isEmpty() and sop) {
                requireView().findViewById<ThemeTextView>(R.id.ttv_bpm).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardview).visibility = View.VISIBLE
            }
            requireView().findViewById<ThemeTextView>(R.id.ttv_conn).visibility = View.GONE
        } else {
            requireView().findViewById<ThemeTextView>(R.id.ttv_bpm).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardview).visibility = View.GONE
            requireView().findViewById<ThemeTextView>(R.id.ttv_conn).visibility = View.VISIBLE
        }


        // Sorted newest first, so first() is the latest reading. Its text is set whenever rows
        // exist and support is on, even while disconnected with the views hidden.
        val hisList =
            HeartRateBean().querySorted("date", Sort.DESCENDING) { equalTo("macAddress", address) }

        if (PreferenceStore.getBoolean("device_support_hr", false) and
            hisList.isNotEmpty()
        ) {
            requireView().findViewById<ThemeTextView>(R.id.ttv_bpm)
                .text =
                "${hisList.first().heartrate} ${getString(R.string.today_bpm_oneup)}"
        }
    }
}
