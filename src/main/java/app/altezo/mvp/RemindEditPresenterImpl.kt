/*
 * Holds the state of one reminder being edited and turns it into a device text alarm. The setters
 * fill in the time, text, type and seven repeat flags. setReminderTime checks and formats the time
 * for the view, and loadTimeOptions offers picker lists around it. saveRemind checks the time
 * again, builds a RemindTextBean, runs the deleteEdited callback, writes the bean over BLE and
 * posts an alarm update. Repeat flags should be set before setReminderTime or saveRemind, since
 * both read them. View calls are skipped while no view is attached.
 */
package app.altezo.mvp

import app.device.sync.BleManager
import app.device.sync.UserDataStore
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.DateUtils2
import com.dradanor.orunningplus.bean.RemindTextBean
import org.greenrobot.eventbus.EventBus
import java.util.Date

class RemindEditPresenterImpl : RemindEditPresenter {
    private var view: RemindEditView? = null
    private var type: Int = 4
    /**
     * Kept as zero-padded "HH:mm"; loadTimeOptions and saveRemind split it on ':' and parse both
     * parts, so it must keep that shape.
     */
    private var time = "00:00"
    private var customText = ""
    private var deleteEdited: () -> Unit = {}

    /**
     * A repeat flag counts as selected only when it equals 1; saveRemind writes the raw value as
     * one character of the repeat string.
     */
    private var repeatWed: Int = 0
    private var repeatThu: Int = 0
    private var repeatFri: Int = 0
    private var repeatSat: Int = 0
    private var repeatSun: Int = 0
    private var repeatMon: Int = 0
    private var repeatTue: Int = 0

    override fun setCustomText(text: String?) {
        if (text != null) {
            customText = text
        }
    }

    override fun setRepeatSunday(isRepeat: Int) {
        repeatSun = isRepeat
    }

    override fun attachView(mRootView: RemindEditView) {
        view = mRootView
    }


    override fun setReminderTime(hour: String?, min: String?) {
        if (hour == null || min == null) {
            return
        }
        // If a part does not parse, the exception is logged and parsing stops, so "7","x" gives
        // 07:00 and "x","30" gives 00:00.
        var houtInt = 0
        var minInt = 0
        try {
            houtInt = hour.toInt()
            minInt = min.toInt()
        } catch (e: Exception) {
            AppLogger.instance.error("setReminderTime  ", e)
        }

        val date = Date()
        val instance = DateUtils2.instance
        val currHour = instance.getHour(date)
        val currMin = instance.getMinute(date)
        val currWeekIndex = instance.getWeekIndex(date)


        AppLogger.instance.log("currWeekIndex " + currWeekIndex)
        AppLogger.instance.log("isRepeatWed " + repeatFri)
        AppLogger.instance.log("currHour " + currHour)
        AppLogger.instance.log("currMin " + currMin)
        AppLogger.instance.log("houtInt " + houtInt)
        AppLogger.instance.log("minInt " + minInt)
        // Week index 0 is matched to Monday and 6 to Sunday; any other value counts as not
        // selected.
        val isSelectCurr = when (currWeekIndex) {
            0 -> repeatMon == 1
            1 -> repeatTue == 1
            2 -> repeatWed == 1
            3 -> repeatThu == 1
            4 -> repeatFri == 1
            5 -> repeatSat == 1
            6 -> repeatSun == 1
            else -> false
        }

        AppLogger.instance.log("isSelectCurr  $isSelectCurr")
        AppLogger.instance.log("minInt-currMin<=2  ${minInt - currMin <= 2})")
        AppLogger.instance.log("currHour==houtInt  ${currHour == houtInt})")
        // CRP devices cannot take an alarm due within the next two minutes of today
        if (isSelectCurr && (houtInt * 60 + minInt) - (currHour * 60 + currMin) in 1..2 && UserDataStore.getInstance().deviceInfo.deviceType == "DEVICE_CRP") {
            // Example: at 08:58 a choice of 09:00 gives 540 - 538 = 2 and is refused, while 09:01
            // (3) or 08:58 itself (0) passes; on refusal the stored time keeps its old value.
            view?.showCrpRestriction()
            return
        }

        time = "%02d".format(houtInt) + ":" + "%02d".format(minInt)

        view?.showTime(time)
    }

    override fun setRepeatWednesday(isRepeat: Int) {
        repeatWed = isRepeat
    }

    override fun detachView() {
        view = null
    }

    override fun setRepeatFriday(isRepeat: Int) {
        repeatFri = isRepeat
    }

