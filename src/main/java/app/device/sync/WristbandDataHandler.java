/*
 * Turns one raw wristband sync packet into stored health records, choosing a branch by its data
 * type. Each branch parses the payload with SyncDataParser and hands the readings to
 * HealthDataStore.Recorder. Heart-rate readings that the recorder accepts may also go to Health
 * Connect, gated by remote config, a user preference and provider status. Sleep records are summed
 * in two passes, from segment end times and from the gaps between segment starts. Sport sessions
 * get a mapped kind and summary figures, step readings merge per hour, and the today-total packet
 * updates current figures. Unknown types do nothing, and Unit is returned.
 */
package app.device.sync;

import androidx.health.connect.client.records.HeartRateRecord;

import com.htsmart.wristband2.bean.SyncDataRaw;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.data.BloodPressureData;
import com.htsmart.wristband2.bean.data.EcgData;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.htsmart.wristband2.bean.data.OxygenData;
import com.htsmart.wristband2.bean.data.RespiratoryRateData;
import com.htsmart.wristband2.bean.data.SleepData;
import com.htsmart.wristband2.bean.data.SleepItemData;
import com.htsmart.wristband2.bean.data.SportData;
import com.htsmart.wristband2.bean.data.SportItem;
import com.htsmart.wristband2.bean.data.StepData;
import com.htsmart.wristband2.bean.data.TemperatureData;
import com.htsmart.wristband2.bean.data.TodayTotalData;
import com.htsmart.wristband2.packet.SleepCalculateHelper;
import com.htsmart.wristband2.packet.SyncDataParser;
import com.dradanor.orunningplus.OSportApplication;

