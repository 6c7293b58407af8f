package com.dradanor.orunningplus.function.main.alnoLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SportBean;
import com.suke.widget.SwitchButton;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The start-sport tab (AlnoLiaContainerFragment, as MainActivity hosts it) and its settings
 * screen (MotionSettingsActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class StartSportTabTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("startsport.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:32");
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 0);
    }

    @After
    public void tearDown() {
        PreferenceStore.INSTANCE.getPrefs().edit().remove("SPORT_CURR_MODEL").remove("initialize_plan")
                .remove("setting_switch_plan")
                .remove("reminder_time_plan_hour").remove("reminder_time_plan_minute").apply();   // the preferences outlive the test
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private static void workout(int id, int model, float km, int deviceType, Calendar when) {
        SportBean s = new SportBean();
        s.setId(id);
        s.setModel(model);
        s.setDistance(km);
        s.setDeviceType(deviceType);
        s.setDate(when.getTime());
        s.setYear(when.get(Calendar.YEAR));
        s.setMonth(when.get(Calendar.MONTH) + 1);
        s.setDay(when.get(Calendar.DAY_OF_MONTH));
        RealmExtensionsKt.save(s);
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static FragmentActivity openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlnoLiaContainerFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static void tap(RecyclerView row, int position) {
        row.measure(1000, 200);
        row.layout(0, 0, 1000, 200);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabShowsTheChosenSportsMonthAndLatestWorkoutAndSwitchesSport() {
        PreferenceStore.INSTANCE.putValue("SPORT_CURR_MODEL", 1);
        Calendar now = Calendar.getInstance();
        Calendar monthStart = (Calendar) now.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        Calendar twoMonthsAgo = (Calendar) now.clone();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        workout(1, 1, 4f, 1, twoMonthsAgo);      // not this month, not the latest
        workout(2, 1, 1.25f, 1, now);
        workout(3, 1, 2.5f, 1, monthStart);
        workout(4, 1, 9f, 2, now);
        workout(5, 2, 5f, 1, now);
        FragmentActivity host = openTab();

        // Walking (model 1): this month's phone workouts (deviceType 1) add up, the watch's (2) do not.
        assertTrue(text(host, R.id.ttv_total).endsWith("03.75 " + host.getString(R.string.kmdistanceunit)));
        assertEquals("01.25", text(host, R.id.ttv_center_text));

        // Picking running in the row shows running's totals and keeps the choice.
        tap(host.findViewById(R.id.rv_sport_model), 1);
        assertEquals(2, PreferenceStore.INSTANCE.getInt("SPORT_CURR_MODEL", 0));
        assertEquals("05.00", text(host, R.id.ttv_center_text));
    }

    @Test
    public void aNewUserSeesThePlansAndTheRowLeadsBackToThem() {
        PreferenceStore.INSTANCE.getPrefs().edit().remove("SPORT_CURR_MODEL").apply();
        PreferenceStore.INSTANCE.putValue("initialize_plan", false);
        FragmentActivity host = openTab();
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.rl_plan).getVisibility());
        assertEquals(android.view.View.GONE, host.findViewById(R.id.rl_gps).getVisibility());

        RecyclerView row = host.findViewById(R.id.rv_sport_model);
        tap(row, 0);
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.rl_gps).getVisibility());
        tap(row, row.getAdapter().getItemCount() - 1);
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.rl_plan).getVisibility());
        assertEquals(100, PreferenceStore.INSTANCE.getInt("SPORT_CURR_MODEL", 0));
    }

    /** Back from the sport editor (result 1), the rebuilt row still ends with the plan, which can be picked. */
    @Test
    public void theRowRebuiltAfterTheSportEditorStillLeadsToThePlan() {
        PreferenceStore.INSTANCE.putValue("SPORT_CURR_MODEL", 1);
        FragmentActivity host = openTab();
        AlnoLiaFragment tab = (AlnoLiaFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.start_fragment_container);
        tab.onActivityResult(1, 1, new Intent());

        RecyclerView row = host.findViewById(R.id.rv_sport_model);
        tap(row, row.getAdapter().getItemCount() - 1);
        assertEquals(100, PreferenceStore.INSTANCE.getInt("SPORT_CURR_MODEL", 0));
    }

    @Test
    public void thePlansProgressCountsTheDaysWhoseRunsReachTheGoal() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -3);
        start.set(Calendar.HOUR_OF_DAY, 0);                               // a plan starts on a day
        start.set(Calendar.MINUTE, 0);
        runningPlan(start.getTimeInMillis());
        PreferenceStore.INSTANCE.putValue("select_weeks_km_goals", 0);   // 1 km a day
        Calendar day = (Calendar) start.clone();
        for (int i = 1; i <= 3; i++) {
            day.add(Calendar.DATE, 1);
            SportBean run = new SportBean();
            run.setId(10 + i);
            run.setModel(2);
            run.setYear(day.get(Calendar.YEAR));
            run.setMonth(day.get(Calendar.MONTH) + 1);
            run.setDay(day.get(Calendar.DAY_OF_MONTH));
            run.setDistance(i == 2 ? 0.5f : 1f);                          // the second day falls short
            run.setSportTime(600);
            run.setCalories(100f);
            RealmExtensionsKt.save(run);
        }
        Calendar lastYear = (Calendar) start.clone();
        lastYear.add(Calendar.DATE, 2);
        lastYear.add(Calendar.YEAR, -1);                                  // the second day's date a year before
        workout(20, 2, 3f, 1, lastYear);
        FragmentActivity host = openTab();

        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.rl_plan_beginner).getVisibility());
        assertEquals("2.00", text(host, R.id.tv_weight_max_plan));
        assertEquals("20", text(host, R.id.tv_weight_value_plan));
        assertEquals("200.0", text(host, R.id.tv_caloriesunit_value_plan));
        // 2 of the plan's days: those to its fourth Saturday, 28 less the start's weekday
        assertEquals(200 / (28 - start.get(Calendar.DAY_OF_WEEK)), ((android.widget.ProgressBar) host.findViewById(R.id.ver_wrap_content)).getProgress());
    }

    /** Every planned day done is 100%, though the plan's days hold some weekdays three times only. */
    @Test
    public void aPlanWithEveryPlannedDayDoneIsComplete() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        runningPlan(start.getTimeInMillis());
        PreferenceStore.INSTANCE.putValue("select_weeks_km_goals", 0);
        Calendar day = (Calendar) start.clone();
        for (int i = 1; i <= 28 - start.get(Calendar.DAY_OF_WEEK); i++) {
            day.add(Calendar.DATE, 1);
            workout(40 + i, 2, 1f, 1, day);
        }
        FragmentActivity host = openTab();
        assertEquals(100, ((android.widget.ProgressBar) host.findViewById(R.id.ver_wrap_content)).getProgress());
    }

    /** In miles the tab shows the sport's month and latest workout at once, and a sport without workouts none. */
    @Test
    public void inMilesTheTabShowsTheSportsMonthAndLatestWorkout() {
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 1);
        PreferenceStore.INSTANCE.putValue("SPORT_CURR_MODEL", 1);
        workout(1, 1, 10f, 1, Calendar.getInstance());
        FragmentActivity host = openTab();
        assertTrue(text(host, R.id.ttv_total).endsWith("06.21 " + host.getString(R.string.imdistanceunit)));
        assertEquals("06.21", text(host, R.id.ttv_center_text));

        tap(host.findViewById(R.id.rv_sport_model), 1);                     // running
        assertEquals("00.00", text(host, R.id.ttv_center_text));
    }

    /** The tab's view built again on the same page shows the sport row and the plan's totals once. */
    @Test
    public void aRebuiltViewShowsTheSportRowAndThePlanTotalsOnce() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -2);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        runningPlan(start.getTimeInMillis());
        PreferenceStore.INSTANCE.putValue("select_weeks_km_goals", 0);
        Calendar day = (Calendar) start.clone();
        day.add(Calendar.DATE, 1);
        SportBean run = new SportBean();
        run.setId(30);
        run.setModel(2);
        run.setYear(day.get(Calendar.YEAR));
        run.setMonth(day.get(Calendar.MONTH) + 1);
        run.setDay(day.get(Calendar.DAY_OF_MONTH));
        run.setDistance(1f);
        run.setSportTime(600);
        run.setCalories(100f);
        RealmExtensionsKt.save(run);
        FragmentActivity host = openTab();
        int sports = ((RecyclerView) host.findViewById(R.id.rv_sport_model)).getAdapter().getItemCount();

        androidx.fragment.app.FragmentManager pages = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        androidx.fragment.app.Fragment tab = pages.findFragmentById(R.id.start_fragment_container);
        pages.beginTransaction().detach(tab).commitNow();
        pages.beginTransaction().attach(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sports, ((RecyclerView) host.findViewById(R.id.rv_sport_model)).getAdapter().getItemCount());
        assertEquals("1.00", text(host, R.id.tv_weight_max_plan));
        assertEquals("10", text(host, R.id.tv_weight_value_plan));
    }

    /**
     * The phone's calendar: one calendar; the events written to it are kept, and a delete by
     * title, description and a range of starts [from, to) removes them.
     */
    public static class PhoneCalendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            if (values.containsKey(CalendarContract.Events.DTSTART)) events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }
        @Override public int delete(Uri uri, String s, String[] a) {
            int before = events.size();
            events.removeIf(e -> e.getAsString(CalendarContract.Events.TITLE).equals(a[0]) && e.getAsString(CalendarContract.Events.DESCRIPTION).equals(a[1])
                    && e.getAsLong(CalendarContract.Events.DTSTART) >= Long.parseLong(a[2]) && e.getAsLong(CalendarContract.Events.DTSTART) < Long.parseLong(a[3]));
            return before - events.size();
        }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * On the default week setting (unset, 2) a Monday+Saturday plan counts and reminds on
     * those weekdays; at the reminder time chosen (it landed twice that time after midnight).
     */
    @Test
    public void aPlanOnTheDefaultWeekSettingCountsAndRemindsOnItsWeekdays() {
        PreferenceStore.INSTANCE.getPrefs().edit().remove("time_format_week").apply();
        PreferenceStore.INSTANCE.putValue("SPORT_CURR_MODEL", 100);
        PreferenceStore.INSTANCE.putValue("initialize_plan", true);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -3);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        PreferenceStore.INSTANCE.putValue("training_start_time", start.getTimeInMillis());
        PreferenceStore.INSTANCE.putValue("select_weeks_date", 1 | 1 << 5);   // Monday, Saturday
        PreferenceStore.INSTANCE.putValue("select_weeks_km_goals", 0);       // 1 km a day
        PreferenceStore.INSTANCE.putValue("reminder_time_plan_hour", 7);
        PreferenceStore.INSTANCE.putValue("reminder_time_plan_minute", 30);
        Calendar day = (Calendar) start.clone();
        do day.add(Calendar.DATE, 1); while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY);
        workout(30, 2, 2f, 1, day);                                          // Saturday's run counts
        day.add(Calendar.DATE, 1);
        workout(31, 2, 1f, 1, day);                                          // Sunday's does not
        FragmentActivity host = openTab();
        assertEquals("2.00", text(host, R.id.tv_weight_max_plan));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        PhoneCalendar.events.clear();
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        host.findViewById(R.id.tv_plan_sync_now).performClick();
        assertFalse(PhoneCalendar.events.isEmpty());
        for (ContentValues event : PhoneCalendar.events) {
            day.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
            assertTrue("reminded on a plan day", day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY);
            assertEquals(7 * 60 + 30, day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE));
        }
    }

    /** A running plan on every weekday, started at the given time, with the plans' tab chosen. */
    private static void runningPlan(long startMillis) {
        PreferenceStore.INSTANCE.putValue("SPORT_CURR_MODEL", 100);
        PreferenceStore.INSTANCE.putValue("initialize_plan", true);
        PreferenceStore.INSTANCE.putValue("training_start_time", startMillis);
        PreferenceStore.INSTANCE.putValue("select_weeks_date", 127);      // every weekday
    }

    /** A running plan started at the given time, with calendar access and an empty phone calendar. */
    private static void runningPlanWithCalendar(long startMillis) {
        runningPlan(startMillis);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        PhoneCalendar.events.clear();
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
    }

    /** The tab opened after the plan's end removes the plan's reminders from the phone's calendar. */
    @Test
    public void thePlansEndRemovesItsReminders() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -30);                                        // the plan is over
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        runningPlanWithCalendar(start.getTimeInMillis());
        // A sync writes the days that follow from the plan's start only: those a sync at the start wrote.
        PreferenceStore.INSTANCE.putValue("initialize_plan", false);          // synced before the tab finds the plan over
        openTab().findViewById(R.id.tv_plan_sync_now).performClick();
        assertFalse(PhoneCalendar.events.isEmpty());

        PreferenceStore.INSTANCE.putValue("initialize_plan", true);
        openTab();
        assertTrue(PhoneCalendar.events.isEmpty());
    }

    /** A plan found over is ended once: opened again, the tab shows the plans without ending it again. */
    @Test
    public void aPlanFoundOverIsEndedOnce() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -30);
        runningPlan(start.getTimeInMillis());
        openTab();                                                            // no calendar access: the end says so
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drive_syning_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        org.robolectric.shadows.ShadowToast.reset();
        FragmentActivity host = openTab();
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.rl_plan).getVisibility());
    }

    @Test
    public void syncingThePlanToAPhoneWithoutACalendarSaysSoAndKeepsThePrompt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        PreferenceStore.INSTANCE.putValue("setting_switch_plan", false);
        PreferenceStore.INSTANCE.putValue("training_start_time", System.currentTimeMillis());
        PreferenceStore.INSTANCE.putValue("select_weeks_date", 127);
        FragmentActivity host = openTab();
        host.findViewById(R.id.tv_plan_sync_now).performClick();

        assertFalse(PreferenceStore.INSTANCE.getBoolean("setting_switch_plan", true));
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.rl_dialog_running).getVisibility());
        assertEquals(host.getString(R.string.drive_syning_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * One tap on GO, location allowed, starts the run screen once (the permission
     * callback started it for the fine-location grant and again for all granted).
     */
    @Test
    public void oneTapOnGoOpensOneRunScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity host = openTab();
        host.findViewById(R.id.cd_go).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int screens = 0;
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (GpsSportActivity.class.getName().equals(started.getComponent().getClassName())) screens++;
        }
        assertEquals(1, screens);
    }

    /** Ending a running plan from its menu removes its reminders from the phone's calendar. */
    @Test
    public void endingThePlanFromItsMenuRemovesItsReminders() {
        runningPlanWithCalendar(System.currentTimeMillis());
        FragmentActivity host = openTab();
        host.findViewById(R.id.tv_plan_sync_now).performClick();
        assertFalse(PhoneCalendar.events.isEmpty());

        ((android.view.ViewGroup) host.findViewById(R.id.bnv_plan)).getChildAt(2).performClick();   // menu_plan_end
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        assertTrue(PhoneCalendar.events.isEmpty());
    }

    @Test
    public void aSportPickedFromTheListStartsItsWorkoutOnlyWithAWatch() {
        SportSelectModelActivity list = Robolectric.buildActivity(SportSelectModelActivity.class).setup().get();
        RecyclerView sports = list.findViewById(R.id.crv_sport_mode_select);
        sports.measure(1000, 2000);
        sports.layout(0, 0, 1000, 2000);
        // Row 2 is hiking (model 4).
        sports.findViewHolderForAdapterPosition(2).itemView.performClick();
        android.content.Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(GpsSportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("model", 0));

        DeviceManager2.getInstance().setCurrentManager(null);
        sports.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.device_state_not_conn), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsScreenEditsUnitsHeartRateAndDisplayItems() {
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 1);
        PreferenceStore.INSTANCE.putValue("REPEAT_VOICE_DISTANCE", 3);
        MotionSettingsActivity screen = Robolectric.buildActivity(MotionSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The repeat distance is shown in the chosen unit (miles): stored 3 = 1.5.
        assertEquals("1.5 " + screen.getString(R.string.imdistanceunit), text(screen, R.id.tv_text));
        // The voice goal tabs show the stored goals: time in minutes.
        ((com.dradanor.orunningplus.view.navigationtabstrip.NavigationTabStrip) screen.findViewById(R.id.nts_motion)).setTabIndex(1, true);
        assertEquals("00:40:00", text(screen, R.id.tv_text_main));

        ((SwitchButton) screen.findViewById(R.id.sb_heart_rate)).toggle();
        ((SwitchButton) screen.findViewById(R.id.sb_show_calories)).toggle();
        assertFalse(PreferenceStore.INSTANCE.getBoolean("IS_SHOW_HEART", true));
        assertFalse(PreferenceStore.INSTANCE.getBoolean("IS_SHOW_CALORIES", true));
        assertTrue(PreferenceStore.INSTANCE.getBoolean("IS_SHOW_DISTANCE", true));
    }
}
