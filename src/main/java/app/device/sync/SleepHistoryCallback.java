/*
 * Handles a history sleep reply. A null map is logged as a failure; otherwise the map's string
 * form is parsed by Gson into sleep records. For each record it logs the fields and adds to the
 * light, deep and awake-plus-REM totals. It also saves a gap segment when the previous record
 * ended over an hour earlier, and saves each detail segment by type through
 * HealthDataStore.Recorder. After the loop, one summary dated at the first record's start is saved
 * and synced. A null response or an empty list ends the call with nothing saved.
 */
package app.device.sync;

import app.ble.sdk.listener.DataResponse;
import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.YCSleepData;
import com.dradanor.orunningplus.bean.YCSleepInfo;
import com.dradanor.orunningplus.bean.YCSleepResponseData;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.util.AppLogger;
import app.util.DateUtils2;
import support.outline.OutlineSupport;

public final class SleepHistoryCallback implements DataResponse {
    public static final SleepHistoryCallback INSTANCE = new SleepHistoryCallback();

    @Override
    public final void onDataResponse(int code, float ratio, HashMap map) {
        List<YCSleepData> list;
        if (map != null) {
            AppLogger.instance.log("同步历史睡眠成功" + map);
            YCSleepResponseData responseData = new Gson().fromJson(map.toString(), YCSleepResponseData.class);
            if (responseData == null) {
                list = null;
            } else {
                list = responseData.getData();
            }
            if (list != null && !list.isEmpty()) {
                // The summary date comes from the first record even when that record is later
                // skipped by the start-time check.
                Date firstStartDate = DateUtils2.formatter.parse(String.valueOf(list.get(0).getStartTime()));
                int lightTotal = 0;
                int awakeTotal = 0;
                int deepTotal = 0;
                Date previousEndDate = null;
                for (YCSleepData sleepRecord : list) {
                    int wakeCount = sleepRecord.getWakeCount();
                    int deepSleepCount = sleepRecord.getDeepSleepCount();
                    int rapidEyeMovementTotal = sleepRecord.getRapidEyeMovementTotal();
                    int lightSleepCount = sleepRecord.getLightSleepCount();
                    int wakeDuration = sleepRecord.getWakeDuration();
                    long startTime = sleepRecord.getStartTime();
                    int lightSleepTotal = sleepRecord.getLightSleepTotal();
                    long endTime = sleepRecord.getEndTime();
                    int deepSleepTotal = sleepRecord.getDeepSleepTotal();
                    List<YCSleepInfo> sleepData = sleepRecord.getSleepData();
                    AppLogger appLogger = AppLogger.instance;
                    StringBuilder builder = OutlineSupport.builderOf("wakeCount=￥", wakeCount, " deepSleepCount￥", deepSleepCount, " rapidEyeMovementTotal￥");
                    OutlineSupport.appendIntPairs(builder, rapidEyeMovementTotal, "lightSleepCount ", lightSleepCount, " wakeDuration ￥");
                    builder.append(wakeDuration);
                    builder.append(" startTime￥");
                    builder.append(startTime);
                    builder.append(" lightSleepTotal￥");
                    builder.append(lightSleepTotal);
                    builder.append("endTime ￥");
                    builder.append(endTime);
                    builder.append(" deepSleepTotal");
                    builder.append(deepSleepTotal);
                    builder.append(" sleepInfoList￥");
                    builder.append(sleepData);
                    appLogger.log(builder.toString());
                    // Totals grow before the skip check, so a skipped record still counts toward
                    // the summary; for example, light totals of 3600 and 1800 give 5400, which is
                    // saved below as 90.
                    deepTotal += deepSleepTotal;
                    lightTotal += lightSleepTotal;
                    awakeTotal = wakeDuration + rapidEyeMovementTotal + awakeTotal;
                    // 946656000000 ms is 2000-01-01 00:00 at UTC+8
                    if (startTime == 946656000000L) {
                        // This record is skipped; remaining records and the summary are still
                        // saved.
                        continue;
                    }
                    Date startDate = DateUtils2.formatter.parse(String.valueOf(startTime));
                    Date endDate = DateUtils2.formatter.parse(String.valueOf(endTime));
                    appLogger.log("Sleep Start Time:==== " + startDate + "+" + previousEndDate + "+");
                    // A gap of more than one hour between the previous record's end and this start
                    // is saved as a type 0 segment, in whole minutes, on the previous end's day.
                    if (previousEndDate != null && DateUtils2.formatter.diffHours(previousEndDate, startDate) > 1) {
                        HealthDataStore.Recorder companion = HealthDataStore.Recorder;
                        companion.saveSleepSubSegment(DateUtils2.formatter.dayOf(previousEndDate), 0, (int) ((startDate.getTime() - previousEndDate.getTime()) / 60000L));
                    }
                    // previousEndDate only moves for records that pass the skip check, so a gap is
                    // measured from the last record that was not skipped.
                    previousEndDate = endDate;
                    for (YCSleepInfo sleepInfo : sleepData) {
                        long sleepStartTime = sleepInfo.getSleepStartTime();
                        int sleepLen = sleepInfo.getSleepLen();
                        int sleepType = sleepInfo.getSleepType();
                        appLogger.log("Sleep Start Time: " + sleepStartTime);
                        appLogger.log("Sleep Length: " + sleepLen);
                        appLogger.log("Sleep Type: " + sleepType);
                        // Each segment is filed under the dayOf value of its own start; when that
                        // differs from the record's start day, the date is moved forward by
                        // sleepLen seconds (field 13 is Calendar.SECOND), so a sleepLen of 1800
                        // moves it 30 minutes later.
                        Date segmentDate = DateUtils2.formatter.dayOf(DateUtils2.formatter.parse(String.valueOf(sleepStartTime)));
                        // Throws NullPointerException if the record start did not parse to a date;
                        // this is reached only for records that have detail segments.
                        Objects.requireNonNull(startDate);
                        if (!Objects.equals(DateUtils2.formatter.dayOf(startDate), segmentDate)) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(segmentDate);
                            calendar.add(13, sleepLen);
                            segmentDate = calendar.getTime();
                            appLogger.log("startTimeDatestartTimeDate" + segmentDate + " +" + DateUtils2.formatter.dayOf(startDate));
                        }
                        // Types 241, 242, 243 and 244 are stored as types 2, 1, 0 and 0; any other
                        // type is logged but not saved. Lengths are divided by 60 with truncation,
                        // so 150 becomes 2 and 59 becomes 0.
                        if (sleepType == 241) {
                            HealthDataStore.Recorder companion2 = HealthDataStore.Recorder;
                            companion2.saveSleepSubSegment(segmentDate, 2, sleepLen / 60);
                        } else if (sleepType == 242) {
                            HealthDataStore.Recorder companion3 = HealthDataStore.Recorder;
                            companion3.saveSleepSubSegment(segmentDate, 1, sleepLen / 60);
                        } else if (sleepType == 243) {
                            HealthDataStore.Recorder companion4 = HealthDataStore.Recorder;
                            companion4.saveSleepSubSegment(segmentDate, 0, sleepLen / 60);
                        } else if (sleepType == 244) {
                            HealthDataStore.Recorder companion5 = HealthDataStore.Recorder;
                            companion5.saveSleepSubSegment(segmentDate, 0, sleepLen / 60);
                        }
                    }
                }
                // Runs once per reply after every record, so all segments are saved before the
                // summary and sync.
                HealthDataStore.Recorder.saveSleepAndSync(firstStartDate, lightTotal / 60, deepTotal / 60, awakeTotal / 60);
                return;
            }
            return;
        }
        // Only a null map reaches here; a reply with a map but no records returns above without
        // logging a failure.
        AppLogger.instance.log("同步历史睡眠失败");
    }
}
