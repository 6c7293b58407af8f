/*
 * Collects sleep records from the device and, after reading finishes, turns the precision records
 * into per-minute sleep segments and saved totals through HealthDataStore. Both lists arrive in
 * Ref.ObjectRef holders owned by the caller, so onSleepDataChange and the background task in
 * onReadSleepComplete work on the same lists the caller sees. When day is true, precision records
 * accumulate in one list; every other record replaces the single entry in the other list.
 * onReadSleepComplete stamps the query time on the manager and then queues the parsing and saving
 * on TaskExecutor, so storage happens off the calling thread.
 */
package com.dradanor.orunningplus.manager

import app.util.AppUtils
import app.device.sync.HealthDataStore
import app.util.Logger
import app.util.date.TaskExecutor
import com.evmero.protocol.listener.data.ISleepDataListener
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SleepPrecisionData
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

class SleepDataListener(
    day: Boolean,
    sleepPrecisionList: Ref.ObjectRef<MutableList<SleepPrecisionData>?>,
    sleepDataList: Ref.ObjectRef<MutableList<SleepData>?>,
    manager: EvmeroManager
) : ISleepDataListener {
    val day: Boolean
    val sleepPrecisionList: Ref.ObjectRef<MutableList<SleepPrecisionData>?>
    val sleepDataList: Ref.ObjectRef<MutableList<SleepData>?>
    val manager: EvmeroManager

    override fun onSleepDataChange(date: String?, sleepData: SleepData) {
        Logger.log(
            AppUtils.newBuilderString("返回睡眠的数据：day==").append(day).append('+').append(date)
                .append(" sleepData=").append(sleepData.date).append("--")
                .append(sleepData.sleepLine).toString()
        )
        // Precision records accumulate only when day is true. Any other record, including a
        // precision record when day is false, empties sleepDataList and leaves only this latest
        // one. If a holder's element is null, the record is dropped without notice.
        if (sleepData is SleepPrecisionData && day) {
            sleepPrecisionList.element?.add(sleepData)
        } else {
            sleepDataList.element?.clear()
            sleepDataList.element?.add(sleepData)
        }
    }

    override fun onSleepProgress(progress: Float) {}
    override fun onSleepProgressDetail(date: String?, state: Int) {}

    /**
     * The query time is stamped before the background work is queued, so it is set even if saving
     * later fails.
     */
    override fun onReadSleepComplete() {
        Logger.log(
            AppUtils.newBuilderString("输出睡眠读取结束￥").append(sleepPrecisionList.element?.size).append("++")
                .append(sleepDataList.element?.size).append(' ').append(sleepPrecisionList.element)
                .toString()
        )
        //记录最后一次查询的睡眠的时间
        manager.setTodayQueryLastTime(System.currentTimeMillis())
        // The task runs later on the executor and reads the lists through their holders, so it
        // sees their contents at the time it runs.
        val thread = Runnable {
            val mCalendar = Calendar.getInstance()
            // These end up holding only the last record's values, because each pass of the loop
            // overwrites them rather than adding.
            var deepSleepS = 0
            var lowSleepS = 0

            val mCalendar2 = Calendar.getInstance()
            if (day) {
                if (sleepPrecisionList.element != null) {
                    Logger.log(
                        AppUtils.newBuilderString("输出it++").append(sleepPrecisionList.element?.size)
                            .append("++").append(sleepPrecisionList.element).toString()
                    )

                    // Expects the toString form of the device's time values, in the form TimeData
                    // [yyyy-MM-dd HH:mm:ss]. Any other text makes parse throw a ParseException
                    // inside the background task.
                    val date = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'")
                    // At least one record is needed before anything is saved. With none, the
                    // list is only cleared below.
                    if (sleepPrecisionList.element!!.size > 0) {
                        val dateString = AppUtils.newBuilderString("").append(
                            sleepPrecisionList.element!!.get(0).sleepDown
                        ).toString()
                        // The first record's sleepDown becomes the date passed to
                        // saveSleepAndSync, so the totals are stored under that record's
                        // fall-asleep time.
                        val mDate = date.parse(dateString)
                        var index: Int
                        for (data in sleepPrecisionList.element!!) {
                            if (day) {
                                val dateString = AppUtils.newBuilderString("").append(
                                    data.sleepDown
                                ).toString()
                                val dateEndString = AppUtils.newBuilderString("").append(
                                    data.sleepUp
                                ).toString()
                                val mDate2 = date.parse(dateString)
                                val mDateEnd2 = date.parse(dateEndString)
                                // Moves the fall-asleep time back one day. mCalendar then also
                                // serves as the per-minute cursor in the loop below.
                                mCalendar.setTime(mDate2)
                                mCalendar.add(Calendar.DATE, -1)
                                val mDate2Handler = mCalendar.getTime()
                                mCalendar2.setTime(mDate2Handler)
                                // The end time is the shifted start plus one minute per sleepLine
                                // character. For example, a 420-character line gives an end 7
                                // hours after the shifted start.
                                mCalendar2.add(Calendar.MINUTE, data.sleepLine!!.length)
                                val mDateEnd2Handler = mCalendar2.getTime()
                                val deepSleep = data.deepSleepTime
                                val lowSleep = data.lowSleepTime
                                val allSleep = data.allSleepTime
                                deepSleepS = deepSleep
                                // The expression reduces to allSleep minus deepSleep. For example,
                                // allSleep 420 and deepSleep 120 give a lowSleepS of 300.
                                lowSleepS = allSleep - deepSleepS - lowSleep + lowSleep
                                Logger.log(
                                    "输出mDate2mDate2=" + mDate2Handler + " ++" + mDateEnd2Handler + " dateString" + dateString + " dateEndString" + dateEndString
                                )
                                // Writes an opening segment with arguments 1, 1 at the shifted
                                // start, before the per-minute segments, using the same computed
                                // end.
                                HealthDataStore.saveSleepSubSegmentRange(mDate2Handler, 1, 1, mDateEnd2Handler)
                                val sleepLine = data.sleepLine
                                if (sleepLine != null) {
                                    index = 0
                                    // Reads one sleepLine character per minute. The cursor
                                    // advances before each save, so the first character is stored
                                    // one minute after the shifted start. '0' is saved with code
                                    // 2, '1' with 1, and both '2' and '4' with 0. Any other
                                    // character saves nothing but still moves the cursor forward.
                                    while (index < sleepLine.length) {
                                        val c = sleepLine[index]
                                        index++
                                        mCalendar.add(Calendar.MINUTE, 1)
                                        if (c == '0') {
                                            HealthDataStore.saveSleepSubSegmentRange(mCalendar.getTime(), 2, 1, mDateEnd2Handler)
                                        } else if (c == '1') {
                                            HealthDataStore.saveSleepSubSegmentRange(mCalendar.getTime(), 1, 1, mDateEnd2Handler)
                                        } else if (c == '2') {
                                            HealthDataStore.saveSleepSubSegmentRange(mCalendar.getTime(), 0, 1, mDateEnd2Handler)
                                        } else if (c == '4') {
                                            HealthDataStore.saveSleepSubSegmentRange(mCalendar.getTime(), 0, 1, mDateEnd2Handler)
                                        }
                                    }
                                    Logger.log(AppUtils.newBuilderString("输出indexindex=").append(index).toString())
                                }
                            }
                        }
                        // Called once after all records, with the first record's start time and
                        // the totals taken from the last record.
                        HealthDataStore.saveSleepAndSync(mDate!!, lowSleepS, deepSleepS, 0)
                        Logger.log(
                            "输出mDate2mDate2deepSleepmDate+" + mDate + " deepSleep" + deepSleepS + "lowSleep" + lowSleepS
                        )
                    }
                    // Cleared after every run, including runs with no records, so the
                    // next read starts empty.
                    sleepPrecisionList.element?.clear()
                }
            }
        }
        // Queued under the name syncSleepData, so exceptions from parsing or saving arise on that
        // executor and not in this callback.
        TaskExecutor.Holder.executor.execute(
            "syncSleepData",
            thread
        )
    }

    /**
     * The properties have no initialisers, so this block must assign all four from the constructor
     * parameters.
     */
    init {
        this.day = day
        this.sleepPrecisionList = sleepPrecisionList
        this.sleepDataList = sleepDataList
        this.manager = manager
    }
}