import app.event.MessageEvent;
import app.googlefit.HealthConnectManager;
import app.googlefit.ProviderStatus;
import app.util.AppLogger;
import app.util.DateUtils2;
import app.util.PreferenceStore;
import app.util.date.DateUtil;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import support.outline.LogOutlines;
import support.outline.OutlineSupport;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WristbandDataHandler implements Function {
    public final FitCloudManager service;

    @Override
    public final Object apply(Object value) {
        // The cast throws ClassCastException for any value that is not a SyncDataRaw.
        SyncDataRaw syncDataRaw = (SyncDataRaw) value;
        // Sport kind used when the sport type has no own mapping; reset after each sport record
        int sportKind = 4;
        // Holds the sum of heart rates for one sport session. It is declared outside the session
        // loop, so it is set back to 0 after every sport record.
        int heartRateSum = 0;
        if (syncDataRaw.getDataType() == 3) {
            List<HeartRateData> heartRateList = SyncDataParser.parserHeartRateData(syncDataRaw.getDatas());
            // Collects only the readings that the recorder saved, so Health Connect never gets a
            // reading that was not stored locally.
            ArrayList<HeartRateRecord.Sample> samples = new ArrayList<>();
            if (heartRateList != null) {
                for (HeartRateData heartRateData : heartRateList) {
                    HealthDataStore.Recorder recorder = HealthDataStore.Recorder;
                    int heartRate = heartRateData.getHeartRate();
                    // saveHeartRateIfNeeded decides whether the reading is stored. A sample is
                    // added only when it returns true and the rate is above 1, so readings of 0 or
                    // 1 never reach Health Connect.
                    boolean saved = recorder.saveHeartRateIfNeeded(heartRate, new Date(heartRateData.getTimeStamp()));
                    Date date = new Date(heartRateData.getTimeStamp());
                    ZonedDateTime zonedDateTime = date.toInstant().atZone(ZoneId.systemDefault());
                    if (saved && heartRateData.getHeartRate() > 1) {
                        Instant instant = zonedDateTime.toInstant();
                        samples.add(new HeartRateRecord.Sample(instant, (long) heartRateData.getHeartRate()));
                    }
                }
                if (!samples.isEmpty()) {
                    // The write range runs from the first to the last parsed reading, not just the
                    // saved samples. first() and last() are only reached when a sample was added,
                    // so the list is never empty here.
                    Date startDate = new Date(CollectionsKt.first(heartRateList).getTimeStamp());
                    Date endDate = new Date(CollectionsKt.last(heartRateList).getTimeStamp());
                        try {
                            OSportApplication.Companion companion = OSportApplication.companion;
                            // healthconnect_status is read as text. An empty value or "1" leaves
                            // the write enabled, while "0" or any other number turns it off.
                            String healthConnectStatus = companion.getRemoteConfig().getString("healthconnect_status");
                            // An empty remote value counts as enabled
                            boolean enabled = true;
                            // Integer.parseInt throws on text that is not numeric; the catch below
                            // then logs the error and skips the write.
                            if (healthConnectStatus.length() > 0 && Integer.parseInt(healthConnectStatus) != 1) {
                                enabled = false;
                            }
                            if (enabled) {
                                HealthConnectManager healthConnect = companion.getHealthConnectManager();
                                // The preference defaults to false, so the user must have switched
                                // Health Connect on before any write happens.
                                if (PreferenceStore.instance.getBoolean("is_open_health_connect", false)
                                        && healthConnect.getProviderStatus() == ProviderStatus.INSTALLED) {
                                    ZoneId zoneId = ZoneId.systemDefault();
                                    ZonedDateTime startTime = startDate.toInstant().atZone(zoneId);
                                    // Start and end are built in the system zone from the first
                                    // and last parsed readings, so the window covers every reading
                                    // even when only some were sampled.
                                    ZonedDateTime endTime = endDate.toInstant().atZone(zoneId);
                                    // The write runs as a coroutine whose result is discarded.
                                    HeartRateSyncCoroutineKt.syncHeartRate(healthConnect, startTime, endTime, samples,
                                            new EmptyContinuation());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from reading config or starting the sync is logged
                            // here. The packet still returns Unit, and the samples already saved
                            // locally stay saved.
                            LogOutlines.logException("Health Connect ERROR: ", e, AppLogger.instance);
                        }
                }
            }
        } else if (syncDataRaw.getDataType() == 5) {
            // Blood pressure packets. Each reading's timestamp becomes a Date in epoch
            // milliseconds and is stored with its systolic and diastolic pair.
            List<BloodPressureData> bloodPressureList = SyncDataParser.parserBloodPressureData(syncDataRaw.getDatas());
            LogOutlines.logData("\u8840\u58d3", bloodPressureList, AppLogger.instance);
            if (bloodPressureList != null) {
                for (BloodPressureData bloodPressureData : bloodPressureList) {
                    HealthDataStore.Recorder recorder = HealthDataStore.Recorder;
                    int sbp = bloodPressureData.getSbp();
                    int dbp = bloodPressureData.getDbp();
                    recorder.saveHistoryBloodPressure(sbp, dbp, new Date(bloodPressureData.getTimeStamp()));
                }
            }
        } else if (syncDataRaw.getDataType() == 4) {
            // Oxygen packets store one saturation value per timestamp.
            List<OxygenData> oxygenList = SyncDataParser.parserOxygenData(syncDataRaw.getDatas());
            LogOutlines.logData("\u8840\u6c27", oxygenList, AppLogger.instance);
            if (oxygenList != null) {
                for (OxygenData oxygenData : oxygenList) {
                    HealthDataStore.Recorder.saveHistoryBloodOxygen(oxygenData.getOxygen(), new Date(oxygenData.getTimeStamp()));
                }
            }
        } else if (syncDataRaw.getDataType() == 17) {
            // Temperature packets store only the body value of each reading.
            List<TemperatureData> temperatureList = SyncDataParser.parserTemperatureData(syncDataRaw.getDatas());
            LogOutlines.logData(" \u4f53\u6e29\u8fd4\u56de  ", temperatureList, AppLogger.instance);
            if (temperatureList != null) {
                for (TemperatureData temperatureData : temperatureList) {
                    HealthDataStore.Recorder.saveBodyTemp(temperatureData.getBody(), new Date(temperatureData.getTimeStamp()));
                }
            }
        } else if (syncDataRaw.getDataType() == 6) {
            // Respiratory rate readings are parsed and logged but not stored.
            List<RespiratoryRateData> respiratoryRateList = SyncDataParser.parserRespiratoryRateData(syncDataRaw.getDatas());
            AppLogger.instance.log(String.valueOf(respiratoryRateList));
        } else if (syncDataRaw.getDataType() == 2) {
            AppLogger.instance.log("$------------------TYPE_SLEEP");
            // Sleep parsing needs the wristband config, so a sleep packet that arrives while
            // getWristbandConfig returns null is dropped.
            WristbandConfig wristbandConfig = FitCloudManager.wristbandManagerLazy.getValue().getWristbandConfig();
            if (wristbandConfig != null) {
                List<SleepData> sleepDataList = SyncDataParser.parserSleepData(syncDataRaw.getDatas(), wristbandConfig);
                if (sleepDataList != null) {
                    for (SleepData sleepData : sleepDataList) {
                        List<SleepItemData> items = sleepData.getItems();
                        // The first three entries are divided by 60 with integer truncation and
                        // seed deepTime, lightTime and soberTime, so 5430 becomes 90. The second
                        // pass below adds to these same variables.
                        int[] durations = SleepCalculateHelper.calculateDuration(items);
                        int deepTime = durations[0] / 60;
                        int lightTime = durations[1] / 60;
                        int soberTime = durations[2] / 60;
                        app.util.DateFormatter dateFormatter = DateUtils2.instance;
                        // sleepDate is the record timestamp mapped by toSleepDay. Its yyyy-MM-dd
                        // text becomes sleepDay, the date prefix used for every segment time
                        // below.
                        Date sleepDate = dateFormatter.toSleepDay(new Date(sleepData.getTimeStamp()));
                        AppLogger appLogger = AppLogger.instance;
                        appLogger.log("analysisSleep: save sleep: sleepdate " + sleepDate + " lightTime " + lightTime
                                + " deepTime " + deepTime + " soberTime " + soberTime);
                        StringBuilder sb = new StringBuilder();
                        sb.append("analysisSleep: fitcloud sleep data: date ");
                        sb.append(new Date(sleepData.getTimeStamp()));
                        sb.append(", lightTime ");
                        sb.append(lightTime);
                        sb.append(", deepTime ");
                        OutlineSupport.appendIntPairs(sb, deepTime, ", soberTime ", soberTime, ", size ");
                        OutlineSupport.appendListSize(items, sb, appLogger);
                        String sleepDay = dateFormatter.format(sleepDate, "yyyy-MM-dd");
                        // Sleep mode of the last segment: 2 deep, 1 light, 0 awake
                        int sleepMode = 1;
                        int totalDeepTime = 0;
                        int totalLightTime = 0;
                        int totalSoberTime = 0;
                        for (SleepItemData item : items) {
                            AppLogger itemLogger = AppLogger.instance;
                            itemLogger.log(OutlineSupport.newStringBuilder("analysisSleep sleep status ").append(item.getStatus())
                                    .append("  ").append(item.getStartTime()).append("   ")
                                    .append(item.getEndTime()).toString());
                            long startTime = item.getStartTime();
                            // Segment length in whole minutes, with the remainder dropped: a
                            // segment of 95,000 ms counts as 1 minute.
                            int subsectionTime = (int) ((item.getEndTime() - startTime) / 60000);
                            itemLogger.log("analysisSleep: subsectiontime " + subsectionTime);
                            int status = item.getStatus();
                            // Status 1 adds to the deep total and sets mode 2, status 2 adds to
                            // light with mode 1, and status 3 adds to awake with mode 0. Any other
                            // status adds nothing and keeps the mode of the earlier segment.
                            if (status != 1) {
                                if (status != 2) {
                                    if (status == 3) {
                                        totalSoberTime += subsectionTime;
                                        sleepMode = 0;
                                    }
                                } else {
                                    totalLightTime += subsectionTime;
                                    sleepMode = 1;
                                }
                            } else {
                                totalDeepTime += subsectionTime;
                                sleepMode = 2;
                            }
                            app.util.DateFormatter itemFormatter = DateUtils2.instance;
                            // The segment start is rebuilt from sleepDay plus the item's clock
                            // time. A segment that starts after midnight therefore carries the
                            // sleep day's date, not the next calendar day.
                            Date segmentStart = itemFormatter.parse(
                                    sleepDay + " " + itemFormatter.format(new Date(item.getStartTime()), "HH:mm:ss"),
                                    "yyyy-MM-dd HH:mm:ss");
                            // If parsing the rebuilt time returns null, the sub-segment is not
                            // saved, but its minutes are already counted in the totals.
                            if (segmentStart != null) {
                                HealthDataStore.Recorder.saveSleepSubSegment(segmentStart, sleepMode, subsectionTime);
                            }
                            item.getStatus();
                        }
                        // Second pass. Each segment's length is the gap from its own start to the
                        // next segment's start, in clock minutes, and it is saved against the
                        // earlier segment's start. previousDate starts as now, but it is first
                        // read at index 1, after the first item has set it.
                        Date previousDate = new Date();
                        int size = items.size();
                        int previousMode = 0;
                        int index = 0;
                        int previousMinutes = 0;
                        while (index < size) {
                            app.util.DateFormatter formatter = DateUtils2.instance;
                            Date dayDate = formatter.toSleepDay(new Date(sleepData.getTimeStamp()));
                            SleepItemData item = items.get(index);
                            AppLogger rawLogger = AppLogger.instance;
                            rawLogger.log("\u7761\u7720\u539f\u59cb\u6570\u636e   " + item);
                            // Only hour and minute are kept, so seconds are dropped both from the
                            // rebuilt date and from the gap arithmetic.
                            int hour = formatter.getHour(new Date(item.getStartTime()));
                            int minute = formatter.getMinute(new Date(item.getStartTime()));
                            int minutes = hour * 60 + minute;
                            Date date = DateUtil.parseDate(sleepDay + " " + hour + ":" + minute, "yyyy-MM-dd HH:mm");
                            // Crossing midnight
                            if (minutes < previousMinutes) {
                                // Example: 23:30 gives 1410 and a following 00:15 gives 15, which
                                // is raised to 1455 for a gap of 45. The shifted value is stored
                                // as previousMinutes, so a later 00:40 gives 40, is again below
                                // 1455, and becomes 1480.
                                minutes += 1440;
                            }
                            // The first item only seeds previousMinutes, previousMode and
                            // previousDate; nothing is saved for it here.
                            if (index != 0) {
                                if (previousMode == 3) {
                                    previousMode = 1;
                                }
                                // The gap goes to the bucket of the earlier segment's mode: 0 adds
                                // to soberTime, 1 to lightTime and 2 to deepTime.
                                if (previousMode != 0) {
                                    if (previousMode != 1) {
                                        if (previousMode == 2) {
                                            deepTime += minutes - previousMinutes;
                                        }
                                    } else {
                                        lightTime += minutes - previousMinutes;
                                    }
                                } else {
                                    soberTime += minutes - previousMinutes;
                                }
                                int subTime = minutes - previousMinutes;
                                // A gap above 1200 minutes is folded to 1440 minus the gap for the
                                // saved segment only, so 1300 is saved as 140. The mode totals
                                // above have already received the unfolded value.
                                if (subTime > 1200) {
                                    subTime = 1440 - subTime;
                                }
                                rawLogger.log(LogOutlines.builderWithInt("\u7761\u7720\u89e3\u6790\u6570\u636e  sleepMode ",
                                        previousMode, "  date ").append(formatter.formatDateTime(previousDate))
                                        .append("  subTime  ").append(subTime).append(' ').toString());
                                HealthDataStore.Recorder recorder = HealthDataStore.Recorder;
                                recorder.saveSleepSubSegment(previousDate, previousMode, subTime);
                                // The last item has no following start, so it is saved with length
                                // 0. Its mode is sleepMode from the first pass, which is the mode
                                // of the last item with status 1, 2 or 3.
                                if (index == items.size() - 1) {
                                    rawLogger.log(LogOutlines.builderWithInt("\u7761\u7720\u89e3\u6790\u6570\u636e  sleepMode ",
                                            sleepMode, "  date ").append(formatter.formatDateTime(date))
                                            .append("  subTime  0 ").toString());
                                    recorder.saveSleepSubSegment(date, sleepMode, 0);
                                }
                            }
                            index++;
                            previousDate = date;
                            int status = item.getStatus();
                            // Statuses map to modes 2, 1 and 0 in the same way as the first pass,
                            // and an unknown status keeps the previous mode.
                            previousMode = status == 1 ? 2 : status == 2 ? 1 : status == 3 ? 0 : previousMode;
                            previousMinutes = minutes;
                        }
                        Date day = DateUtil.parseDate(sleepDay, "yyyy-MM-dd");
                        // If the first pass found light minutes, its three totals are saved under
                        // sleepDate. Otherwise the second-pass light and deep values are saved
                        // under day, paired with the first-pass awake total when it is non-zero
                        // and with the second-pass soberTime when it is not. Example: first-pass
                        // light 0 and awake 30 saves lightTime, deepTime and 30.
                        if (totalLightTime == 0) {
                            if (totalSoberTime != 0) {
                                HealthDataStore.Recorder recorder = HealthDataStore.Recorder;
                                recorder.saveSleepAndSync(day, lightTime, deepTime, totalSoberTime);
                            } else {
                                HealthDataStore.Recorder recorder = HealthDataStore.Recorder;
                                recorder.saveSleepAndSync(day, lightTime, deepTime, soberTime);
                            }
                        } else {
                            HealthDataStore.Recorder.saveSleepAndSync(sleepDate, totalLightTime, totalDeepTime, totalSoberTime);
                        }
                        AppLogger summaryLogger = AppLogger.instance;
                        StringBuilder summary = new StringBuilder();
                        summary.append("\u7761\u7720\u89e3\u6790\u6570\u636e  sleepdate");
                        summary.append(sleepDate);
                        summary.append(" +totalLightTime");
                        summary.append(totalLightTime);
                        summary.append("+totalDeepTime");
                        OutlineSupport.appendIntPairs(summary, totalDeepTime, "+totalSoberTime", totalSoberTime, " +soberTime");
                        summaryLogger.log(summary.append(soberTime).append('+').append(durations[2] / 60).append('+')
                                .append(day).append('+').append(lightTime).append('+').append(deepTime)
                                .append("++$ ").toString());
                    }
                }
            }
        } else if (syncDataRaw.getDataType() == 16) {
            // Sport packets are parsed with the packet's own config. Each session is saved only if
            // it passes the thresholds below.
            List<SportData> sportDataList = SyncDataParser.parserSportData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
            if (sportDataList != null) {
                for (SportData sportData : sportDataList) {
                    Date date = new Date(sportData.getTimeStamp());
                    // Maps the device sport type to the app's sport kind. Type 17 keeps 4, the
                    // value set before the loop and restored after each session, and unlisted
                    // types give 0.
                    switch (sportData.getSportType()) {
                        case 1:
                            sportKind = 6;
                            break;
                        case 5:
                            sportKind = 2;
                            break;
                        case 9:
                            sportKind = 3;
                            break;
                        case 13:
                            sportKind = 1;
                            break;
                        case 17:
                            break;
                        case 21:
                            sportKind = 10;
                            break;
                        case 25:
                            sportKind = 7;
                            break;
                        case 29:
                            sportKind = 8;
                            break;
                        case 37:
                            sportKind = 18;
                            break;
                        case 41:
                            sportKind = 15;
                            break;
                        case 45:
                            sportKind = 13;
                            break;
                        case 49:
                            sportKind = 12;
                            break;
                        case 53:
                            sportKind = 17;
                            break;
                        case 57:
                            sportKind = 25;
                            break;
                        case 61:
                            sportKind = 27;
                            break;
                        case 69:
                            sportKind = 16;
                            break;
                        case 73:
                            sportKind = 9;
                            break;
                        case 77:
                            sportKind = 26;
                            break;
                        case 81:
                            sportKind = 23;
                            break;
                        case 89:
                            sportKind = 20;
                            break;
                        case 113:
                            sportKind = 21;
                            break;
                        case 125:
                            sportKind = 14;
                            break;
                        case 153:
                            sportKind = 2;
                            break;
                        case 173:
                            sportKind = 28;
                            break;
                        case 189:
                            sportKind = 29;
                            break;
                        case 245:
                            sportKind = 31;
                            break;
                        case 269:
                            sportKind = 19;
                            break;
                        case 285:
                            sportKind = 30;
                            break;
                        case 325:
                            sportKind = 22;
                            break;
                        default:
                            sportKind = 0;
                            break;
                    }
                    int duration = sportData.getDuration();
                    List<SportItem> sportItems = sportData.getItems();
                    sportData.getDuration();
                    int maxHeartRate;
                    // Max and min both start from the first item's heart rate, so a session
                    // without items reports 0 for each.
                    if (sportItems.size() > 0) {
                        maxHeartRate = CollectionsKt.first(sportItems).getHeartRate();
                    } else {
                        maxHeartRate = 0;
                    }
                    StringBuilder heartBuffer = new StringBuilder();
                    Iterator<SportItem> iterator = sportItems.iterator();
                    int minHeartRate = maxHeartRate;
                    int steps = 0;
                    float distance = 0.0f;
                    float calories = 0.0f;
                    while (iterator.hasNext()) {
                        SportItem item = iterator.next();
                        steps = item.getSteps() + steps;
                        calories = item.getCalories() + calories;
                        distance += item.getDistance();
                        heartRateSum += item.getHeartRate();
                        // Heart rates are joined with a colon after each value: 72 then 75 gives
                        // "72:75:".
                        heartBuffer.append(item.getHeartRate());
                        heartBuffer.append(":");
                        if (maxHeartRate < item.getHeartRate()) {
                            maxHeartRate = item.getHeartRate();
                        }
                        if (minHeartRate > item.getHeartRate()) {
                            minHeartRate = item.getHeartRate();
                        }
                    }
                    // Distance is widened to double for the pace and threshold checks. Duration
                    // 1800 over distance 5.0 gives a pace of 360, truncated to an int.
                    double distanceValue = distance;
                    // Pace in seconds per km; no distance gives 0.
                    int pace = distanceValue > 0 ? (int) (duration / distanceValue) : 0;
                    // Integer average over this session's items, because heartRateSum is reset per
                    // session: 72 and 75 sum to 147, giving 73.
                    int avgHeartRate = sportItems.isEmpty() ? 0 : heartRateSum / sportItems.size();
                    // Only sessions with a duration above 299 are saved, and only with distance of
                    // at least 0.1 and any calories, or any distance with more than 5 calories.
                    // Duration 600, distance 0 and calories 8 is saved; duration 600, distance
                    // 0.05 and calories 3 is not.
                    if (duration > 299 && distanceValue >= 0.1 && calories > 0.0f
                            || duration > 299 && distance >= 0.0f && calories > 5.0f) {
                        AppLogger.instance.log("\u4fdd\u5b58\u8fd0\u52a8 distance  " + distance + "  ");
                        HealthDataStore.Recorder.saveSportWithDetails(date, sportKind, duration, steps, distance, calories,
                                maxHeartRate, minHeartRate, avgHeartRate, null, null, null, null, null, pace,
                                heartBuffer.toString(), null, null, null, 2, null, null, null, null);
                    }
                    // These resets make the next session start with no heart-rate sum and with the
                    // default kind used by type 17.
                    heartRateSum = 0;
                    sportKind = 4;
                }
            }
        } else if (syncDataRaw.getDataType() == 1) {
            // Step packets first post an update_notifi event, before any parsing.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_notifi"));
            List<StepData> stepDataList = SyncDataParser.parserStepData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
            // Buckets step readings by their "yyyy-MM-dd HH" text, so every reading from one hour
            // shares a bucket.
            HashMap hashMap = new HashMap();
            if (stepDataList != null) {
                for (StepData stepData : stepDataList) {
                    Date date = new Date(stepData.getTimeStamp());
                    String hourKey = DateUtils2.instance.format(date, "yyyy-MM-dd HH");
                    // A later reading in the same hour is added into the first reading stored for
                    // that hour, and that object is changed in place. Its timestamp then stands
                    // for the whole hour: 10:05 with 100 steps plus 10:20 with 50 steps gives 150
                    // under 10:05.
                    StepData hourData = (StepData) hashMap.get(hourKey);
                    if (hourData != null) {
                        hourData.setStep(stepData.getStep() + hourData.getStep());
                        hourData.setDistance(stepData.getDistance() + hourData.getDistance());
                        hourData.setCalories(stepData.getCalories() + hourData.getCalories());
                    } else {
                        hashMap.put(hourKey, stepData);
                    }
                    // This runs after every reading, so each hour collected so far goes to
                    // saveDailySteps again, with its totals as they stand at that point.
                    Collection values = hashMap.values();
                    ArrayList hourList = new ArrayList(values);
                    Iterator iterator = hourList.iterator();
                    while (iterator.hasNext()) {
                        StepData savedData = (StepData) iterator.next();
                        AppLogger.instance.log(OutlineSupport.newStringBuilder("\u5386\u53f2\u6b65\u6570 \u8fd4\u56de  ")
                                .append(savedData.getTimeStamp()).append(' ').append(savedData.getStep()).append(' ')
                                .append(savedData.getDistance()).append(' ').append(savedData.getCalories()).toString());
                        HealthDataStore.Recorder.saveDailySteps(new Date(savedData.getTimeStamp()), savedData.getStep(),
                                savedData.getDistance(), savedData.getCalories());
                    }
                }
            }
        } else if (syncDataRaw.getDataType() == 7) {
            // ECG data is parsed and logged but not stored.
            EcgData ecgData = SyncDataParser.parserEcgData(syncDataRaw.getDatas());
            AppLogger.instance.log(String.valueOf(ecgData));
        } else if (syncDataRaw.getDataType() == -1) {
            // Today's totals packet. The values are saved against the current time, not against a
            // timestamp from the device.
            TodayTotalData totalData = SyncDataParser.parserTotalData(syncDataRaw.getDatas());
            AppLogger.instance.log(OutlineSupport.newStringBuilder("\u5f53\u524d\u9996\u9875\u6570\u636e    ")
                    .append(totalData.getStep()).append("  ").append(totalData.getDistance()).append("   ")
                    .append(totalData.getCalorie()).toString());
            HealthDataStore.Recorder recorder = HealthDataStore.Recorder;
            Date date = new Date();
            int step = totalData.getStep();
            float distance = totalData.getDistance();
            float divisor = 1000;
            // Distance and calories are divided by 1000 before saving, so 2500 becomes 2.5, while
            // the step count is stored unchanged.
            recorder.saveStepsNow(date, step, distance / divisor, totalData.getCalorie() / divisor);
            recorder.saveHeartRate(totalData.getHeartRate());
        }
        // Every branch, including unknown types, returns Unit, so the stream always gets one value
        // per packet.
        return Unit.INSTANCE;
    }

    public WristbandDataHandler(FitCloudManager service) {
        this.service = service;
    }
}
