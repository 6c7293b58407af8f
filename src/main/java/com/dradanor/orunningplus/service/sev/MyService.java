/*
 * On each start, the service builds reminder text from the stored menstrual or pregnancy settings
 * on a background thread. If a device is bound, it computes the reminder date and time and checks
 * whether the current minute matches. On a match it posts an ongoing notification through the
 * BleService instance's foreground call. The service then sets an exact alarm 30 seconds ahead, so
 * the check repeats for as long as AlarmScheduler supplies a pending intent. The settings come
 * from PreferenceStore keys and the dates and times from the UserDataStore menstruation bean.
 * onBind throws, so the service can only be started, not bound.
 */
package com.dradanor.orunningplus.service.sev;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.welcome.WelcomeActivity;
import com.dradanor.orunningplus.service.BleService;

import app.util.AppUtils;
import app.sport.main.service.alarm.AlarmScheduler;
import app.util.AppLogger;
import app.util.DateUtils2;
import app.util.PreferenceStore;
import app.device.sync.UserDataStore;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyService extends Service {

    /**
     * The annotation limits this to API 26 and above, which NotificationChannel needs. The method
     * starts a new worker thread on every start and sets the next alarm straight away, without
     * waiting for that thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("MyService", "run:输出生理周期====2");
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                Log.d("MyService", "run:输出生理周期====");
                // mContext holds the notification body text, not a Context.
                String mContext;
                // Only a MENSTRUAL_CYCLE_SETTING of 1 picks the menstrual text. Any other value,
                // including 0 and 2, picks the pregnancy text. In both cases the stored reminder
                // value 0 gives the date message, 1 and 2 give the one-day and two-day phrases,
                // and any other value gives the one-week phrase.
                if(PreferenceStore.INSTANCE.getInt("MENSTRUAL_CYCLE_SETTING",0)==1){
                    if(PreferenceStore.INSTANCE.getInt("REMINDTIMEDAY",0)==0){
                        int mstAndDue = R.string.zennoVia_notificationMenstrualDate;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue);
                    }else if(PreferenceStore.INSTANCE.getInt("REMINDTIMEDAY",0)==1){
                        int mstAndDue = R.string.zennoVia_notificationMenstrual;
                        int oneDay = R.string.zennoVia_notificationOneDay;
                        // replace swaps the literal "%s" token for the phrase rather than
                        // formatting the string, so every "%s" in the resource is replaced and any
                        // other specifiers stay as they are.
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue).replace("%s",OSportApplication.Companion.getContext().getString(oneDay));
                    }else if(PreferenceStore.INSTANCE.getInt("REMINDTIMEDAY",0)==2){
                        int mstAndDue = R.string.zennoVia_notificationMenstrual;
                        int twoDay = R.string.zennoVia_notificationTwoDay;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue).replace("%s",OSportApplication.Companion.getContext().getString(twoDay));
                    }else {
                        int mstAndDue = R.string.zennoVia_notificationMenstrual;
                        int oneWeek = R.string.zennoVia_notificationOneWeek;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue).replace("%s",OSportApplication.Companion.getContext().getString(oneWeek));
                    }
                }else {
                    if(PreferenceStore.INSTANCE.getInt("PREGNANCY_REMIND_TIME_DAY",0)==0){
                        int mstAndDue = R.string.zennoVia_notificationDueDate;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue);
                    }else if(PreferenceStore.INSTANCE.getInt("PREGNANCY_REMIND_TIME_DAY",0)==1){
                        int mstAndDue = R.string.zennoVia_notificationReminder;
                        int oneDay = R.string.zennoVia_notificationOneDay;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue).replace("%s",OSportApplication.Companion.getContext().getString(oneDay));
                    }else if(PreferenceStore.INSTANCE.getInt("PREGNANCY_REMIND_TIME_DAY",0)==2){
                        int mstAndDue = R.string.zennoVia_notificationReminder;
                        int twoDay = R.string.zennoVia_notificationTwoDay;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue).replace("%s",OSportApplication.Companion.getContext().getString(twoDay));
                    }else {
                        int mstAndDue = R.string.zennoVia_notificationReminder;
                        int oneWeek = R.string.zennoVia_notificationOneWeek;
                        mContext = OSportApplication.Companion.getContext().getString(mstAndDue).replace("%s",OSportApplication.Companion.getContext().getString(oneWeek));
                    }
                }
                // When no device is bound, nothing further happens, and the text built above is
                // thrown away.
                if (UserDataStore.getInstance().getDeviceInfo().isBind()){
                    BleService service = BleService.Companion.getInstance();
                    Context context = OSportApplication.Companion.getContext();
                    PreferenceStore preferences = PreferenceStore.INSTANCE;
                    int remindDays;
                    // Maps the stored value to a day offset: 0, 1 and 2 keep their value, and
                    // anything else, including negative numbers, becomes 7.
                    if (preferences.getInt("REMINDTIMEDAY", 0) == 0) {
                        remindDays = 0;
                    } else if (preferences.getInt("REMINDTIMEDAY", 0) == 1) {
                        remindDays = 1;
                    } else if (preferences.getInt("REMINDTIMEDAY", 0) == 2) {
                        remindDays = 2;
                    } else {
                        remindDays = 7;
                    }
                    Date lastTimeMenstruation = UserDataStore.getInstance().getMenstruationBean().getLastTimeMenstruation();
                    int periodMenstruation = UserDataStore.getInstance().getMenstruationBean().getPeriodMenstruation();
                    Calendar calendar = Calendar.getInstance();
                    int endHour;
                    int endMinute;
                    if (preferences.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 1) {
                        // With no stored last-period date, the calendar stays at today, so the
                        // target becomes today plus the period length minus the offset.
                        if (lastTimeMenstruation != null) {
                            calendar.setTime(lastTimeMenstruation);
                        }
                        endHour = UserDataStore.getInstance().getMenstruationBean().getEndHour();
                        endMinute = UserDataStore.getInstance().getMenstruationBean().getEndMinute();
                        // Example: last period on the 1st, a period length of 28 and an offset of
                        // 2 give 1 + 26, which is the 27th of that month, before the hour and
                        // minute are applied.
                        calendar.add(Calendar.DAY_OF_MONTH, periodMenstruation - remindDays);
                    } else if (preferences.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 2) {
                        Date pregnancyDueDate = UserDataStore.getInstance().getMenstruationBean().getPregnancyDueDate();
                        if (pregnancyDueDate != null) {
                            calendar.setTime(pregnancyDueDate);
                        }
                        endHour = UserDataStore.getInstance().getMenstruationBean().getPregnancyEndHour();
                        endMinute = UserDataStore.getInstance().getMenstruationBean().getPregnancyEndMinute();
                        int pregnancyRemindSetting = preferences.getInt("PREGNANCY_REMIND_TIME_DAY", 0);
                        // Moves back from the due date by the pregnancy offset (0, 1 or 2, and 7
                        // for any other value). A due date on the 20th with a setting of 3 gives
                        // the 13th.
                        calendar.add(Calendar.DAY_OF_MONTH, -(pregnancyRemindSetting == 0 || pregnancyRemindSetting == 1 || pregnancyRemindSetting == 2 ? pregnancyRemindSetting : 7));
                    } else {
                        // For any other cycle setting, the target is today at 00:00, so the check
                        // below matches only during that minute of each day.
                        endHour = 0;
                        endMinute = 0;
                    }
                    // Seconds and milliseconds keep their current values, which does not matter
                    // because the comparison below stops at the minute.
                    calendar.set(Calendar.HOUR_OF_DAY, endHour);
                    calendar.set(Calendar.MINUTE, endMinute);
                    DateUtils2 dateUtils = DateUtils2.INSTANCE;
                    // Only notify when the current minute is the reminder time
                    if (dateUtils.getYear(new Date()) == dateUtils.getYear(calendar.getTime())
                            && dateUtils.getMonth(new Date()) == dateUtils.getMonth(calendar.getTime())
                            && dateUtils.getDay(new Date()) == dateUtils.getDay(calendar.getTime())
                            && dateUtils.getHour(new Date()) == dateUtils.getHour(calendar.getTime())
                            && dateUtils.getMinute(new Date()) == dateUtils.getMinute(calendar.getTime())) {
                        // first_notice defaults to true, so the EventBus message is posted unless
                        // the preference has been stored as false.
                        if (preferences.getBoolean("first_notice", true)) {
                            AppUtils.postMessage("event_change_notice", EventBus.getDefault());
                        }
                        OSportApplication.Companion application = OSportApplication.Companion;
                        String appName = application.getContext().getResources().getString(R.string.app_name);
                        // When a channel with the same id is registered again, Android keeps the
                        // existing channel's importance, so repeating this on every match can
                        // change only its name.
                        NotificationChannel channel = new NotificationChannel("com.dradanor.orunningplus", appName,
                                NotificationManager.IMPORTANCE_HIGH);
                        channel.setShowBadge(false);
                        service.getMNotificationManager().createNotificationChannel(channel);
                        Intent welcomeIntent = new Intent(application.getContext(), WelcomeActivity.class);
                        int notifyRemindDays;
                        // This step uses the pregnancy key only when the setting is exactly 2,
                        // whereas the text step above used pregnancy wording for any value other
                        // than 1.
                        String notifyRemindKey = preferences.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 2 ? "PREGNANCY_REMIND_TIME_DAY" : "REMINDTIMEDAY";
                        if (preferences.getInt(notifyRemindKey, 0) == 0) {
                            notifyRemindDays = 0;
                        } else if (preferences.getInt(notifyRemindKey, 0) == 1) {
                            notifyRemindDays = 1;
                        } else if (preferences.getInt(notifyRemindKey, 0) == 2) {
                            notifyRemindDays = 2;
                        } else {
                            notifyRemindDays = 7;
                        }
                        Date lastTimeMenstruation1 = UserDataStore.getInstance().getMenstruationBean().getLastTimeMenstruation();
                        int periodMenstruation1 = UserDataStore.getInstance().getMenstruationBean().getPeriodMenstruation();
                        Calendar whenCalendar = Calendar.getInstance();
                        // whenCalendar recomputes the target only for the notification timestamp.
                        // When the matching reminder value is 0, or the cycle setting is neither 1
                        // nor 2, it stays at the current time, so the notification's time shows
                        // now rather than the computed reminder.
                        if (preferences.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 1) {
                            if (preferences.getInt("REMINDTIMEDAY", 0) != 0) {
                                if (lastTimeMenstruation1 != null) {
                                    whenCalendar.setTime(lastTimeMenstruation1);
                                }
                                int endHour1 = UserDataStore.getInstance().getMenstruationBean().getEndHour();
                                int endMinute1 = UserDataStore.getInstance().getMenstruationBean().getEndMinute();
                                whenCalendar.add(Calendar.DAY_OF_MONTH, periodMenstruation1 - notifyRemindDays);
                                whenCalendar.set(Calendar.HOUR_OF_DAY, endHour1);
                                whenCalendar.set(Calendar.MINUTE, endMinute1);
                            }
                        } else if (preferences.getInt("MENSTRUAL_CYCLE_SETTING", 0) == 2
                                && preferences.getInt("PREGNANCY_REMIND_TIME_DAY", 0) != 0) {
                            Date pregnancyDueDate = UserDataStore.getInstance().getMenstruationBean().getPregnancyDueDate();
                            if (pregnancyDueDate != null) {
                                whenCalendar.setTime(pregnancyDueDate);
                            }
                            int pregnancyEndHour = UserDataStore.getInstance().getMenstruationBean().getPregnancyEndHour();
                            int pregnancyEndMinute = UserDataStore.getInstance().getMenstruationBean().getPregnancyEndMinute();
                            whenCalendar.add(Calendar.DAY_OF_MONTH, -notifyRemindDays);
                            whenCalendar.set(Calendar.HOUR_OF_DAY, pregnancyEndHour);
                            whenCalendar.set(Calendar.MINUTE, pregnancyEndMinute);
                        }
                        PendingIntent pendingIntent;
                        // From API 31 a PendingIntent must declare its mutability, so
                        // FLAG_IMMUTABLE is used there. Older builds use FLAG_ONE_SHOT, which lets
                        // the intent fire only once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(service, 0, welcomeIntent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(service, 0, welcomeIntent, PendingIntent.FLAG_ONE_SHOT);
                        }
                        AppLogger logger = AppLogger.INSTANCE;
                        service.getMNotificationManager();
                        logger.log("getNotification= false +" + System.currentTimeMillis() + "+" + whenCalendar.getTime() + " ");
                        Notification.Builder builder = new Notification.Builder(context, "com.dradanor.orunningplus")
                                .setContentIntent(pendingIntent).setContentTitle(appName).setSmallIcon(R.mipmap.start_img_icon)
                                .setContentText(mContext);
                        String subText = application.getContext().getResources().getString(R.string.settings_zennoVia);
                        // setOngoing keeps the user from swiping the notification away, and
                        // setWhen shows the whenCalendar time in milliseconds.
                        Notification notification = builder.setSubText(subText).setOngoing(true)
                                .setWhen(whenCalendar.getTime().getTime()).build();
                        // The notification is posted as the BleService instance's foreground
                        // notification under that service's notificationId, not under this
                        // service's own foreground state.
                        service.startForeground(service.notificationId, notification);
                    }
                    Log.d("", "输出到了");
                }
            }
        }).start();
        // Check again in 30 seconds
        AlarmScheduler.getInstance(getApplicationContext());
        // getInstance is called before the static alarmManager and pendingIntent are read, and its
        // return value is not kept. If pendingIntent is null, no further alarm is set and the
        // repeating checks stop.
        if (AlarmScheduler.pendingIntent != null) {
            // RTC_WAKEUP with setExactAndAllowWhileIdle lets the alarm wake the device and fire in
            // Doze, 30000 ms from now.
            AlarmScheduler.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 30000L, AlarmScheduler.pendingIntent);
        }
        // Returns the default Service result, so restart behaviour is left to the base class.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Any attempt to bind fails with UnsupportedOperationException, so clients must start this
     * service rather than bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
