package com.dradanor.orunningplus.function.weeklyNewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The weekly report compares this week's day totals with last week's and shares a picture. */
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

    /** On a 360x780dp phone the three tabs carry their pages' words, and a tapped tab shows its page. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theTabsCarryTheirPagesWordsAndATappedTabShowsItsPage() {
        WeeklyNewspaperActivity report = Robolectric.buildActivity(WeeklyNewspaperActivity.class).setup().get();
        ViewGroup tabs = report.findViewById(ViewIds.tl_tab);
        int[] words = {com.benda.fitpro.R.string.weekly_steps, com.benda.fitpro.R.string.weekly_km, com.benda.fitpro.R.string.weekly_kcal};
        assertEquals(words.length, tabs.getChildCount());
        for (int i = 0; i < words.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            Rect shown = new Rect();
            assertEquals(report.getString(words[i]), tab.getText().toString());
            assertTrue(tab.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= report.getResources().getDisplayMetrics().heightPixels);
        }
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) report.findViewById(ViewIds.in_viewpager)).getCurrentItem());
    }

    @Test
    public void sleepIsAveragedOverTheWeeksNightsWithTheirBedtimeAndWake() {
        Calendar monday = Calendar.getInstance();
        monday.setTime(app.util.DateUtils2.DateFormatter.INSTANCE.startOfCurrentWeek(new Date()));
        // Monday's night 01:00-05:30 and Tuesday's 02:00-06:30: light, deep, light
        for (int n = 0; n < 2; n++) {
            Calendar night = (Calendar) monday.clone();
            night.add(Calendar.DAY_OF_MONTH, n);
            night.set(Calendar.HOUR_OF_DAY, 1 + n);
            int[][] segments = {{1, 90}, {2, 120}, {1, 60}};
            for (int[] segment : segments) {
                HealthDataStore.Recorder.saveSleepSubSegment(night.getTime(), segment[0], segment[1]);
                night.add(Calendar.MINUTE, segment[1]);
            }
            night.set(Calendar.HOUR_OF_DAY, 7);
            HealthDataStore.Recorder.saveSleepAndSync(night.getTime(), 150, 120, 0);
        }

        WeeklyNewspaperActivity report = Robolectric.buildActivity(WeeklyNewspaperActivity.class).setup().get();

        // 270 minutes a night, 120 of them deep (44 %); bedtime (01:00 + 02:00) / 2, wake (05:30 + 06:30) / 2
        assertEquals("4 " + report.getString(com.benda.fitpro.R.string.time_unit_h) + " 30 "
                + report.getString(com.benda.fitpro.R.string.minuteshort), text(report, ViewIds.tv_weekly_sleep));
        assertEquals("44%", text(report, ViewIds.tv_week_slepp_percentage));
        assertEquals("0 1 : 30", text(report, ViewIds.tv_weekly_average_sleep));
        assertEquals("0 6 : 0 0", text(report, ViewIds.tv_sleeply_wake_up));
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        java.text.SimpleDateFormat label = new java.text.SimpleDateFormat("MM/dd");
        assertEquals(label.format(monday.getTime()) + "-" + label.format(sunday.getTime()), text(report, ViewIds.tv_weeks_time));
    }

    /** The header, the step bars and the total cover the same seven days, on the default week (from Saturday) and on Sunday's. */
    @Test
    public void headerBarsAndTotalCoverTheSameWeekOnEachSetting() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        for (int d = -8; d <= 8; d++) { // 100 + d steps a day, over both edges of the week
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, d);
            HealthDataStore.Recorder.saveStepsNow(day.getTime(), 100 + d, 0f, 0f);
        }
        java.text.SimpleDateFormat label = new java.text.SimpleDateFormat("MM/dd");
        int[][] settings = {{2, Calendar.SATURDAY}, {0, Calendar.SUNDAY}};
        for (int[] setting : settings) {
            PreferenceStore.put("time_format_week", setting[0]);
            Calendar first = (Calendar) today.clone();
            int back = 0;
            for (; first.get(Calendar.DAY_OF_WEEK) != setting[1]; back++) first.add(Calendar.DAY_OF_MONTH, -1);
            Calendar last = (Calendar) first.clone();
            last.add(Calendar.DAY_OF_MONTH, 6);

            WeeklyNewspaperActivity report = Robolectric.buildActivity(WeeklyNewspaperActivity.class).setup().get();

            assertEquals(label.format(first.getTime()) + "-" + label.format(last.getTime()), text(report, ViewIds.tv_weeks_time));
            assertEquals(String.valueOf(700 - 7 * back + 21), text(report, ViewIds.tv_weekly_step));
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet bars = ((com.github.mikephil.charting.charts.BarChart)
                    report.findViewById(com.benda.fitpro.R.id.bc_pedometer)).getData().getDataSetByIndex(0);
            for (int i = 0; i < 7; i++) assertEquals(100 - back + i, bars.getEntryForIndex(i).getY(), 0f);
        }
    }
}
