package com.dradanor.orunningplus.service.sev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.service.BleService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

/** MyService, woken by its alarm: a cycle reminder due this minute is shown, and the next check is set 30 s on. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @After
    public void reset() {
        PreferenceStore.put("MENSTRUAL_CYCLE_SETTING", 0);
        PreferenceStore.put("PREGNANCY_REMIND_TIME_DAY", 0);
    }

    @Test
    public void reminderDueNowIsShownAndTheNextCheckSet() throws Exception {
        bindWatch();
        PreferenceStore.put("MENSTRUAL_CYCLE_SETTING", 1);
        PreferenceStore.put("REMINDTIMEDAY", 0);
        Calendar now = Calendar.getInstance();
        Calendar last = (Calendar) now.clone();
        last.add(Calendar.DAY_OF_MONTH, -28);
        MenstruationBean cycle = new MenstruationBean();
        cycle.setLastTimeMenstruation(last.getTime());
        cycle.setPeriodMenstruation(28);
        cycle.setEndHour(now.get(Calendar.HOUR_OF_DAY));
        cycle.setEndMinute(now.get(Calendar.MINUTE));
        UserDataStore.getInstance().saveMenstruation(cycle);
        String expected = RuntimeEnvironment.getApplication().getString(R.string.zennoVia_notificationMenstrualDate);

        Robolectric.buildService(MyService.class).create().startCommand(0, 1);

        shownNotification(expected);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertTrue("next check", shadowOf(alarms).getNextScheduledAlarm() != null);
    }

    @Test
    public void pregnancyReminderComesTheChosenDaysBeforeTheDueDate() throws Exception {
        bindWatch();
        PreferenceStore.put("MENSTRUAL_CYCLE_SETTING", 2);
        PreferenceStore.put("REMINDTIMEDAY", 0);
        PreferenceStore.put("PREGNANCY_REMIND_TIME_DAY", 2);
        Calendar now = Calendar.getInstance();
        Calendar due = (Calendar) now.clone();
        due.add(Calendar.DAY_OF_MONTH, 2);
        MenstruationBean pregnancy = new MenstruationBean();
        pregnancy.setPregnancyDueDate(due.getTime());
        pregnancy.setPregnancyEndHour(now.get(Calendar.HOUR_OF_DAY));
        pregnancy.setPregnancyEndMinute(now.get(Calendar.MINUTE));
        UserDataStore.getInstance().saveMenstruation(pregnancy);
        Context app = RuntimeEnvironment.getApplication();
        String expected = app.getString(R.string.zennoVia_notificationReminder).replace("%s", app.getString(R.string.zennoVia_notificationTwoDay));

        Robolectric.buildService(MyService.class).create().startCommand(0, 1);

        Notification shown = shownNotification(expected);
        assertTrue("shown at the reminder's time", Math.abs(shown.when - now.getTimeInMillis()) < 60_000L);
    }

    /** A bound watch, started far enough from the next minute that the service's minute check holds. */
    private static void bindWatch() throws InterruptedException {
        if (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(6000); // the check compares minutes
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:01");
        info.setBind(true);
        UserDataStore.getInstance().setDeviceInfo(info);
    }

    /** Waits for the service's foreground notification with the expected text. */
    private static Notification shownNotification(String expected) throws InterruptedException {
        BleService ble = BleService.Companion.getInstance();
        Notification shown = null;
        for (int i = 0; i < 100 && (shown == null || !expected.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))); i++) {
            Thread.sleep(50);
            shown = shadowOf(ble).getLastForegroundNotification();
        }
        assertNotNull(shown);
        assertEquals(expected, String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        return shown;
    }
}
