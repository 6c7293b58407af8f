package com.dradanor.orunningplus.function.weeklyNewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.core.ViewIds;
import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import com.dradanor.orunningplus.bean.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Job 7 of issue 10: the weekly report compares this week's day totals with last week's and shares a picture. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("weekly.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:10");
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        PreferenceStore.put("time_format_week", 1); // weeks start on Monday
    }

    @After
    public void tearDown() throws Exception {
        Realm.deleteRealm(config);
        PreferenceStore.put("time_format_week", 2); // the app's preferences outlive a test
        // FileProvider keeps the first app's cache folder per authority; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static String text(WeeklyNewspaperActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void thisWeekIsComparedWithLastWeekAndShared() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        Calendar lastWeek = (Calendar) today.clone();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        HealthDataStore.Recorder.saveStepsNow(today.getTime(), 4000, 3.5f, 150f);
        HealthDataStore.Recorder.saveStepsNow(lastWeek.getTime(), 6000, 2.25f, 100f);

        WeeklyNewspaperActivity report = Robolectric.buildActivity(WeeklyNewspaperActivity.class).setup().get();

        assertEquals("4000", text(report, ViewIds.tv_weekly_step));
        assertEquals("2000", text(report, ViewIds.tv_weekly_step_up));
        assertFalse(report.findViewById(ViewIds.iv_weekly_step_up).isSelected());
        assertEquals("1.25", text(report, ViewIds.tv_weekly_distance_up));
        assertEquals("50.0", text(report, ViewIds.tv_weekly_calories_up));

        report.findViewById(ViewIds.iv_share).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(picture);
    }

    @Test
    public void sleepIsAveragedOverTheNightsThatHaveAMorningRecord() {
        Calendar monday = Calendar.getInstance();
        monday.setTime(app.util.DateUtils2.DateFormatter.INSTANCE.startOfCurrentWeek(new Date()));
        int[][] nights = {{240, 180}, {200, 100}};   // light, deep minutes
        for (int n = 0; n < nights.length; n++) {
            Calendar night = (Calendar) monday.clone();
            night.add(Calendar.DAY_OF_MONTH, n + 1);
            night.set(Calendar.HOUR_OF_DAY, 1);
            HealthDataStore.Recorder.saveSleepSubSegment(night.getTime(), 1, 120);
            night.set(Calendar.HOUR_OF_DAY, 7);
            HealthDataStore.Recorder.saveSleepAndSync(night.getTime(), nights[n][0], nights[n][1], 0);
        }

        WeeklyNewspaperActivity report = Robolectric.buildActivity(WeeklyNewspaperActivity.class).setup().get();

        // (420 + 300) / 2 = 360 minutes; deep (180 + 100) / 2 = 140 of 360 = 39 %
        assertEquals("6 " + report.getString(com.benda.fitpro.R.string.time_unit_h) + " 0 "
                + report.getString(com.benda.fitpro.R.string.minuteshort), text(report, ViewIds.tv_weekly_sleep));
        assertEquals("39%", text(report, ViewIds.tv_week_slepp_percentage));
    }
}