    override fun setRepeatThursday(isRepeat: Int) {
        repeatThu = isRepeat
    }

    override fun setRepeatSaturday(isRepeat: Int) {
        repeatSat = isRepeat
    }

    /**
     * Uses the time last accepted by setReminderTime, or "00:00" if none was, and repeats the
     * two-minute check against the current clock and repeat flags.
     */
    override fun saveRemind() {
        val date = Date()
        val instance = DateUtils2.instance
        val currHour = instance.getHour(date)
        val currMin = instance.getMinute(date)
        val currWeekIndex = instance.getWeekIndex(date)

        val isSelectCurr = when (currWeekIndex) {
            0 -> repeatMon == 1
            1 -> repeatTue == 1
            2 -> repeatWed == 1
            3 -> repeatThu == 1
            4 -> repeatFri == 1
            5 -> repeatSat == 1
            6 -> repeatSun == 1
            else -> false
        }

        if (time.isEmpty()) {
            return
        }
        val split = time.split(":")
        val selectHour = split[0].trim().toInt()
        val selectMin = split[1].trim().toInt()
        // Refusal here returns before deleteEdited runs, so an edited reminder stays stored.
        if (isSelectCurr && (selectHour * 60 + selectMin) - (currHour * 60 + currMin) in 1..2 && UserDataStore.getInstance().deviceInfo.deviceType == "DEVICE_CRP") {
            view?.showCrpRestriction()
            return
        }


        // Repeat days in device order, Wednesday first
        val stringBuilder = StringBuilder()
        stringBuilder.append(repeatWed)
        stringBuilder.append(repeatThu)
        stringBuilder.append(repeatFri)
        stringBuilder.append(repeatSat)
        stringBuilder.append(repeatSun)
        stringBuilder.append(repeatMon)
        stringBuilder.append(repeatTue)

        // One more '0' follows the seven day digits, always for other device types but for
        // FITCLOUD and FUNDO only when Tuesday is not 1. Example: Wednesday and Monday give
        // "10000100"; adding Tuesday gives "1000011" on FITCLOUD or FUNDO and "10000110"
        // elsewhere.
        val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
        if (deviceType == "DEVICE_FITCLOUD" || deviceType == "DEVICE_FUNDO") {
            if (repeatTue != 1)
                stringBuilder.append("0")
        } else {
            stringBuilder.append("0")
        }

        val remindTextBean = RemindTextBean().apply {
            this.bleMac = UserDataStore.getInstance().deviceInfo.bleAddress
            // remind stays false, which is the value RemindListPresenterImpl filters on when
            // listing reminders.
            this.remind = false
            this.open = true
            this.repeat = stringBuilder.toString()
            this.type = this@RemindEditPresenterImpl.type
            this.startHour = selectHour
            this.startMinute = selectMin
            this.customText = this@RemindEditPresenterImpl.customText
        }
        AppLogger.instance.log("保存文本闹钟  ${remindTextBean}")
        // An edited reminder is replaced: the stored one goes only now, so no copy is left.
        deleteEdited()
        // The bean is written as a one-element list and sent, then UPDATE_TYPE_ALARM is posted on
        // the default EventBus.
        val bytePool = BleManager.getInstance4()
        bytePool.writeTextReminds(listOf(remindTextBean))
        bytePool.sendTextAlarms()


        AndroidUtils.postMessage("UPDATE_TYPE_ALARM", EventBus.getDefault())
    }

    override fun setRepeatTuesday(isRepeat: Int) {
        repeatTue = isRepeat
    }

    override fun setRepeatMonday(isRepeat: Int) {
        repeatMon = isRepeat
    }

    override fun setDeleteEdited(deleteEdited: () -> Unit) {
        this.deleteEdited = deleteEdited
    }

    override fun setType(type: Int) {
        this.type = type
    }

    /**
     * Builds two-digit labels "00" to "59" for minutes and "00" to "23" for hours in one pass,
     * then preselects the hour and minute of the current time, which are 0 and 0 if none was set.
     */
    override fun loadTimeOptions() {
        val hours = ArrayList<String>()
        val mins = ArrayList<String>()
        for (index in 0..59) {
            val value = buildString {
                if (index > 9) {
                    this.append("")
                } else this.append("0")
                this.append(index)
            }
            mins.add(value)
            if (index < 24) {
                hours.add(if (index > 9) "" + index else "0" + index)
            }
        }

        val split = time.split(":")
        val selectHour = split[0].trim().toInt()
        val selectMin = split[1].trim().toInt()
        view?.showTimeOptions(hours, mins, selectHour, selectMin)
    }
}
