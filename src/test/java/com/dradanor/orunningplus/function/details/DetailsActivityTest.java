package com.dradanor.orunningplus.function.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.FreshPressureBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.bean.TempBean;
import com.dradanor.orunningplus.bean.WeightBean;
import com.dradanor.orunningplus.function.details.bpDeatails.month.BpDetailMonthFragment;
import com.dradanor.orunningplus.function.details.bpDeatails.week.BpDetailWeekFragment;
import com.dradanor.orunningplus.function.details.weightDetails.week.WeightDetailWeekFragment;
import com.dradanor.orunningplus.function.main.TodayTabs;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;
import com.dradanor.orunningplus.function.weight.WeightUnit;
import com.dradanor.orunningplus.view.HomePageBPVIew;
import com.dradanor.orunningplus.view.NoScrollViewPager;
import com.dradanor.orunningplus.view.navigationtabstrip.NavigationTabStrip;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.util.DateUtils2;
import app.event.MessageEvent;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import kotlin.Pair;

/** Through DetailsActivity: a Today card type opens its day, week and month pages, which show the stored data. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private static final String WATCH = "D0:00:00:00:00:02";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("details.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(WATCH);
        UserDataStore.getInstance().setDeviceInfo(device);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 0);
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_TEMP", 0);
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 0);
        PreferenceStore.INSTANCE.putValue("time_format_week", 2);
        Realm.deleteRealm(config);
    }

    private static Date at(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    private static void steps(Date date, int step, boolean hourly) {
        steps(date, step, 0f, hourly);
    }

    private static void steps(Date date, int step, float km, boolean hourly) {
        StepBean b = new StepBean();
        b.setStep(step);
        b.setDistance(km);
        b.setHistory(hourly);
        store(b, date);
    }

    /**
     * Saves a record of the watch taken at d, with the date fields the sync stores: year, month
     * (1-12), day, and hour and minute where the record has them.
     */
    private static <T extends RealmModel> void store(T record, Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        set(record, "setMacAddress", String.class, WATCH);
        set(record, "setDate", Date.class, d);
        set(record, "setYear", int.class, c.get(Calendar.YEAR));
        set(record, "setMonth", int.class, c.get(Calendar.MONTH) + 1);
        set(record, "setDay", int.class, c.get(Calendar.DAY_OF_MONTH));
        set(record, "setHour", int.class, c.get(Calendar.HOUR_OF_DAY));
        set(record, "setMinute", int.class, c.get(Calendar.MINUTE));
        RealmExtensionsKt.save(record);
    }

    private static void set(Object record, String setter, Class<?> type, Object value) {
        try {
            record.getClass().getMethod(setter, type).invoke(record, value);
        } catch (NoSuchMethodException absent) {
            // the record has no such field
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the details of a card type as the Today tab does: the shown day as a sticky TodayDate event, the type as extra. */
    private static DetailsActivity open(int type) {
        return open(type, at(0, 12));
    }

    private static DetailsActivity open(int type, Date shown) {
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", shown));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", type);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View page(DetailsActivity a, int index) {
        return a.getFragments().get(index).requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The Wednesday of the week before last or last, which the Today tab's date arrow reaches in daysBack() taps. */
    private static Calendar wednesday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack());
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c;
    }

    private static int daysBack() {
        return 7 + (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.WEDNESDAY + 7) % 7;
    }

    /** The Today tab taken back to wednesday() with its date arrow, the card tapped: the details it opens. */
    private static DetailsActivity fromTodayTab(int card) throws Exception {
        TodaySpecificFragment tab = TodayTabs.open(new TodaySpecificFragment());
        for (int i = 0; i < daysBack(); i++) tab.requireView().findViewById(R.id.dsv_day).findViewById(R.id.img_date_previous).performClick();
        tab.requireView().findViewById(card).performClick();
        return TodayTabs.opened(tab.requireActivity());
    }

    private static View weekFromTodayTab(int card) throws Exception {
        return page(fromTodayTab(card), 1);
    }

    /** The Today tab taken to day with its calendar, which hands the picked day back as "yyyy-MM-dd". */
    private static TodaySpecificFragment todayTabOn(String day) {
        TodaySpecificFragment tab = TodayTabs.open(new TodaySpecificFragment());
        tab.requireView().findViewById(R.id.iv_candler).performClick();
        ShadowActivity host = shadowOf(tab.requireActivity());
        host.receiveResult(host.getNextStartedActivity(), 2, new Intent().putExtra("SELECT_DATE", day));
        return tab;
    }

    /** The tab's card tapped: the details it opens, on their week page. */
    private static View week(TodaySpecificFragment tab, int card) throws Exception {
        tab.requireView().findViewById(card).performClick();
        return page(TodayTabs.<DetailsActivity>opened(tab.requireActivity()), 1);
    }

    /** The tab's card tapped: the details it opens, on their month page. */
    private static View month(TodaySpecificFragment tab, int card) throws Exception {
        tab.requireView().findViewById(card).performClick();
        return page(TodayTabs.<DetailsActivity>opened(tab.requireActivity()), 2);
    }

    /** The tab's card tapped: the details it opens, measured, laid out and drawn on a phone's screen. */
    private static DetailsActivity drawn(TodaySpecificFragment tab, int card) throws Exception {
        tab.requireView().findViewById(card).performClick();
        return laidOut(TodayTabs.opened(tab.requireActivity()), 720);
    }

    /** The details measured, laid out and drawn on a screen width pixels wide. */
    private static DetailsActivity laidOut(DetailsActivity details, int width) {
        View root = details.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, 1560);
        root.draw(new Canvas(Bitmap.createBitmap(width, 1560, Bitmap.Config.ARGB_8888)));
        return details;
    }

    /** The header of a Monday-first week holding day: "yyyy/MM/dd - MM/dd". */
    private static String mondayWeek(Calendar day) {
        Calendar monday = (Calendar) day.clone();
        monday.add(Calendar.DAY_OF_MONTH, -2);
        Calendar sunday = (Calendar) day.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 4);
        return String.format(java.util.Locale.US, "%1$tY/%1$tm/%1$td - %2$tm/%2$td", monday, sunday);
    }

    @Test
    public void stepCardOpensDayWeekAndMonthPagesOfTheStoredSteps() {
        steps(at(0, 8), 600, true);
        steps(at(0, 9), 900, true);
        steps(at(0, 10), 1500, false);
        steps(at(40, 10), 7000, false);

        DetailsActivity details = open(0);

        assertEquals(3, details.findViewById(R.id.nvp_detail) instanceof NoScrollViewPager
                ? ((NoScrollViewPager) details.findViewById(R.id.nvp_detail)).getAdapter().getCount() : -1);
        View day = page(details, 0);
        assertEquals("1500", text(day, R.id.tv_step));
        assertEquals(2, ((BarChart) day.findViewById(R.id.bc_step_detail)).getData().getEntryCount());
        assertEquals("1500", text(page(details, 1), R.id.tv_step));
        assertEquals("1500", text(page(details, 2), R.id.tv_step));

        ((NavigationTabStrip) details.findViewById(R.id.nts_date)).setTabIndex(2, true);
        assertEquals(2, ((NoScrollViewPager) details.findViewById(R.id.nvp_detail)).getCurrentItem());

        // The date bars move by a period and show its steps, never past today's: from Wednesday
        // 13 March 2024 the week (from Saturday, time_format_week's default) goes back to
        // Saturday 2 - Friday 8, January 31 forward to February.
        day.findViewById(R.id.img_date_next).performClick();
        assertEquals("1500", text(day, R.id.tv_step));
        steps(noon(2024, 3, 6), 3000, false);
        steps(noon(2024, 2, 29), 2500, false);
        View week = page(open(0, noon(2024, 3, 13)), 1);
        week.findViewById(R.id.img_date_previous).performClick();
        assertEquals("2024/03/02 - 03/08", text(week, R.id.tv_date_switch_time));
        assertEquals("3000", text(week, R.id.tv_step));
        View month = page(open(0, noon(2024, 1, 31)), 2);
        month.findViewById(R.id.img_date_next).performClick();
        assertEquals("2024/02", text(month, R.id.tv_date_switch_time));
        assertEquals("2500", text(month, R.id.tv_step));
    }

    private static Date noon(int year, int month, int day) {
        return new java.util.GregorianCalendar(year, month - 1, day, 12, 0).getTime();
    }

    @Test
    public void bloodOxygenWeekAndMonthRangeIsOverDailyAveragesTruncated() {
        int[] values = {97, 90};
        for (int i = 0; i < values.length; i++) {
            BOBean bo = new BOBean();
            bo.setBloodOxygen(values[i]);
            store(bo, at(0, 3 + i));
        }
        DetailsActivity details = open(9);

        // one day averaging 93.5: the week and month ranges are over daily averages, truncated
        assertEquals("93%", text(page(details, 1), R.id.ttv_bo_max_week));
        assertEquals("93%", text(page(details, 1), R.id.ttv_bo_min_week));
        assertEquals("93%", text(page(details, 2), R.id.ttv_bo_max_month));
        assertEquals("97%", text(page(details, 0), R.id.ttv_bo_max_day));
        assertEquals("90%", text(page(details, 0), R.id.ttv_bo_min_day));
    }

    /** The SpO2 week page hears dates only while it is started; started again, it listens again and keeps the week picked with its arrow. */
    @Test
    public void spO2WeekListensWhileStartedAndKeepsItsPickedWeekOnReturn() {
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", at(0, 12)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", 9);
        org.robolectric.android.controller.ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        androidx.fragment.app.Fragment week = details.get().getFragments().get(1);
        week.requireView().findViewById(R.id.img_date_previous).performClick();
        String picked = text(week.requireView(), R.id.tv_date_switch_time);

        details.pause().stop();
        assertFalse(EventBus.getDefault().isRegistered(week));
        details.restart().start().resume();
        assertTrue(EventBus.getDefault().isRegistered(week));
        assertEquals(picked, text(week.requireView(), R.id.tv_date_switch_time));
    }

    /** The day, week and month pages of the SpO2, BP, glucose and temperature cards hear dates only while started, and again once started again. */
    @Test
    public void detailPagesListenForDatesOnlyWhileStarted() {
        for (int type : new int[]{9, 8, 18, 5}) {
            EventBus.getDefault().postSticky(new MessageEvent("TodayDate", at(0, 12)));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", type);
            org.robolectric.android.controller.ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
            details.pause().stop();
            for (androidx.fragment.app.Fragment page : details.get().getFragments()) assertFalse(type + " " + page, EventBus.getDefault().isRegistered(page));
            details.restart().start().resume();
            for (androidx.fragment.app.Fragment page : details.get().getFragments()) assertTrue(type + " " + page, EventBus.getDefault().isRegistered(page));
        }
    }

    @Test
    public void spO2DayOfAPastDayFromTheTodayTabsCalendarDrawsEachBarInItsReadingsColour() throws Exception {
        // 97% and 85% on Wednesday 3 December 2025, none today
        int[] values = {97, 85};
        for (int i = 0; i < values.length; i++) {
            BOBean bo = new BOBean();
            bo.setBloodOxygen(values[i]);
            store(bo, new Date(noon(2025, 12, 3).getTime() + i * 3_600_000L));
        }
        DetailsActivity details = drawn(todayTabOn("2025-12-03"), R.id.cv_specific_bo);

        // green from 90%, yellow below
        assertEquals(Arrays.asList(ContextCompat.getColor(details, R.color.distance_deep_green), ContextCompat.getColor(details, R.color.colorLyellow)),
                bars(details, 0, R.id.chart_data_details_day).getColors());
    }

    @Test
    public void heartCardPagesShowAverageHighestAndLowestOfTheirRange() {
        int[][] readings = {{0, 8, 60}, {0, 9, 90}, {0, 10, 75}, {40, 9, 150}};
        for (int[] r : readings) {
            HeartRateBean hr = new HeartRateBean();
            hr.setHeartrate(r[2]);
            hr.setHistory(true);
            store(hr, at(r[0], r[1]));
        }
        DetailsActivity details = open(1);

        for (int i = 0; i < 3; i++) {
            assertEquals("75", text(page(details, i), R.id.tv_heart_avg));
            assertEquals("90", text(page(details, i), R.id.tv_heart_max));
            assertEquals("60", text(page(details, i), R.id.tv_heart_min));
        }
        assertEquals(3, ((BarChart) page(details, 0).findViewById(R.id.bc_heart_detail)).getData().getEntryCount());
        assertEquals(1, ((BarChart) page(details, 2).findViewById(R.id.bc_heart_detail)).getData().getEntryCount());
    }

    /** Turning the phone rebuilds the heart pages, each still on its day, week or month. */
    @Test
    public void heartPagesKeepTheirRangeWhenThePhoneTurns() {
        for (Date d : new Date[]{at(0, 8), at(0, 9), at(40, 9)}) {
            HeartRateBean hr = new HeartRateBean();
            hr.setHeartrate(70);
            hr.setHistory(true);
            store(hr, d);
        }
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", at(0, 12)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", 1);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().recreate().get();
        ShadowLooper.idleMainLooper();

        StringBuilder shown = new StringBuilder();
        for (androidx.fragment.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
            com.dradanor.orunningplus.function.details.heartDetails.HeartDetailFragment page =
                    (com.dradanor.orunningplus.function.details.heartDetails.HeartDetailFragment) f;
            shown.append(page.getDateMode()).append(':').append(((BarChart) page.requireView().findViewById(R.id.bc_heart_detail)).getData().getEntryCount()).append(' ');
        }
        assertEquals("0:2 1:1 2:1 ", shown.toString());
    }

    @Test
    public void distanceDayShowsKilometresOrMilesAsSet() {
        steps(at(0, 8), 1000, 0.7f, true);
        steps(at(0, 9), 3000, 2.1f, true);

        assertEquals("2.80", text(page(open(6), 0), R.id.tv_distance));

        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 1);
        View miles = page(open(6), 0);
        assertEquals("1.74", text(miles, R.id.tv_distance));
    }

    private static BarDataSet bars(DetailsActivity a, int page, int chart) {
        return (BarDataSet) ((BarChart) page(a, page).findViewById(chart)).getData().getDataSetByIndex(0);
    }

    private static void assertBar(BarDataSet set, int index, float x, float y) {
        assertEquals(x, set.getEntryForIndex(index).getX(), 0.001f);
        assertEquals(y, set.getEntryForIndex(index).getY(), 0.01f);
    }

    @Test
    public void distanceCaloriesAndHeartWeekBarsStandUnderTheirDaysFromTheChosenWeekStart() {
        PreferenceStore.INSTANCE.putValue("time_format_week", 0);   // weeks from Sunday
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 1);          // miles
        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.SEPTEMBER, 7, 10, 0, 0);             // Sunday 7, then Tuesday 9
        for (int i = 0; i < 2; i++) {
            StepBean total = new StepBean();
            total.setStep(2000 * (i + 1));
            total.setDistance(1.5f * (i + 1));
            total.setCalorie(80f * (i + 1));
            store(total, day.getTime());
            HeartRateBean hr = new HeartRateBean();
            hr.setHeartrate(60 + 30 * i);
            hr.setHistory(true);
            store(hr, day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 2);
        }
        Date wednesday = day.getTime();                             // Wednesday 10 is shown

        BarDataSet distance = bars(open(6, wednesday), 1, R.id.bc_distance_week_detail);
        assertBar(distance, 0, 0, 0.93f);
        assertBar(distance, 1, 2, 1.86f);
        BarDataSet calories = bars(open(7, wednesday), 1, R.id.bc_calories_week_detail);
        assertBar(calories, 0, 0, 80);
        assertBar(calories, 1, 2, 160);
        DetailsActivity heart = open(1, wednesday);
        assertEquals("75", text(page(heart, 1), R.id.tv_heart_avg));
        assertBar(bars(heart, 1, R.id.bc_heart_detail), 0, 0, 60);
    }

    @Test
    public void heartWeekFromTheTodayTabNamesTheMondayWeekAndStandsTheDayUnderItsDate() throws Exception {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);   // weeks from Monday
        Calendar wednesday = wednesday();
        HeartRateBean hr = new HeartRateBean();
        hr.setHeartrate(70);
        hr.setHistory(true);
        store(hr, wednesday.getTime());

        View week = weekFromTodayTab(R.id.cv_heart);
        assertEquals(mondayWeek(wednesday), text(week, R.id.tv_date_switch_time));
        BarChart chart = week.findViewById(R.id.bc_heart_detail);
        assertBar((BarDataSet) chart.getData().getDataSetByIndex(0), 0, 2, 70);
        assertEquals((wednesday.get(Calendar.MONTH) + 1) + "/" + wednesday.get(Calendar.DAY_OF_MONTH),
                chart.getXAxis().getValueFormatter().getAxisLabel(2, chart.getXAxis()));
    }

    private static void temp(Date d, float value) {
        TempBean t = new TempBean();
        t.setTemp(value);
        store(t, d);
    }

    @Test
    public void temperatureCardDayShowsReadingsWeekAndMonthDailyAveragesInTheChosenUnit() {
        temp(at(0, 9), 36.2f);
        temp(at(0, 10), 37.0f);
        temp(at(40, 10), 39.0f);

        DetailsActivity celsius = open(5);
        assertEquals("37.0 ℃", text(page(celsius, 0), R.id.tv_temp_highest));
        assertEquals("36.2 ℃", text(page(celsius, 0), R.id.tv_temp_lowest));
        // the week and month ranges are over daily averages (36.6), truncated to one decimal
        assertEquals("36.6 ℃", text(page(celsius, 1), R.id.tv_temp_highest_week));
        assertEquals("36.6 ℃", text(page(celsius, 2), R.id.tv_temp_highest_month));

        PreferenceStore.INSTANCE.putValue("CURR_UNIT_TEMP", 1);
        assertEquals("98.6 ℉", text(page(open(5), 0), R.id.tv_temp_highest));
    }

    /** The temperature month shows the month's average under "Average", not its last day's. */
    @Test
    public void temperatureMonthFromTheTodayTabAveragesAllTheMonthsReadings() throws Exception {
        temp(noon(2025, 11, 10), 37.2f);
        temp(new Date(noon(2025, 11, 10).getTime() + 60_000L), 37.2f);
        temp(noon(2025, 11, 20), 36.8f);

        // (37.2 + 37.2 + 36.8) / 3 = 37.07, truncated, not the last day's 36.8
        assertEquals("37.0  ℃", text(month(todayTabOn("2025-11-20"), R.id.cv_specific_temp), R.id.tv_temp_avg_month));
    }

    @Test
    public void caloriesAndSleepCardsShowTheDaysTotals() {
        StepBean now = new StepBean();
        now.setStep(3000);
        now.setCalorie(120.5f);
        store(now, at(0, 10));
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);

        DetailsActivity calories = open(7);
        for (int i = 0; i < 3; i++) {
            assertEquals("120.50", text(page(calories, i), R.id.tv_calories));
        }

        // a night of 60 light and 50 deep minutes, as the watch's sync stores it
        HealthDataStore.Recorder.saveSleepSegment(WATCH, y, m, d, 22, 0, 1, 60);
        HealthDataStore.Recorder.saveSleepSegment(WATCH, y, m, d, 23, 0, 2, 50);
        HealthDataStore.Recorder.saveSleepDay(WATCH, y, m, d, 1, 50, 60, 0);
        DetailsActivity sleep = open(2);
        assertEquals("01h50min", text(page(sleep, 0), R.id.tv_sleep));
        assertEquals("1h 50min", text(page(sleep, 2), R.id.tv_sleep_avg));
    }

    /** A night as the watch's sync stores it on day d: light minutes from 22:00, deep from 23:00, and the day's summary. */
    private static void night(Calendar d, int light, int deep) {
        int y = d.get(Calendar.YEAR), m = d.get(Calendar.MONTH) + 1, day = d.get(Calendar.DAY_OF_MONTH);
        HealthDataStore.Recorder.saveSleepSegment(WATCH, y, m, day, 22, 0, 1, light);
        HealthDataStore.Recorder.saveSleepSegment(WATCH, y, m, day, 23, 0, 2, deep);
        HealthDataStore.Recorder.saveSleepDay(WATCH, y, m, day, 1, deep, light, 0);
    }

    @Test
    public void sleepDayShowsTheShareOfTheGoalAndTheWeekOpensOnItsNightsAverage() {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);
        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTime(DateUtils2.INSTANCE.startOfWeekMonday(today.getTime()));
        if (DateUtils2.INSTANCE.isToday(other.getTime())) other.add(Calendar.DAY_OF_MONTH, 1);
        night(today, 150, 120);
        night(other, 60, 50);

        DetailsActivity sleep = open(2);
        // 4 h 30 of the 8 h goal
        assertEquals("56%", text(page(sleep, 0), R.id.tv_sleep_goal_proportion));
        // the week's two nights, (270 + 110) / 2 = 190 minutes, 39 % of the goal
        assertEquals("3 h 10 min", text(page(sleep, 1), R.id.tv_sleep_details_time));
        assertEquals("39%", text(page(sleep, 1), R.id.tv_sleep_details_goal));
    }

    @Test
    public void sleepWeekFromTheTodayTabShowsTheTappedDaysWeek() throws Exception {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);
        Calendar wednesday = wednesday();
        night(wednesday, 60, 50);
        night(Calendar.getInstance(), 150, 120);

        View week = weekFromTodayTab(R.id.cv_specific_sleep);
        assertEquals(mondayWeek(wednesday), text(week, R.id.tv_date_switch_time));
        assertEquals("1 h 50 min", text(week, R.id.tv_sleep_details_time));
    }

    @Test
    public void bloodPressureDayShowsReadingsWeekAndMonthBarsAreEachDaysAverage() {
        int[][] readings = {{120, 80, 8}, {140, 90, 13}, {110, 70, 20}};
        for (int[] r : readings) {
            BPBean bp = new BPBean();
            bp.setSbp(r[0]);
            bp.setDbp(r[1]);
            store(bp, at(0, r[2]));
        }
        DetailsActivity details = open(8);

        assertEquals("140/90 mmHg", text(page(details, 0), R.id.tv_bp_highest_day));
        assertEquals("13:00", text(page(details, 0), R.id.tv_bp_highest_time_day));
        assertEquals("110/70 mmHg", text(page(details, 0), R.id.tv_bp_lowest_day));

        // Monday 1 September 2025 at 110/70, Wednesday the 3rd at 130/90 and 150/100 (140/95)
        int[][] september = {{1, 110, 70}, {3, 130, 90}, {3, 150, 100}};
        for (int i = 0; i < september.length; i++) {
            int[] r = september[i];
            BPBean bp = new BPBean();
            bp.setSbp(r[1]);
            bp.setDbp(r[2]);
            Calendar c = Calendar.getInstance();
            c.set(2025, Calendar.SEPTEMBER, r[0], 9 + i, 0, 0);
            store(bp, c.getTime());
        }
        Calendar wednesday = Calendar.getInstance();
        wednesday.set(2025, Calendar.SEPTEMBER, 3, 12, 0, 0);
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);
        BpDetailWeekFragment week = (BpDetailWeekFragment) details.getFragments().get(1);
        week.setSelectedDate(wednesday.getTime());
        week.refreshWeek(wednesday.getTime());
        BpDetailMonthFragment month = (BpDetailMonthFragment) details.getFragments().get(2);
        month.setSelectedDate(wednesday.getTime());
        month.loadMonthData(wednesday.getTime());
        // each day's bar is its own average, under its own label; the ranges: systolic highest/lowest, diastolic highest/lowest
        HomePageBPVIew weekBars = week.requireView().findViewById(R.id.av_BP_week);
        assertEquals(Arrays.asList(new Pair<>(110, 70), new Pair<>(0, 0), new Pair<>(140, 95)), weekBars.getBars().subList(0, 3));
        assertEquals("09/01", weekBars.getXTitles().get(0));
        assertEquals("140/110 mmHg", text(week.requireView(), R.id.tv_bp_highest_week));
        assertEquals("95/70 mmHg", text(week.requireView(), R.id.tv_bp_lowest_week));
        HomePageBPVIew monthBars = month.requireView().findViewById(R.id.av_BP_month);
        assertEquals(Arrays.asList(new Pair<>(110, 70), new Pair<>(0, 0), new Pair<>(140, 95)), monthBars.getBars().subList(0, 3));
        assertEquals("140/110 mmHg", text(month.requireView(), R.id.tv_bp_highest_month));
        assertEquals("95/70 mmHg", text(month.requireView(), R.id.tv_bp_lowest_month));
    }

    @Test
    public void bloodPressureChartsOfTheDayWeekAndMonthFromTheTodayTabHaveAHeight() throws Exception {
        DetailsActivity details = drawn(todayTabOn("2025-12-03"), R.id.cv_specific_bp);

        int[] charts = {R.id.av_BP_day, R.id.av_BP_week, R.id.av_BP_month};
        for (int i = 0; i < charts.length; i++) assertTrue(page(details, i).findViewById(charts[i]).getHeight() > 0);
    }

    /**
     * The day titles the chart of a page draws, each checked as it is drawn: in the colour of the
     * page's text, centred under its bar (moved just inside the chart at its edges), clear of the one before.
     */
    private static List<String> titles(View page, int chart, int text) {
        HomePageBPVIew view = page.findViewById(chart);
        int colour = ((TextView) page.findViewById(text)).getCurrentTextColor();
        List<Float> bars = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            float end;

            @Override
            public void drawLine(float x, float y, float x1, float y1, Paint paint) {
                bars.add(x);
            }

            @Override
            public void drawText(String title, float x, float y, Paint paint) {
                if (title.isEmpty()) return;   // the week's empty eighth slot
                float w = paint.measureText(title), bar = bars.get(view.getXTitles().indexOf(title));
                assertEquals(colour, paint.getColor());
                assertEquals(Math.max(w / 2, Math.min(view.getWidth() - w / 2, bar)), x + w / 2, 0.5f);
                assertTrue(x >= end);
                end = x + w;
                titles.add(title);
            }
        });
        return titles;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h640dp-mdpi")
    public void bloodPressureWeekAndMonthFromTheTodayTabTitleEachBarInTheThemesTextColourInsideTheChart() throws Exception {
        for (int d = 0; d < 61; d++) {   // a reading each day of November and December 2025
            BPBean bp = new BPBean();
            bp.setSbp(130);
            bp.setDbp(80);
            store(bp, new Date(noon(2025, 11, 1).getTime() + d * 86_400_000L));
        }
        ThemeColors.INSTANCE.applyThemeColors();   // the themes the app stores at its first start
        for (int theme : new int[]{2, 0}) {   // gray, white
            PreferenceStore.INSTANCE.putValue("THEME", theme);
            DetailsActivity details = laidOut(drawn(todayTabOn("2025-12-03"), R.id.cv_specific_bp), 320);

            assertEquals(7, titles(page(details, 1), R.id.av_BP_week, R.id.tv_bp_highest_week).size());
            View month = page(details, 2);
            month.findViewById(R.id.img_date_previous).performClick();
            month.findViewById(R.id.img_date_next).performClick();   // the page's arrows load December 2025
            assertTrue(titles(month, R.id.av_BP_month, R.id.tv_bp_highest_month).contains("12/1"));
            assertTrue(titles(page(laidOut(details, 720), 2), R.id.av_BP_month, R.id.tv_bp_highest_month).contains("12/31"));
        }
    }

    @Test
    public void glucoseDayShowsReadingsWeekAndMonthDailyAverages() {
        float[] values = {6.1f, 6.7f};
        for (int i = 0; i < values.length; i++) {
            BloodGlucoseBean g = new BloodGlucoseBean();
            g.setBloodGlucose(values[i]);
            g.setHistory(true);
            store(g, at(0, 8 + 3 * i));
        }
        DetailsActivity details = open(18);

        assertEquals("6.7 mmol/L", text(page(details, 0), R.id.tv_blood_glucose_highest));
        assertEquals("6.1 mmol/L", text(page(details, 0), R.id.tv_blood_glucose_lowest));
        // the float mean 6.3999996 shown to one decimal: the day's average, and the week's and month's daily average
        assertEquals("6.4  mmol/L", text(page(details, 0), R.id.tv_blood_glucose_avg));
        assertEquals("6.4 mmol/L", text(page(details, 1), R.id.tv_blood_glucose_highest_week));
        assertEquals("6.4 mmol/L", text(page(details, 2), R.id.tv_blood_glucose_highest_month));
    }

    /** In a locale that writes a decimal comma the glucose month page still shows its figures. */
    @Test
    public void glucoseMonthShowsItsFiguresInALocaleWithADecimalComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            BloodGlucoseBean g = new BloodGlucoseBean();
            g.setBloodGlucose(6.1f);
            g.setHistory(true);
            store(g, at(0, 8));
            assertEquals("6.1 mmol/L", text(page(open(18), 2), R.id.tv_blood_glucose_highest_month));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void glucoseWeekAndMonthFromTheTodayTabAverageAllTheirReadings() throws Exception {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);
        Calendar wednesday = wednesday();
        Calendar other = (Calendar) wednesday.clone();   // Tuesday, or Thursday when a month starts on Wednesday
        other.add(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        float[] values = {5f, 6f, 7f, 9f};
        for (int i = 0; i < values.length; i++) {
            BloodGlucoseBean g = new BloodGlucoseBean();
            g.setBloodGlucose(values[i]);
            store(g, new Date((i < 3 ? wednesday : other).getTimeInMillis() + i * 60_000L));
        }

        DetailsActivity details = fromTodayTab(R.id.cv_specific_blood_glucose);
        View week = page(details, 1);
        assertEquals(mondayWeek(wednesday), text(week, R.id.tv_date_switch_time));
        // (5 + 6 + 7 + 9) / 4 = 6.75, not a day's average (6 or 9)
        assertEquals("6.8  mmol/L", text(week, R.id.tv_blood_glucose_avg_week));
        assertEquals("6.8  mmol/L", text(page(details, 2), R.id.tv_blood_glucose_avg_month));
    }

    @Test
    public void weekAcrossTheYearEndFromTheTodayTabsCalendarHoldsTheReadingsOfBothYears() throws Exception {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);   // Monday 29 December 2025 - Sunday 4 January 2026
        Date[] days = {noon(2025, 12, 31), noon(2026, 1, 1)};
        for (int i = 0; i < 2; i++) {
            HeartRateBean hr = new HeartRateBean();
            hr.setHeartrate(60 + 30 * i);
            hr.setHistory(true);
            store(hr, days[i]);
            BloodGlucoseBean g = new BloodGlucoseBean();
            g.setBloodGlucose(5f + 2 * i);
            store(g, days[i]);
            steps(days[i], 1000 * (i + 1), false);
            temp(new Date(days[i].getTime() + 60_000L), 37f + i / 2f);
            weight(days[i], 70f + i);
            BPBean bp = new BPBean();
            bp.setSbp(150 - 50 * i);
            bp.setDbp(110 - 40 * i);
            store(bp, days[i]);
        }
        temp(days[0], 36f);

        TodaySpecificFragment tab = todayTabOn("2025-12-31");
        assertEquals("75", text(week(tab, R.id.cv_heart), R.id.tv_heart_avg));
        assertEquals("6.0  mmol/L", text(week(tab, R.id.cv_specific_blood_glucose), R.id.tv_blood_glucose_avg_week));
        assertEquals("3000", text(week(tab, R.id.pc_step), R.id.tv_step));
        // (36 + 37 + 37.5) / 3, truncated, not the last day's 37.5
        assertEquals("36.8  ℃", text(week(tab, R.id.cv_specific_temp), R.id.tv_temp_avg_week));
        // systolic 150/100, diastolic 110/70; the week's last weight, from the new year
        assertEquals("150/100 mmHg", text(week(tab, R.id.cv_specific_bp), R.id.tv_bp_highest_week));
        assertEquals("71.0", text(week(tab, R.id.cv_weight), R.id.tv_weight_v));
    }

    @Test
    public void stressAndSpO2WeeksFromTheTodayTabsCalendarNameTheWeekOfTheirFiguresOnEachSetting() throws Exception {
        // stress as the watch sends it on Saturday 29 and Sunday 30 November, Monday 1 and Sunday 7 December 2025
        int[][] readings = {{11, 29, 30}, {11, 30, 50}, {12, 1, 90}, {12, 7, 10}};
        for (int[] r : readings) HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", 2025, "month", r[0],
                "day", r[1], "hour", 12, "minute", 0, "second", 0, "pressure", r[2])));
        TodaySpecificFragment tab = todayTabOn("2025-12-01");
        // weeks from Sunday, Monday and Saturday (the default), each with the mean of its days' averages
        String[][] weeks = {{"2025/11/30 - 12/06", "70"}, {"2025/12/01 - 12/07", "50"}, {"2025/11/29 - 12/05", "56"}};
        for (int setting = 0; setting < 3; setting++) {
            PreferenceStore.INSTANCE.putValue("time_format_week", setting);
            View stress = week(tab, R.id.cv_pressure);
            assertEquals(weeks[setting][0], text(stress, R.id.tv_date_switch_time));
            assertEquals(weeks[setting][1], text(stress, R.id.tv_distance_week));
            assertEquals(weeks[setting][0], text(week(tab, R.id.cv_specific_bo), R.id.tv_date_switch_time));
        }
    }

    /** BP and stress months opened from a day of the month before show that month, also after the page's own arrows. */
    @Test
    public void bloodPressureAndStressMonthsFromADayOfTheMonthBeforeShowThatMonth() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 20);
        BPBean bp = new BPBean();
        bp.setSbp(130);
        bp.setDbp(85);
        store(bp, noon(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, 20));
        HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", day.get(Calendar.YEAR), "month", day.get(Calendar.MONTH) + 1,
                "day", 20, "hour", 12, "minute", 0, "second", 0, "pressure", 40)));
        TodaySpecificFragment tab = todayTabOn(String.format(java.util.Locale.US, "%tF", day));
        String header = String.format(java.util.Locale.US, "%1$tY/%1$tm", day);

        View bpMonth = month(tab, R.id.cv_specific_bp);
        assertEquals(header, text(bpMonth, R.id.tv_date_switch_time));
        assertEquals("130/130 mmHg", text(bpMonth, R.id.tv_bp_highest_month));
        View stress = month(tab, R.id.cv_pressure);
        assertEquals("40", text(stress, R.id.tv_distance_month));
        stress.findViewById(R.id.img_date_previous).performClick();
        stress.findViewById(R.id.img_date_next).performClick();
        assertEquals(header, text(stress, R.id.tv_date_switch_time));
        assertEquals("40", text(stress, R.id.tv_distance_month));
    }

    @Test
    public void stressDayAveragesItsReadingsAndSharesThemOverTheFourBands() {
        // four readings the watch sends at the same minute of four hours, its month counted 1-12
        Calendar today = Calendar.getInstance();
        int[] values = {20, 40, 65, 90};
        for (int i = 0; i < values.length; i++) {
            HashMap<String, Object> reading = new HashMap<>();
            reading.put("year", today.get(Calendar.YEAR));
            reading.put("month", today.get(Calendar.MONTH) + 1);
            reading.put("day", today.get(Calendar.DAY_OF_MONTH));
            reading.put("hour", 8 + i);
            reading.put("minute", 0);
            reading.put("second", 0);
            reading.put("pressure", values[i]);
            HealthDataStore.Recorder.saveFreshPressure(reading);
        }
        Calendar stored = Calendar.getInstance();
        stored.setTime(RealmExtensionsKt.queryFirst(new FreshPressureBean()).getDate());
        assertEquals(today.get(Calendar.MONTH), stored.get(Calendar.MONTH));
        View day = page(open(16), 0);

        // (20 + 40 + 65 + 90) / 4 = 53, one reading in each band
        assertEquals("53", text(day, R.id.tv_distance));
        assertEquals("25%", text(day, R.id.tv_wrap_content2));
        assertEquals("25%", text(day, R.id.tv_stress_normal2));
        assertEquals("25%", text(day, R.id.tv_stress_medium2));
        assertEquals("25%", text(day, R.id.tv_stress_high2));
    }

    @Test
    public void stressWeekFromTheTodayTabCountsAReadingTheWatchSendsAgainOnce() throws Exception {
        // Wednesday 3 December 2025: 30, 50 and 90 at 9, 10 and 11; the next sync sends the 11:00 reading again
        int[][] readings = {{9, 30}, {10, 50}, {11, 90}};
        for (int[] r : readings) HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", 2025, "month", 12,
                "day", 3, "hour", r[0], "minute", 0, "second", 0, "pressure", r[1])));
        TodaySpecificFragment tab = todayTabOn("2025-12-03");
        HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", 2025, "month", 12,
                "day", 3, "hour", 11, "minute", 0, "second", 0, "pressure", 90)));

        // (30 + 50 + 90) / 3 = 56, as the day page shows, not (30 + 50 + 90 + 90) / 4 = 65
        assertEquals("56", text(week(tab, R.id.cv_pressure), R.id.tv_distance_week));
    }

    /** A stress reading at noon a day from Monday 1 December 2025, in weeks from Monday. */
    private static void stressADayFromMonday1December(int... values) {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);
        for (int i = 0; i < values.length; i++) HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", 2025, "month", 12,
                "day", 1 + i, "hour", 12, "minute", 0, "second", 0, "pressure", values[i])));
    }

    /** The stress week counts each reading into its own band, as the day page does. */
    @Test
    public void stressWeekFromTheTodayTabSharesEachReadingIntoItsOwnBand() throws Exception {
        stressADayFromMonday1December(12, 55, 29, 30, 79, 80, 91);   // Monday 1 - Sunday 7 December 2025
        View stress = week(todayTabOn("2025-12-03"), R.id.cv_pressure);

        // relax 12, 29; normal 55, 30; medium 79; high 80, 91: 2, 2, 1 and 2 of 7, not all in the average's (53) normal
        assertEquals("28% 28% 14% 28%", text(stress, R.id.tv_wrap_content2_week) + " " + text(stress, R.id.tv_stress_normal2_week)
                + " " + text(stress, R.id.tv_stress_medium2_week) + " " + text(stress, R.id.tv_stress_high2_week));
    }

    /** A stress week with no readings, reached with the arrow from one with readings, shares none into the bands. */
    @Test
    public void stressWeekWithNoReadingsReachedByTheArrowSharesNothing() throws Exception {
        PreferenceStore.INSTANCE.putValue("time_format_week", 1);   // Monday 1 - Sunday 7 December 2025; the week before has none
        HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", 2025, "month", 12,
                "day", 3, "hour", 12, "minute", 0, "second", 0, "pressure", 12)));
        View stress = week(todayTabOn("2025-12-03"), R.id.cv_pressure);
        stress.findViewById(R.id.img_date_previous).performClick();

        assertEquals("0% 0% 0% 0%", text(stress, R.id.tv_wrap_content2_week) + " " + text(stress, R.id.tv_stress_normal2_week)
                + " " + text(stress, R.id.tv_stress_medium2_week) + " " + text(stress, R.id.tv_stress_high2_week));
    }

    /** The stress week's band bars show each band's share of the readings. */
    @Test
    public void stressWeekBandBarsShowEachBandsShare() throws Exception {
        stressADayFromMonday1December(20, 40, 45, 65, 90);   // Monday 1 - Friday 5 December 2025
        View stress = week(todayTabOn("2025-12-03"), R.id.cv_pressure);

        // relax 20; normal 40, 45; medium 65; high 90: 1, 2, 1 and 1 of 5
        StringBuilder bars = new StringBuilder();
        for (int id : new int[]{R.id.ver_wrap_content_week, R.id.ver_stress_normal_week, R.id.ver_stress_medium_week, R.id.ver_stress_high_week}) {
            ProgressBar bar = stress.findViewById(id);
            bars.append(bar.isIndeterminate() ? "spinner " : bar.getProgress() + "/" + bar.getMax() + " ");
        }
        assertEquals("20/100 40/100 20/100 20/100 ", bars.toString());
    }

    /** The stress week draws each day's bar in its band's colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stressWeekDrawsEachDaysBarInItsBandsColour() throws Exception {
        int[] values = {20, 40, 65, 90};   // Monday 1 - Thursday 4 December 2025, a day in each band
        stressADayFromMonday1December(values);
        View chart = page(drawn(todayTabOn("2025-12-03"), R.id.cv_pressure), 1).findViewById(R.id.bc_distance_detail_week);
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));

        int[] bands = {R.color.scale_relax, R.color.scale_nomal, R.color.scale_medium, R.color.scale_high};
        StringBuilder expected = new StringBuilder(), colours = new StringBuilder();
        for (int day = 0; day < values.length; day++) {   // each bar's middle (axis -0.5 to 6.5, half a unit more each side), just above the chart's 0
            float x = chart.getPaddingLeft() + (chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight()) * (day + 1) / 8f;
            colours.append(Integer.toHexString(drawn.getPixel((int) x, chart.getHeight() - chart.getPaddingBottom() - 10))).append(' ');
            expected.append(Integer.toHexString(ContextCompat.getColor(chart.getContext(), bands[day]))).append(' ');
        }
        assertEquals(expected.toString(), colours.toString());
    }

    /** The stress week's pie gives each day a slice of that day's readings, not of the week's so far. */
    @Test
    public void stressWeekPieGivesEachDayASliceOfItsOwnReadings() throws Exception {
        stressADayFromMonday1December(20, 40, 65);   // one reading each, Monday 1 - Wednesday 3 December 2025
        PieChart pie = week(todayTabOn("2025-12-03"), R.id.cv_pressure).findViewById(R.id.pie_chart_week);

        StringBuilder slices = new StringBuilder();
        for (int day = 0; day < 7; day++) slices.append(pie.getData().getDataSet().getEntryForIndex(day).getY()).append(' ');
        assertEquals("1.0 1.0 1.0 0.0 0.0 0.0 0.0 ", slices.toString());
    }

    /** The stress day, week and month pages name their average, the four bands and the bands' ranges (the thresholds the pages sort readings by). */
    @Test
    public void stressPagesNameTheirAverageTheFourBandsAndTheirRanges() {
        DetailsActivity stress = laidOut(open(16), 720);
        String[] period = {"", "_week", "_month"};
        String bands = strings(R.string.stress_relax, R.string.stress_normal, R.string.stress_medium, R.string.stress_high);
        for (int i = 0; i < 3; i++) {
            View page = page(stress, i);
            assertEquals(strings(R.string.home_stress, R.string.stress_average, R.string.stress_proportion, R.string.stress_range),
                    words(page, period[i], "tv_home_stress", "tv_goal_proportion", "tv_proportion", "tv_distance_goal_proportion"));
            assertEquals(bands, words(page, period[i], "tv_wrap_content", "tv_stress_normal", "tv_stress_medium", "tv_stress_high"));
            assertEquals(bands, words(page, period[i], "tv_stress_relax_chart", "tv_stress_normal_chart", "tv_stress_medium_chart", "tv_stress_medium_high"));
            assertEquals("0-29|30-59|60-79|80-100|", words(page, period[i], "tv_stress_relax_scope", "tv_stress_normal_scope", "tv_stress_medium_scope", "tv_stress_high_scope"));
        }
    }

    /** The BP, SpO2, temperature and glucose pages name their highest, lowest and average; the sleep, step, calorie and distance pages their figures. */
    @Test
    public void detailPagesNameTheirHighestLowestAverageTotalsAndGoals() {
        DetailsActivity bp = laidOut(open(8), 720), bo = laidOut(open(9), 720), temp = laidOut(open(5), 720), glucose = laidOut(open(18), 720);
        String[][] period = {{"_day", "_week", "_month"}, {"", "_week", "_month"}};
        String highLow = strings(R.string.detail_highest, R.string.detail_lowest), average = highLow + strings(R.string.detail_average);
        for (int i = 0; i < 3; i++) {
            assertEquals(highLow, words(page(bp, i), period[0][i], "tv_bp_highests", "tv_bp_lowests"));
            assertEquals(strings(R.string.str_highest, R.string.detail_spo2, R.string.str_lowest), words(page(bo, i), period[0][i], "str_highest", "tv_bo_max", "str_lowest"));
            assertEquals(average, words(page(temp, i), period[1][i], "tv_temp_highest2", "tv_temp_lowest2", "tv_temp_avg2"));
            assertEquals(average, words(page(glucose, i), period[1][i], "tv_blood_glucose_highest2", "tv_blood_glucose_lowest2", "tv_blood_glucose_avg2"));
        }
        assertEquals(strings(R.string.total_sleep, R.string.detail_sleep_bedtime, R.string.detail_sleep_wake, R.string.detail_sleep_deep, R.string.detail_sleep_light),
                words(page(laidOut(open(2), 720), 0), "", "tv_sleep_total", "tv_sleep_bod", "tv_sleep_wake", "tv_sleep_deep", "tv_sleep_light"));
        assertEquals(strings(R.string.detail_total, R.string.detail_steps, R.string.detail_daily_average, R.string.detail_daily_goal),
                words(page(laidOut(open(0), 720), 1), "", "tv_step_week", "tv_steps_week", "tv_steps_week2", "tv_dail_goal_step"));
        assertEquals(strings(R.string.detail_kcal, R.string.detail_goal_completed, R.string.detail_daily_goal),
                words(page(laidOut(open(7), 720), 0), "", "tv_calories_day", "tv_calories_days", "tv_dail_goal_calories"));
        assertEquals(strings(R.string.detail_total, R.string.detail_daily_goal), words(page(laidOut(open(6), 720), 1), "", "tv_distance_week", "tv_dail_goal_distance"));
    }

    /** The texts of the views named names + suffix on page, each '|'-ended and asserted shown with a height. */
    private static String words(View page, String suffix, String... names) {
        StringBuilder texts = new StringBuilder();
        for (String name : names) {
            TextView view = page.findViewById(page.getResources().getIdentifier(name + suffix, "id", "com.benda.fitpro"));
            assertTrue(name + suffix, view.isShown() && view.getHeight() > 0);
            texts.append(view.getText()).append('|');
        }
        return texts.toString();
    }

    private static String strings(int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) texts.append(RuntimeEnvironment.getApplication().getString(id)).append('|');
        return texts.toString();
    }

    private static void weight(Date d, float kg) {
        WeightBean w = new WeightBean();
        w.setId((int) (d.getTime() / 60_000L));
        w.setWeightValue(kg);
        store(w, d);
    }

    @Test
    public void weightDayAndMonthShowTheStoredWeightInKilogramsPoundsOrStones() {
        weight(at(0, 8), 70f);
        weight(at(0, 9), 80f);
        // a day of this month in another week
        Calendar otherDay = Calendar.getInstance();
        otherDay.add(Calendar.DAY_OF_MONTH, otherDay.get(Calendar.DAY_OF_MONTH) > 7 ? -7 : 7);
        weight(otherDay.getTime(), 60f);
        weight(at(40, 9), 90f);

        DetailsActivity kg = open(17);
        assertEquals(3, kg.getFragments().size());
        View day = page(kg, 0);
        // the day's last entry; each entry a bar at its hour
        assertEquals("80.0", text(day, R.id.tv_weight_v));
        assertEquals("kg", text(day, R.id.tv_weight_kg));
        assertEquals(2, ((BarChart) day.findViewById(R.id.bc_weight_day)).getData().getEntryCount());
        // the week: its last day with an entry
        assertEquals("80.0", text(page(kg, 1), R.id.tv_weight_v));
        // the month: each day's last entry, averaged over its days (80 and 60)
        assertEquals("70.0", text(page(kg, 2), R.id.tv_weight_avg));
        assertEquals(2, ((BarChart) page(kg, 2).findViewById(R.id.bc_weight_month)).getData().getEntryCount());

        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 1);
        DetailsActivity lb = open(17);
        assertEquals("176.4", text(page(lb, 0), R.id.tv_weight_v));
        assertEquals("176.4", text(page(lb, 1), R.id.tv_weight_v));
        assertEquals("154.3", text(page(lb, 2), R.id.tv_weight_avg));

        // stones with the pounds left over after the point: 80 kg = 12 st 8.4 lb, 70 kg = 11 st 0.3 lb
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 2);
        DetailsActivity st = open(17);
        assertEquals("12.8", text(page(st, 0), R.id.tv_weight_v));
        assertEquals("12.8", text(page(st, 1), R.id.tv_weight_v));
        assertEquals("st", text(page(st, 0), R.id.tv_weight_kg));
        assertEquals("11.0", text(page(st, 2), R.id.tv_weight_avg));
    }

    @Test
    public void weightWeekMatchesItsDaysAcrossAMonthStartAndStonesKeepThePoundsAfterThePoint() {
        Calendar tuesday = Calendar.getInstance();
        tuesday.set(2025, Calendar.SEPTEMBER, 30, 9, 0, 0);
        weight(tuesday.getTime(), 75f);
        WeightDetailWeekFragment week = (WeightDetailWeekFragment) open(17).getFragments().get(1);
        tuesday.add(Calendar.DAY_OF_MONTH, 1);
        week.setSelectedDate(tuesday.getTime());
        week.loadWeekData();
        // the week of Wednesday 1 October (from Saturday 27 September) holds the 30th's entry
        assertEquals("75.0", text(week.requireView(), R.id.tv_weight_v));

        // this week from Sunday: a point for each day up to today, today's the day's last entry
        PreferenceStore.INSTANCE.putValue("time_format_week", 0);
        Calendar sunday = Calendar.getInstance();
        sunday.setTime(DateUtils2.INSTANCE.startOfWeekSunday(new Date()));
        sunday.set(Calendar.HOUR_OF_DAY, 8);
        weight(sunday.getTime(), 70f);
        weight(at(0, 20), 72f);
        week.setSelectedDate(new Date());
        week.loadWeekData();
        int days = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertEquals(days, week.getChartEntries().size());
        assertEquals(72f, week.getChartEntries().get(days - 1).getY(), 0.01f);

        // 75 kg = 11 st 11.3 lb; 68 kg = 10 st 9.9 lb; 63.5 kg = 9 st 13.99 lb, the next stone
        assertEquals("11.11", WeightUnit.format(75f, 2));
        assertEquals("10.10", WeightUnit.format(68f, 2));
        assertEquals("10.0", WeightUnit.format(63.5f, 2));
    }
}
